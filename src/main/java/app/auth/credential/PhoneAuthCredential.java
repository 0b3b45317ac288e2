/*
 * Phone credential that forwards its first two strings to PhoneCredentialBase and never stores the
 * third.
 */
package app.auth.credential;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PhoneAuthCredential extends PhoneCredentialBase {

    public PhoneAuthCredential(@NonNull final String s, @NonNull final String s2, @Nullable final String s3) {
        super(s, s2);
    }

}
