/*
 * Handles the buttons of a login prompt on the splash screen. A positive answer dismisses the
 * dialog and adds a ManageDevicesFragment, configured with a LoginProvider login type, to the
 * splash container, and connects the fragment to this handler through a SplashCallbackBridge. When
 * the bridge's onReady runs, finishSplash hides the progress bar and moves on to the home screen.
 * A negative answer only dismisses the dialog.
 */
package app.splash.handlers;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.auth.LoginProvider;
import app.dialog.DialogHelper;
import app.settings2.ManageDevicesFragment;

import com.ixtania.movies.R;
import com.ixtania.movies.splash.SplashActivity;

import java.lang.ref.WeakReference;

public class LoginDialogHandler implements DialogHelper.DialogListener {

    public final SplashActivity activity;

    // Strong reference so the bridge outlives the fragment's weak reference until onReady.
    private SplashCallbackBridge callbackBridge;

    public void finishSplash() {
        String tag = SplashActivity.TAG;
        SplashActivity.getProgressBar(this.activity).setVisibility(View.GONE);
        String tag2 = SplashActivity.TAG;
        SplashActivity.proceedToHome(this.activity);
    }

    public LoginDialogHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(AlertDialog dialog) {
        dialog.dismiss();

        // Open the SITI login fragment inside the splash container
        ManageDevicesFragment fragment = new ManageDevicesFragment();
        int loginType = LoginProvider.SITI.code;
        Bundle bundle = new Bundle();
        // The fragment receives the provider's code as an argument under the key KEY_LOGIN_TYPE.
        bundle.putInt("KEY_LOGIN_TYPE", loginType);
        fragment.setArguments(bundle);
        SplashCallbackBridge bridge = new SplashCallbackBridge(this);
        // Each positive click creates a new bridge, and this field keeps the newest one reachable.
        this.callbackBridge = bridge;
        fragment.callback = new WeakReference<>(bridge);

        // Places the fragment into R.id.splashContainer through the activity's support fragment
        // manager.
        activity.addContentFragment(
                activity.getSupportFragmentManager(),
                fragment,
                R.id.splashContainer,
                0,
                0,
                0,
                0
        );
    }

    @Override
    public void onNegative(AlertDialog dialog) {
        dialog.dismiss();
    }
}
