/*
 * Drives app launch as a chain of callbacks rather than one linear method. onCreate either opens
 * NewTermsAndConditions with request code 2 or calls startApp directly. startApp logs launch
 * analytics, and once checkPermissions passes, scheduleLaunch posts launchRunnable, whose proceed
 * call picks between the always-finish dialog, the offline dialog, an immediate openHome, or
 * starting a session whose results come back through eventNotify. Retries from eventNotify and
 * from the offline dialog share one counter, and the navigated flag keeps openHome to a single
 * start. onDestroy undoes the pending runnable, the dialogs and the listener registration.
 */
package com.ixtania.movies.presentation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.events.core.AppTourManager;
import com.events.core.EventListener;
import com.ixtania.movies.AppConfig;
import com.ixtania.movies.ConnectivityChecker;
import com.ixtania.movies.MoviesApplication;
import com.ixtania.movies.R;
import com.ixtania.movies.StringKey;
import com.ixtania.movies.controller.AdController;
import com.ixtania.movies.controller.AppPreferences;
import com.ixtania.movies.controller.AppStringManager;
import com.ixtania.movies.controller.AppUtils;
import com.ixtania.movies.controller.OfflineController;
import com.ixtania.movies.controller.OfflineModeManager;
import com.ixtania.movies.controller.UserManager;
import com.ixtania.movies.analytics.Analytics;
import com.ixtania.movies.analytics.AnalyticsEvent;
import com.ixtania.movies.analytics.AnalyticsEventType;
import com.ixtania.movies.analytics.AnalyticsSession;
import com.ixtania.movies.analytics.AnalyticsTracker;
import com.ixtania.movies.data.local.UserPreferences;
import com.ixtania.movies.data.SplashDataTask;
import com.ixtania.movies.presentation.fragments.NewTermsAndConditions;
import com.ixtania.movies.util.AlertDialogHelper;
import com.ixtania.movies.util.DeviceUtil;
import com.ixtania.movies.util.FontType;
import com.ixtania.movies.util.FontUtils;
import com.ixtania.movies.util.NetworkUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Launch gate. It waits for terms acceptance, then after SPLASH_DELAY checks the always-finish
 * setting and connectivity. It starts the session and ad controller, and opens IxtaniaBaseActivity
 * at most once. Otherwise it shows the offline dialog.
 */
@SuppressWarnings("deprecation")
public class SplashScreenActivity extends BaseActivity implements View.OnClickListener, EventListener {

    /**
     * Static, so it outlives this instance. Once the user taps OK on the always-finish dialog,
     * later splash instances in the same process skip that check too.
     */
    private static boolean skipDontKeepCheck;
    /**
     * Captured in scheduleLaunch and forwarded by openHome, so the data URI and extras of the
     * launching intent reach IxtaniaBaseActivity.
     */
    private Uri launchUri;
    /**
     * Created lazily in scheduleLaunch. onDestroy removes launchRunnable from it.
     */
    private Handler delayHandler;
    private Bundle launchExtras;
    /**
     * Both dialogs are kept as fields so that onDestroy can dismiss whichever one is still
     * showing.
     */
    private AlertDialogHelper offlineDialog;
    private AlertDialogHelper dontKeepDialog;
    /**
     * permissionDenied and noNetwork are read by onStop to fill exitReason when the screen stops
     * before navigating.
     */
    private boolean permissionDenied;
    private boolean noNetwork;
    private boolean dontKeepShown;
    /**
     * Set once openHome starts the home screen. It blocks repeat navigation and stops onStop from
     * recording an exit reason.
     */
    private boolean navigated;
    private boolean started;
    /**
     * Set in every onStart, so onStop measures only the latest visible stretch.
     */
    private long startTime;
    /**
     * Starts empty. The first non-empty value wins, because onStop only writes into it while it is
     * still empty.
     */
    private String exitReason;
    private RelativeLayout contentLayout;

    public SplashScreenActivity() {
        delayHandler = null;
        launchExtras = null;
        permissionDenied = false;
        noNetwork = false;
        dontKeepShown = false;
        started = false;
        startTime = 0;
        exitReason = "";
    }

    /**
     * The value string, not the constant name, is what gets stored in exitReason. For example,
     * PERMISSSION_DENIED stores "PERMISSION_DENIED".
     */
    enum SplashStatus {
        NO_NETWORK("NO_NETWORK"), API_INIT_FAILED("API_INIT_FAILED"), PERMISSSION_DENIED(
                "PERMISSION_DENIED"), DONT_KEEP_ACTIVITIES_POPUP_SHOWN(
                "DONT_KEEP_ACTIVITIES_POPUP_SHOWN"), UPDATE_PLAY_SERVICES_DIALOG_SHOWN(
                "UPDATE_PLAY_SERVICES_DIALOG_SHOWN");

        String value;

        private SplashStatus(String value) {
            this.value = value;
        }
    }

    /**
     * Reads the developer option that destroys activities as soon as they are left. Up to API 16
     * it is read from Settings.System and above that from Settings.Global. A missing entry
     * defaults to 0, which reads as false.
     */
    @SuppressLint("NewApi")
    private static boolean isAlwaysFinishEnabled(Context mContext) {
        if (Build.VERSION.SDK_INT <= 16)
            return Settings.System.getInt(mContext.getContentResolver(),
                    Settings.System.ALWAYS_FINISH_ACTIVITIES, 0) == 1;
        else
            return Settings.Global.getInt(mContext.getContentResolver(),
                    Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) == 1;
    }

    private void startApp() {
        // Cleared again in onDestroy.
        isSplashRunning = true;
        MoviesApplication.isAnalyticsEnabled = true;
        DeviceUtil.init(this);

        // Launch analytics are sent only while connected. The launch count is passed as a string.
        if (ConnectivityChecker.getInstance().isConnected(SplashScreenActivity.this)) {
            Analytics.getInstance();
            Analytics.event(AnalyticsEventType.APP_LAUNCH).setCount("" + UserPreferences.getInstance().getLaunchCount())
        .setUserId(UserManager.getInstance().getUserId()).setLabel(UserManager.getInstance().getUserId()).setCategory("App Launch").send();
            new AnalyticsEvent().setScreen("Splash");
            Analytics.getInstance();
        }

        // A false result means a permission request is in flight, and the launch resumes from
        // onRequestPermissionsResult instead.
        if (checkPermissions()) {
            scheduleLaunch();
        }
    }

    /**
     * On API 23 and above, any permissions collected in the list are requested with code 1111, and
     * false is returned so the launch waits. If the list is empty, or the API is below 23, it
     * returns true at once and startApp continues.
     */
    private boolean checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            ArrayList<String> permissions = new ArrayList<String>();

            if (!permissions.isEmpty()) {
                permissionDenied = true;
                // Code 1111 must match the case handled in onRequestPermissionsResult.
                requestPermissions((String[]) permissions.toArray(new String[permissions.size()]),
                        1111);
                return false;
            }

        }
        return true;
    }

    /**
     * Reads the intent's data and extras just before the delay, so openHome forwards whatever the
     * intent holds at this point. The Handler is bound to the looper of the calling thread, so
     * proceed runs there after AppConfig.SPLASH_DELAY.
     */
    private void scheduleLaunch() {

        launchUri = getIntent().getData();
        launchExtras = getIntent().getExtras();
        if (delayHandler == null)
            delayHandler = new Handler();

            delayHandler.postDelayed(launchRunnable, AppConfig.SPLASH_DELAY);

    }

    /**
     * Held in a field so that onDestroy can remove this exact instance from delayHandler.
     */
    private Runnable launchRunnable = new Runnable() {

        @Override
        public final void run() {
            proceed();
        }
    };

    /**
     * Builds a non-cancelable dialog whose two buttons share one listener, which switches on the
     * button id. Settings records the exit reason and opens the developer settings. OK sets the
     * static skip flag and re-enters proceed.
     */
    private void showDontKeepActivitiesDialog() {

        dontKeepDialog = new AlertDialogHelper(this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View shareItemView = inflater.inflate(R.layout.donot_keep_activities_layout, null);

        TextView tvTitle = (TextView) shareItemView.findViewById(R.id.tv_dialog_info_lower);
        tvTitle.setText(AppStringManager.getInstance().getString(StringKey.DONT_KEEP_ACTIVITIES));
        FontUtils.applyFont(tvTitle, FontType.ROBOTO_REGULAR);
        dontKeepDialog.setView(shareItemView);
        dontKeepDialog.setCancelable(false);

        DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        exitReason = SplashStatus.DONT_KEEP_ACTIVITIES_POPUP_SHOWN.value;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                        // NO_HISTORY keeps the settings screen out of the back stack once the user
                        // leaves it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent);
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        // This must be set before proceed runs. Otherwise proceed would find the
                        // setting still on and show this dialog again.
                        skipDontKeepCheck = true;
                        proceed();
                        break;
                }
            }
        };

        dontKeepDialog.setPositiveAction(AppStringManager.getInstance().getString(StringKey.OK_UPPER), okClickListener);
        dontKeepDialog.setNegativeAction("Settings", okClickListener);

        dontKeepShown = true;
        dontKeepDialog.show();
    }

    /**
     * The decision order is fixed. If always-finish is on and has not been acknowledged, the
     * dialog is shown. Otherwise, with a connection, SplashDataTask runs, then either home opens
     * at once (ad controller already initialized) or a session and the ad controller are started.
     * Without a connection, the offline dialog is shown.
     */
    private void proceed() {

        if (isAlwaysFinishEnabled(SplashScreenActivity.this) && !skipDontKeepCheck) {

            showDontKeepActivitiesDialog();

        } else {
            if (NetworkUtil.isConnected()) {
                new SplashDataTask().execute();
                if (AdController.getInstance().isInitialized)
                    openHome();
                else {
                    // The listener is registered before start runs, so it is already in place when
                    // the ad controller starts.
                    initSession();
                    AdController.getInstance().reset();
                    AdController.getInstance().start(this);
                }

            } else {
                showOfflineDialog();
            }

        }

    }

    /**
     * Registers this activity with AppUtils so that events reach eventNotify. onDestroy
     * unregisters it.
     */
    private void initSession() {
        AppUtils.getInstance();
        AppUtils.registerListener(this);
    }

    // Number of automatic retries after a failed session start
    int retryCount = 0;

    private void showOfflineDialog() {

        // The offline-alert event is sent only when an account is loaded, since its label and coin
        // balance come from that account.
        if (AppUtils.getInstance() != null && AppUtils.getInstance().userAccount != null) {
            Analytics.getInstance();
            Analytics.event(AnalyticsEventType.OFFLINE_ALERT_DISPAYED).
        setCategory("Offline").setUserId(UserManager.getInstance().getUserId()).
        setLabel(AppUtils.getInstance().userAccount.getCoins()).
        setCoinBalance(AppUtils.getInstance().userAccount.getCoins()).send();
        }

        new AnalyticsEvent().setScreen("Splash");
        Analytics.getInstance();

        AppUtils.getInstance();
        // Login state is captured once, when the dialog is built. Both the positive button label
        // and the positive button's action use this snapshot, even if the state changes while the
        // dialog is open.
        final boolean isuserloggedin = AppUtils.isLoggedIn();

        offlineDialog = new AlertDialogHelper(this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View shareItemView = inflater.inflate(R.layout.dlg_info, null);

        TextView tv = (TextView) shareItemView.findViewById(R.id.tv_dialog_info_upper);
        tv.setVisibility(View.GONE);

        TextView tv2 = (TextView) shareItemView.findViewById(R.id.tv_dialog_info_lower);
        String stringToShow = AppStringManager.getInstance().getString(StringKey.ERROR_CHECK_CONNECTION_TEXT);

        // The message depends on connectivity at display time. With no network it asks the user to
        // check the connection; with a network it says the server is not available.
        if (NetworkUtil.isConnected()) {
            stringToShow = AppStringManager.getInstance().getString(StringKey.ERROR_SERVER_NOT_AVAILABLE);
        }
        tv2.setText(stringToShow);
        FontUtils.applyFont(tv2, FontType.ROBOTO_REGULAR);

        offlineDialog.setView(shareItemView);
        offlineDialog.setCancelable(false);

        DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Reads back the label of the tapped button, so analytics record the text the user
                // actually saw.
                String userResponse = offlineDialog.getButton(which).getText().toString();
                Analytics.getInstance();
                Analytics.event(AnalyticsEventType.OFFLINE_ALERT_USER_RESPONDED).
        setCategory("Offline").setUserId(UserManager.getInstance().getUserId()).setLabel(userResponse).setUserResponse(userResponse).send();

                AnalyticsEvent event = new AnalyticsEvent();
                event.setScreen("Splash");

                // The response is added as an attribute only when it is non-empty.
                if (!TextUtils.isEmpty(userResponse))
                    event.attributes.put("user_response", userResponse);

                Analytics.getInstance();

                switch (which) {

                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        if (isuserloggedin) {
                            AdController.getInstance().stopRequested = true;
                            // The order matters: reset the session, load the saved user details,
                            // prepare the offline controller, restore the offline session, switch
                            // on offline mode, then open home. openHome still requires accepted
                            // terms and no earlier navigation.
                            AppUtils appUtils = AppUtils.getInstance();
                            appUtils.resetSession();
                            appUtils.userDetails = AppPreferences.getInstance().getSavedUserDetails();
                            OfflineController.getInstance().prepare();
                            appUtils.restoreOfflineSession();
                            OfflineModeManager.getInstance().offlineMode = true;
                            openHome();
                        } else {
                            // A user who is not logged in has no offline session to fall back on,
                            // so this button closes the splash screen.
                            AdController.getInstance().stopRequested = true;
                            finish();
                        }

                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        // Cleared before the retry. It is set to true again whenever the dialog
                        // reappears.
                        noNetwork = false;
                        AdController.getInstance();
                        AdController.lastResponse = null;
                        // This shares retryCount with eventNotify event 2. For example, with a
                        // connection the first Retry moves it from 0 to 1 and restarts the
                        // session. Once it reaches 2, every later failure or Retry just shows the
                        // dialog again. Without a connection, Retry always shows the dialog again.
                        if (NetworkUtil.isConnected() && retryCount < 2) {
                            retryCount++;
                            initSession();
                            AdController.getInstance().reset();
                            AdController.getInstance().start(SplashScreenActivity.this);
                        } else {
                            showOfflineDialog();
                        }
                        break;
                }

            }
        };

        String button_text;

        if (isuserloggedin) {

            button_text = AppStringManager.getInstance().getString(StringKey.GO_OFFLINE);
        } else {

            button_text = AppStringManager.getInstance().getString(StringKey.WANT_TO_QUIT_APP_EXIT);
        }

        offlineDialog.setPositiveAction(button_text, okClickListener);
        offlineDialog.setNegativeAction(AppStringManager.getInstance().getString(StringKey.RETRY_CAMEL), okClickListener);

        // Set each time the dialog is shown, so onStop can report NO_NETWORK.
        noNetwork = true;
        offlineDialog.show();
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final boolean handleMenuItem(MenuItem item) {
        return false;
    }

    /**
     * navigated is set before the activity starts, so later calls from eventNotify, proceed or the
     * offline dialog do nothing. finish removes the splash screen from the back stack.
     */
    protected final void openHome() {
        if (!navigated && AppPreferences.getInstance().isTermsAccepted()) {
            navigated = true;
            Intent splashIntent = new Intent(SplashScreenActivity.this, IxtaniaBaseActivity.class);
            if (launchUri != null)
                splashIntent.setData(launchUri);
            if (launchExtras != null)
                splashIntent.putExtras(launchExtras);
            startActivity(splashIntent);

            finish();

        }
    }

    /**
     * Ids 1, 2, 7 and 8 are handled and return 1, and any other id returns 3. Events 1 and 2 run
     * their work through runOnUiThread because it touches dialogs and starts activities. Events 7
     * and 8 run on the calling thread.
     */
    @Override
    public int eventNotify(int eid, final Object userData) {

        switch (eid) {
            case 1: {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // Six device and login attributes are always set. A logged-in user adds
                        // six more (name, coins, subscription, email, id), giving twelve, and both
                        // trackers receive the same map.
                        HashMap<String, String> attributes = new HashMap<String, String>();
						AppUtils.getInstance();
						attributes.put("logInStatus", AppUtils.isLoggedIn() ? "Logged in"
								: "Logged out");
						attributes.put("os", "Android");
						attributes.put("osVersion", DeviceUtil.getOsVersion());
						attributes.put("deviceModel", DeviceUtil.getDeviceModel());
						attributes.put("deviceName", DeviceUtil.getDeviceModel());
						attributes.put("appVersion", DeviceUtil.getAppVersion());

                        AppUtils.getInstance();
                        if (AppUtils.isLoggedIn()) {

                            attributes.put("firstName", AppUtils.getInstance().userDetails.getUserFirstName());
                            attributes.put("lastName", AppUtils.getInstance().userDetails.getUserLastNameText());
                            attributes.put("currentCoinsBalance",
                                    AppUtils.getInstance().userAccount.getCoins());
                            attributes.put("userSubscriptionStatus", AppUtils
                                    .getInstance().userAccount.isIsSubscribed() ? "Subscribed" : "Free");

                            AppUtils.getInstance();
                            attributes.put("email", AppUtils.getEmail());
                            AppUtils.getInstance();
                            attributes.put("ixtaniaId", AppUtils.getIxtaniaId());
                        }
                        AnalyticsTracker.getInstance();
                        AnalyticsTracker.setUserAttributes(attributes);
                        AnalyticsSession.getInstance();
                        AnalyticsSession.setUserAttributes(attributes);

                        openHome();

                    }
                });

            }
            break;

            // Treated as a failed start. It clears the last ad response and retries under the same
            // two-attempt limit as the Retry button.
            case 2: {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // An activity that is already finishing does not start retries or show the
                        // offline dialog.
                        if (!isFinishing()) {
                            AdController.getInstance();
                            AdController.lastResponse = null;

                            if (NetworkUtil.isConnected() && retryCount < 2) {
                                retryCount++;
                                initSession();
                                AdController.getInstance().reset();
                                AdController.getInstance().start(SplashScreenActivity.this);
                            } else {
                                showOfflineDialog();
                            }
                        }

                    }
                });

            }
            break;

            case 7:
            case 8:
                // Stops listening to the AppTourManager entry with id 6 before continuing, so
                // these events are handled once per registration.
                AppTourManager.getInstance();
                AppTourManager.get(6).removeListener(this);

                if (NetworkUtil.isConnected()) {
                    if (AdController.getInstance().isInitialized) {
                        openHome();
                    } else {
                        // Unlike proceed, this path registers the listener but does not reset or
                        // start the ad controller.
                        initSession();
                    }

                } else {
                    showOfflineDialog();
                }
                break;

            default:
                return 3;
        }

        return 1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 2 is the terms screen started from onCreate. A result with "isChecked" set
        // accepts the terms and starts the app after a 300 ms delay. No data, or an unchecked
        // result, finishes the splash screen.
        if (requestCode == 111)
            scheduleLaunch();

        if (requestCode == 2) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle.getBoolean("isChecked")) {
                    try {
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                SharedPreferences firstSettings = SplashScreenActivity.this
                                        .getSharedPreferences("UserSettings", 0);
                                SharedPreferences.Editor editor = firstSettings.edit();
                                // Clears the whole "UserSettings" file before the terms are marked
                                // as accepted.
                                editor.clear();
                                editor.commit();
                                AppPreferences.getInstance().setTermsAccepted();
                                startApp();

                            }
                        }, 300);
                    } catch (Exception e) {
                    }

                } else {
                    finish();
                }
            } else {
                finish();
            }


        }
    }

    @Override
    public void onBackPressed() {

        // Once the terms are accepted, back is ignored so the launch cannot be interrupted. Before
        // acceptance, the default handling applies.
        if (AppPreferences.getInstance().isTermsAccepted())
            return;
        else
            super.onBackPressed();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {

            case 1111:

                boolean allow = true;

                // The loop only turns allow to false, so an empty result array counts as granted.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        allow = false;
                        break;
                    }
                }

                permissionDenied = !allow;

                // If the ad controller is not yet initialized, it is started and the delayed
                // launch is scheduled. If it is already initialized, proceed runs at once, with no
                // delay. A denial shows a toast and finishes.
                if (allow) {
                    // permission granted.
                    if (!AdController.getInstance().isInitialized) {
                        AdController.getInstance().reset();
                        AdController.getInstance().start(this);
                        scheduleLaunch();
                    }else {
                        proceed();
                    }
                } else {
                    // permission not granted.
                    Toast.makeText(this, "Please grant all permissions.", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // When the terms are not yet accepted, startApp waits for the result of request code 2 in
        // onActivityResult.
        if (!AppPreferences.getInstance().isTermsAccepted()) {
            Intent mTermsAndConditionscreen = new Intent(getApplicationContext(),
                    NewTermsAndConditions.class);
            startActivityForResult(mTermsAndConditionscreen, 2);
        }

        if (AppPreferences.getInstance().isTermsAccepted()) {
            startApp();
        }
    }

    /**
     * Each button first clears "UserSettings". Terms and privacy open TermsPrivacyActivity with
     * VIEW_TYPE "TERMS" or "POLICY", the two values that activity recognizes. Continue marks the
     * terms as accepted, hides the content layout and starts the app.
     */
    @Override
    public void onClick(View v) {
        SharedPreferences firstSettings = null;
        SharedPreferences.Editor editor = null;
        Intent termsPrivacyIntent = null;
        switch (v.getId()) {
            case R.id.txt_terms:

                firstSettings = SplashScreenActivity.this.getSharedPreferences("UserSettings", 0);
                editor = firstSettings.edit();
                editor.clear();
                editor.commit();

                termsPrivacyIntent = new Intent(this, TermsPrivacyActivity.class);
                termsPrivacyIntent.putExtra("VIEW_TYPE", "TERMS");
                startActivity(termsPrivacyIntent);

                break;
            case R.id.txt_privacy:

                firstSettings = SplashScreenActivity.this.getSharedPreferences("UserSettings", 0);
                editor = firstSettings.edit();
                editor.clear();
                editor.commit();

                termsPrivacyIntent = new Intent(this, TermsPrivacyActivity.class);
                termsPrivacyIntent.putExtra("VIEW_TYPE", "POLICY");
                startActivity(termsPrivacyIntent);

                break;
            case R.id.btn_continue:

                firstSettings = SplashScreenActivity.this.getSharedPreferences("UserSettings", 0);
                editor = firstSettings.edit();
                editor.clear();
                editor.commit();
                AppPreferences appPreference = AppPreferences.getInstance();
                appPreference.setTermsAccepted();
                contentLayout.setVisibility(View.GONE);
                startApp();
                break;

            default:
                break;
        }
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void onDestroy() {

        AppUtils.getInstance();
        // Unregisters first, so no further events reach eventNotify on a destroyed activity.
        AppUtils.unregisterListener(this);

        // Removing the pending runnable stops proceed from running after destruction.
        if (delayHandler != null)
            delayHandler.removeCallbacks(launchRunnable);

        if (offlineDialog != null && offlineDialog.isShowing())
            offlineDialog.dismiss();


        /*
         * To stop a dialog from leaking, manually dismiss the dialogs if they're
         * visible
         */

        if (offlineDialog != null && offlineDialog.isShowing())
            offlineDialog.dismiss();


        if (dontKeepDialog != null && dontKeepDialog.isShowing())
            dontKeepDialog.dismiss();


        // Cleared before super.onDestroy, mirroring the set in startApp.
        isSplashRunning = false;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The screen view is tracked only while connected.
        if (ConnectivityChecker.getInstance().isConnected(SplashScreenActivity.this)) {
            Analytics.getInstance();
            Analytics.trackScreen("Splash");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs only if the screen stops without having navigated. The duration uses integer
        // division, so 2500 ms gives 2 seconds. Any existing exitReason, such as the one set by
        // the Settings button, is kept. Otherwise NO_NETWORK takes precedence over
        // PERMISSION_DENIED.
        if (!navigated) {
            long endTime = System.currentTimeMillis();
            long diffInSeconds = ((endTime - startTime) / 1000);
            DecimalFormat formatter = new DecimalFormat(
                    "#.##");
            formatter.format(diffInSeconds);
            if (TextUtils.isEmpty(exitReason) && (noNetwork))
                exitReason = SplashStatus.NO_NETWORK.value;

            if (TextUtils.isEmpty(exitReason) && (permissionDenied))
                exitReason = SplashStatus.PERMISSSION_DENIED.value;

        }
    }
}
