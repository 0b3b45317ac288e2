// Stand-in for Google Sign-In (outside SDK): makes clients and reads the account from a sign-in result.
// No network: a result without an account is a cancelled sign-in (status 12501).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GoogleSignIn {
    static final String EXTRA_ID = "googleSignInAccount.id";
    static final String EXTRA_EMAIL = "googleSignInAccount.email";
    static final String EXTRA_GIVEN_NAME = "googleSignInAccount.givenName";
    static final String EXTRA_FAMILY_NAME = "googleSignInAccount.familyName";
    static final String EXTRA_PHOTO = "googleSignInAccount.photoUrl";

    static GoogleSignInAccount signedIn;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /**
     * Builds the account from plain string extras, unlike Google Sign-In, which reads a result
     * object; a null intent or missing id fails as cancelled (12501).
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        TaskCompletionSource<GoogleSignInAccount> source = new TaskCompletionSource<>();
        String id = data == null ? null : data.getStringExtra(EXTRA_ID);
        if (id == null) {
            source.setException(new ApiException(12501, "Sign in cancelled"));
        } else {
            String photo = data.getStringExtra(EXTRA_PHOTO);
            signedIn = new GoogleSignInAccount(id, data.getStringExtra(EXTRA_EMAIL),
                    data.getStringExtra(EXTRA_GIVEN_NAME), data.getStringExtra(EXTRA_FAMILY_NAME),
                    photo == null ? null : Uri.parse(photo));
            source.setResult(signedIn);
        }
        return source.getTask();
    }
}
