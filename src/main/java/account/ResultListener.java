/*
 * Receives the Facebook login outcome for the sign-in screen. Success passes the access token on
 * to the profile request. An error hides the loading view and toasts the SDK message, and cancel
 * does nothing.
 */
package account;

import android.widget.Toast;

import app.util.StringUtils;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

public class ResultListener implements FacebookCallback<LoginResult> {
    public final SignInFragment activity;

    public ResultListener( SignInFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSuccess(LoginResult result) {
        // The result's access token goes on to the profile request.
        StringBuilder sb = StringUtils.newBuilder(" ");
        sb.append(result.getAccessToken());
        sb.toString();
        activity.requestProfile(result.getAccessToken());
    }

    @Override
    public void onError(FacebookException error) {
        // Hidden before the toast so the screen is usable again after the failed login.
        activity.setLoadingVisible(false);
        String msg = " " + error.getMessage();
        Toast.makeText(activity.getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
