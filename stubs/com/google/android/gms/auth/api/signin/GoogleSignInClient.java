// Stand-in for Google Sign-In (outside SDK). The sign-in service is not rebuilt: the sign-in intent
// names the fixed test account (and the email only when the options asked for it); whoever answers
// the intent returns it as the result data, which GoogleSignIn.getSignedInAccountFromIntent reads.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String TEST_ID = "100000000000000000001";
    static final String TEST_EMAIL = "test.user@example.com";
    static final String TEST_GIVEN_NAME = "Test";
    static final String TEST_FAMILY_NAME = "User";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(ACTION_SIGN_IN).setPackage(context.getPackageName());
        intent.putExtra(GoogleSignIn.EXTRA_ID, TEST_ID);
        intent.putExtra(GoogleSignIn.EXTRA_GIVEN_NAME, TEST_GIVEN_NAME);
        intent.putExtra(GoogleSignIn.EXTRA_FAMILY_NAME, TEST_FAMILY_NAME);
        if (options.email) {
            intent.putExtra(GoogleSignIn.EXTRA_EMAIL, TEST_EMAIL);
        }
        return intent;
    }

    /** Forgets the signed-in account. */
    public Task<Void> signOut() {
        GoogleSignIn.signedIn = null;
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
