package com.ixtania.movies.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.dialog.DialogHelper;
import app.dialog.NetworkUtils;
import app.login.SessionManager2;
import app.splash.handlers.AdvertisingIdTask;
import app.splash.handlers.SplashDialogListener;
import app.ui.base.BaseActivity;

import com.ixtania.movies.R;
import com.ixtania.movies.home.MainLandingActivity;

/**
 * The launcher. It fetches the advertising id, then runs the config bootstrap through
 * SessionManager2 (config, app strings, silent login) and goes home. Offline, or when the
 * bootstrap fails, it offers a retry through SplashDialogListener.
 */
public class SplashActivity extends BaseActivity implements SessionManager2.LoginCallback {

    public static final String TAG = "SplashActivity";

    private String mobileAdvertisingId;

    private View progressBar;

    private DialogHelper retryDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        progressBar = findViewById(R.id.splashProgress);
        new AdvertisingIdTask(this).execute();
        if (NetworkUtils.helper.isConnected(this)) {
            showProgressAndStartTask(this);
        } else {
            showRetryDialog();
        }
    }

    /**
     * SessionManager2 holds this callback weakly; the activity itself is the strong reference.
     */
    @Override
    public void onResult(boolean result) {
        if (result) {
            proceedToHome(this);
        } else {
            progressBar.setVisibility(View.GONE);
            showRetryDialog();
        }
    }

    private void showRetryDialog() {
        if (retryDialog != null && retryDialog.isShowing()) {
            return;
        }
        retryDialog = new DialogHelper(new SplashDialogListener(this));
        retryDialog.showWithButtons(this, getString(R.string.no_network_available), false,
                getString(R.string.retry), getString(R.string.go_offline));
    }

    public static void setMobileAdvertisingId(SplashActivity activity, String id) {
        activity.mobileAdvertisingId = id;
    }

    public static String getMobileAdvertisingId(SplashActivity activity) {
        return activity.mobileAdvertisingId;
    }

    public static View getProgressBar(SplashActivity activity) {
        return activity.progressBar;
    }

    /**
     * Home gets the launch intent's extras, so a "deeplink" extra reaches MainLandingActivity.
     */
    public static void proceedToHome(SplashActivity activity) {
        Intent intent = new Intent(activity, MainLandingActivity.class);
        if (activity.getIntent().getExtras() != null) {
            intent.putExtras(activity.getIntent().getExtras());
        }
        activity.startActivity(intent);
        activity.finish();
    }

    public static void showProgressAndStartTask(SplashActivity activity) {
        activity.progressBar.setVisibility(View.VISIBLE);
        SessionManager2.getInstance().setCallback(activity);
    }
}
