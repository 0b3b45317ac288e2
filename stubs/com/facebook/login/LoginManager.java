// Stand-in for Facebook login (outside SDK). The sign-in service is not rebuilt: the login intent names
// the fixed test account with the permissions asked for; whoever answers it returns that data, and the
// registered callback gets the login when the result comes back through the CallbackManager (a result
// without an account is a cancel). No network.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.UUID;

public final class LoginManager {
    public static final int REQUEST_CODE = 64206;
    public static final String ACTION_LOGIN = "com.facebook.stand_in.LOGIN";
    public static final String EXTRA_USER_ID = "facebook.userId";
    public static final String EXTRA_PERMISSIONS = "facebook.permissions";
    static final String TEST_USER_ID = "10000000000001";

    private static LoginManager instance;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putExtra(EXTRA_USER_ID, TEST_USER_ID);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        if (!(callbackManager instanceof Callbacks)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        ((Callbacks) callbackManager).loginCallback = callback;
    }

    /** The CallbackManager that the Factory makes. */
    public static final class Callbacks implements CallbackManager {
        FacebookCallback<LoginResult> loginCallback;

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE || loginCallback == null) {
                return false;
            }
            String userId = data == null ? null : data.getStringExtra(EXTRA_USER_ID);
            if (resultCode != Activity.RESULT_OK || userId == null) {
                loginCallback.onCancel();
                return true;
            }
            ArrayList<String> permissions = data.getStringArrayListExtra(EXTRA_PERMISSIONS);
            AccessToken token = new AccessToken(UUID.randomUUID().toString(), userId,
                    new HashSet<>(permissions == null ? new ArrayList<String>() : permissions));
            AccessToken.setCurrentAccessToken(token);
            loginCallback.onSuccess(new LoginResult(token));
            return true;
        }
    }
}
