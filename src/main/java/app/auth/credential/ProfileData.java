/*
 * Holds a map of attributes; the constructor stores the map reference as given and ignores its
 * nullable string argument.
 */
package app.auth.credential;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.Map;

public class ProfileData {


    public Map<String, Object> attributes;

    @KeepForSdk
    public ProfileData(@Nullable String str, @NonNull Map<String, Object> map) {
        // The caller's map itself is kept, so later changes to it show through attributes.
        this.attributes = map;
    }
}
