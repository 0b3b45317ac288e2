/*
 * Interface for objects that report a non-null sign-in provider string.
 */
package app.auth.credential;

import androidx.annotation.NonNull;

public interface ProviderInfo {

    @NonNull
    String getSignInProvider();
}
