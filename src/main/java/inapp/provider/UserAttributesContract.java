package inapp.provider;

import android.content.Context;
import android.net.Uri;

import inapp.ProviderAuthority;

public final class UserAttributesContract implements UserAttributesBase {
    public static final Uri getContentUri(Context context) {
        return Uri.parse(new StringBuilder()
                .append("content://")
                .append(ProviderAuthority.getAuthority(context))
                .append("/userattributes").toString());
    }
    /**
     * The projection is the row id plus one name and value pair per attribute.
     */
    public static final String[] USER_ATTRIBUTE_COLUMNS = new String[]{"_id", "attribute_name", "attribute_value"};
}
