/*
 * Social login result callback for LoginFragment. A cancel is ignored. An error hides the progress
 * indicator and toasts the exception message. A success casts the result to LoginResult and hands
 * its access token to the fragment's Facebook token handling.
 */
package account;

import android.widget.Toast;

import app.social.ResultCallback;
import app.social.SocialException;
import app.social.login.LoginResult;
import app.util.StringUtils;

public class LoginCallback implements ResultCallback {
    public final LoginFragment owner;

    public LoginCallback(LoginFragment loginFragment) {
        owner = loginFragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(SocialException exception) {
        StringBuilder builder = StringUtils.newBuilder(" ");
        builder.append(exception.getMessage());
        builder.toString();
        // The progress indicator is turned off before the toast, so a failed login leaves the form
        // usable.
        LoginFragment.setProgressVisibleStatic(owner, false);
        Toast.makeText(owner.getActivity(), exception.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object obj) {
        StringBuilder builder = StringUtils.newBuilder(" ");
        builder.append(((LoginResult) obj).accessToken);
        builder.toString();
        // The cast assumes every success result is a LoginResult; any other type throws
        // ClassCastException here.
        LoginFragment.handleFacebookTokenStatic(owner, ((LoginResult) obj).accessToken);
    }
}
