package account;

import android.widget.Toast;

import app.util.StringUtils;
import b.d.e.O;
import b.d.n;
import b.d.q;

/**
 * Sign-in result callback for SignInFragment.
 */
public class ResultListener implements n {
    public final SignInFragment activity;

    public ResultListener( SignInFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSuccess(Object o) {
         // The result must be an O instance. Its a field is taken as the token for the profile
         // request.
         O result = (O) o;
        String token = result.a;
        StringBuilder sb = StringUtils.newBuilder(" ");
        sb.append(result.a);
        sb.toString();
        SignInFragment.forwardRequestProfile(activity, token);
    }

    /**
     * Hides the loading state and shows the error message. A cancel changes nothing.
     */
    @Override
    public void a(q error) {
        SignInFragment.forwardSetLoadingVisible(activity, false);
        String msg = " " + error.getMessage();
        Toast.makeText(activity.getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
