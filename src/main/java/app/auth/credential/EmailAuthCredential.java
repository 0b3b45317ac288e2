/*
 * Email-and-password credential that passes both strings unchanged to EmailCredentialBase.
 */
package app.auth.credential;

import androidx.annotation.NonNull;

public class EmailAuthCredential extends EmailCredentialBase {

    public EmailAuthCredential(@NonNull final String email, @NonNull final String password) {
        super(email, password);
    }

}
