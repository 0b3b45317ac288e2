/*
 * Drives the sign-in screen: it shows an auto-advancing image carousel, a tappable terms and
 * privacy line, and buttons that start the email, mobile, Facebook, Google or huaweiIcon sign-in
 * paths, plus a popup menu of settings screens. A sign-in attempt turns on a progress overlay
 * through setLoadingVisible. Outcomes come back through the LoginCallback methods onSuccess() and
 * onError(code), the ResponseListener methods onSuccess and onFailure, onPermissionResult, and
 * onActivityResult, which passes each result on to the ActivityResultHelper, LoginManager and the
 * Facebook CallbackManager. The carousel runs on a Timer whose task posts to a main-thread
 * Handler, and onDestroyView cancels that timer and drops the view references.
 */
package account;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.sdk.scrollingpagerindicator.ScrollingPagerIndicator;

import app.profile.adapters.ImagePagerAdapter;
import app.settings2.AboutFragment;
import app.settings2.AppSettingsFragment;
import app.settings2.FeedbackFragment;
import app.settings2.HelpFragment;
import app.settings2.WebViewFragment;
import app.analytics2.AnalyticsManager;
import app.analytics2.EventType;
import app.analytics.events.LoginEvent;
import app.analytics.events.ScreenActionEvent;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;
import app.dialog.ActivityResultHelper;
import app.dialog.AppUtils;
import app.dialog.DialogHelper;
import app.dialog.FeatureFlags;
import app.dialog.StatusBarUtils;
import app.login2.LoginCallback;
import app.login2.LoginManager;
import app.network.response.MobileNumberResponse;
import app.player.listener.PlaybackListener;
import app.settings.AppSettings;
import app.util.StringUtils;
import app.net.ApiResponse;
import app.net.FetchException;
import app.net.ResponseListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Class that provides methods for displaying Fragment layout
 * to user to sign into app with Google, Facebooks or Phone number
 * Allows user to send feedback about app experience
 */

public class SignInFragment extends BaseFragment implements PlaybackListener, LoginCallback, ResponseListener, ActivityResultHelper.ResultListener {
    private static final String TAG = SignInFragment.class.getSimpleName();

    public ViewPager viewPager;
    /**
     * Drives the carousel. It is created in onViewCreated and cancelled in onDestroyView, so no
     * more ticks are scheduled once the views are gone.
     */
    public Timer slideTimer;
    /**
     * Index of the carousel page last shown. advanceCarousel moves it forward one step per timer
     * tick and wraps it back to 0.
     */
    public int currentPage = 0;
    public AppCompatTextView mobileButton, agreeText, emailButton;
    public AppCompatImageView googleIcon, facebookIcon, huaweiIcon;
    public ImagePagerAdapter adapter;
    public IconTextView moreButton;
    public ScrollingPagerIndicator pagerIndicator;
    /**
     * Created in onCreate, before any Facebook login can start. onActivityResult hands it every
     * activity result so the Facebook SDK can finish its login flow.
     */
    public CallbackManager callbackManager;
    /**
     * This bar and transparentLayout are shown and hidden together by setLoadingVisible. Both are
     * null outside the view's lifetime, and setLoadingVisible allows for that.
     */
    public ContentLoadingProgressBar progressBar;
    public View transparentLayout;

    /**
     * Passed unchanged to the Google and huaweiIcon sign-in calls; it starts at 0.
     */
    public int loginType = 0;
    /**
     * A new helper is created on each huaweiIcon click. While it is set, onActivityResult hands it
     * every activity result first.
     */
    public ActivityResultHelper resultHelper;

    /**huawei success observer*/
    @Override
    public void onSuccess(int responseType, ApiResponse response) {
        // A response can arrive after the fragment has left its activity or lost its view, so such
        // late results are dropped.
        if (this.getActivity() == null || this.getView() == null) return;

        switch (responseType){
            // Only response type 10050 is handled; it carries a MobileNumberResponse, and any
            // other type is ignored.
            case 10050:
                String number = ((MobileNumberResponse) response).mobileNumber;
                if (number != null) {
                    // Keeps the last 10 characters. For example, the 12-character "001234567890"
                    // becomes "1234567890". A shorter number is kept whole, and a null number is
                    // passed on as null.
                    if (number.length() > 10) {
                        number = number.substring(number.length() - 10);
                    }
                }
                // The overlay stays up until a LoginCallback result or a failure hides it again.
                setLoadingVisible(true);
                String logMessage = "Call huawei web service" + "";
                LoginManager.getInstance().signInWithHuawei(loginType, "", "", "", number, this);
                break;
        }
    }

    /**huawei failure observer*/
    @Override
    public void onFailure(int responseType, FetchException ex) {
        // Any failure, whatever its response type, hides the overlay and shows the same short
        // toast.
        if (this.getActivity() == null || this.getView() == null) return;

        setLoadingVisible(false);
        Toast.makeText(getActivity(), "Unable to login", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbackManager = CallbackManager.Factory.create();
        // Registers the Facebook login result handler once per fragment instance. Facebook results
        // only reach it when onActivityResult passes them to callbackManager.
        com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager, new ResultListener(this));
    }

    @Override
    public void onSuccess() {
        // Login can complete after the fragment is detached; nothing is done in that case.
        if (getActivity() == null) return;

        //noinspection ConstantConditions
        setLoadingVisible(false);
        // After the overlay is hidden, the base load state is set to success before the host
        // BaseActivity's returnToLogin is called.
        showState(LoadStatus.STATUS_SUCCESS, "");
        ((BaseActivity) Objects.requireNonNull(getActivity())).returnToLogin();
    }

    @Override
    public void onError(int code) {
        if (getActivity() == null) return;

        setLoadingVisible(false);
        String msg = "====Login error HUAWEI/Acme ===" + code;

        // Only codes 420, 400, 211 and 5000 are handled. Any other code leaves the overlay hidden
        // and shows no message.
        switch(code) {
            case 420:
                // For 420 the dialog body is the device id. Its positive button opens the device
                // list screen.
                DialogHelper helper = new DialogHelper(new account.DialogCallback(this));
                String message = AppSettings.getInstance().deviceId;
                helper.showWithButtons(getActivity(), message, false, "MANAGE DEVICES", "Close");
                break;
            case 400:
                // Code 400 is shown as the Facebook new-account delay message.
                StringUtils.showMessage(this, "There is a 60-minute delay before new Facebook accounts can log in to any applications. Please try again in an hour.", 0);
                break;
            case 211:
                // The server's own message is shown for error code 211,
                // so it needs no handling here
                break;
            case 5000:
                StringUtils.showMessage(this, "Error occurred while Login", 0);
                break;
        }
    }

    /**
     * Dialog callback whose onDeviceLimit opens ManageDevicesFragment in mainContainer; onConfirm
     * and onDismiss do nothing.
     */
    private class DialogCallback implements DialogHelper.DialogCallback{
        DialogCallback() {}

        public void onConfirm() {

        }
        public void onDismiss() {

        }
        public void onDeviceLimit() {
            BaseFragment subFragment = new app.settings2.ManageDevicesFragment();
            ((BaseActivity)Objects.requireNonNull(getActivity())).addContentFragment(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), subFragment, R.id.mainContainer, 0, 0, 0, 0);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Passing true only switches the base state to loading. Passing false also hides the
        // overlay before switching to success, so this method never shows the overlay.
        if (loading) {
            showState(LoadStatus.STATUS_LOADING, "");
        } else {
            setLoadingVisible(false);
            showState(LoadStatus.STATUS_SUCCESS, "");
        }
    }

    public final void setLoadingVisible(boolean visible) {
        // Does nothing before onViewCreated finds the views or after onDestroyView nulls them.
        if (progressBar != null && transparentLayout != null) {
            int progressVisibility = visible ? View.VISIBLE : View.GONE;
            // Both values always come out the same, VISIBLE for true and GONE for false, so the
            // overlay and the bar always match.
            int layVisibility =  !visible ? View.GONE : View.VISIBLE;
            progressBar.setVisibility(progressVisibility);
            transparentLayout.setVisibility(layVisibility);
        }
    }

    @Override
    public int getContentViewId() {
        return R.id.sign_in_container;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.sign_in_fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Nothing has to load before this screen can be shown, so the base state goes straight to
        // success.
        showState(BaseFragment.LoadStatus.STATUS_SUCCESS, "");
        StatusBarUtils.setStatusBarColor2(getContext(), R.color.colorBlack);

        viewPager = view.findViewById(R.id.signInViewPager);
        pagerIndicator = view.findViewById(R.id.signInIndicator);
        moreButton = view.findViewById(R.id.signInMoreButton);
        mobileButton = view.findViewById(R.id.signInMobileButton);
        agreeText = view.findViewById(R.id.signInAgreeText);
        emailButton = view.findViewById(R.id.signInEmailIcon);
        facebookIcon = view.findViewById(R.id.signInFacebookLoginIcon);
        googleIcon = view.findViewById(R.id.signInGoogleIcon);
        AppCompatImageView miIcon = view.findViewById(R.id.signInMiIcon);
        huaweiIcon = view.findViewById(R.id.signInHuaweiIcon);

        progressBar = view.findViewById(R.id.loadingProgressBar);
        transparentLayout = view.findViewById(R.id.tranparent_layout);

        // Facebook is always shown, and the Google icon depends on debugEnabled. verboseLogging
        // swaps the mobile button for the huaweiIcon, so exactly one of those two is visible.
        facebookIcon.setVisibility(View.VISIBLE);
        googleIcon.setVisibility(FeatureFlags.debugEnabled ? View.VISIBLE : View.GONE);
        huaweiIcon.setVisibility(FeatureFlags.verboseLogging ? View.VISIBLE : View.GONE);
        mobileButton.setVisibility(FeatureFlags.verboseLogging ? View.GONE : View.VISIBLE);

        // All six controls share this fragment as their click listener; onClick tells them apart
        // by view id.
        emailButton.setOnClickListener(this);
        facebookIcon.setOnClickListener(this);
        googleIcon.setOnClickListener(this);
        huaweiIcon.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        mobileButton.setOnClickListener(this);

        AppUtils.setSourceName("Sign up");

        // "By signing in, you agree to the " + terms of use + " and " + privacy policy + "."
        String agreeText = "By signing in, you agree to the \n";
        // Each link span covers the text just appended. Its start is found by counting back from
        // the builder's end by that text's length, so the spans stay correct if the leading
        // sentence changes.
        SpannableStringBuilder agree = new SpannableStringBuilder(agreeText);
        agree.append("Terms of use");
        agree.setSpan(new account.TermsSpan2(this), agree.length() - "Terms of use".length(), agree.length(), 0);
        agree.append(" and ");
        agree.append("Privacy policy.");

        agree.setSpan(new account.PrivacySpan2(this), agree.length() - "Privacy policy.".length(), agree.length(), 0);
        // LinkMovementMethod is what lets the ClickableSpans receive taps, and the transparent
        // highlight keeps a tapped link from being tinted.
        this.agreeText.setMovementMethod(LinkMovementMethod.getInstance());
        this.agreeText.setText(agree, TextView.BufferType.SPANNABLE);
        this.agreeText.setHighlightColor(Color.TRANSPARENT);
        FragmentActivity context = getActivity();

        ArrayList<File> imageFiles = new ArrayList<>();

        String pkgName = Objects.requireNonNull(getActivity()).getPackageName();

        // Carousel images are read from an app folder on external storage. If the folder is
        // missing or cannot be listed, fileList stays null and the adapter gets an empty list.
        String root = Environment.getExternalStorageDirectory().toString() + "/Android/data/" + pkgName + "/Acmemedia";
        File directory = new File(root);
        File[] fileList = null;
        if (directory.exists()) {
            fileList = directory.listFiles();
        }

        if (fileList != null) {

            for (File images : fileList) {
                // Any file whose absolute path contains "splash" is left out of the carousel.
                if (!images.getAbsolutePath().contains("splash")) {
                    imageFiles.add(images);
                }
            }
        }

        adapter = new ImagePagerAdapter(context, imageFiles);
        viewPager.setAdapter(adapter);
        final ImagePagerAdapter pagerAdapter = adapter;
        // The Handler is bound to the thread running onViewCreated, which is the main thread. Page
        // changes posted to it therefore touch the ViewPager on the UI thread, even though the
        // Timer fires on its own thread.
        final Handler handler = new Handler();
        final Runnable runnable = new DeferredTaskRunnable(this, pagerAdapter);
        slideTimer = new Timer();
        // The first page change comes after 3000 ms and then one every 3000 ms, until
        // onDestroyView cancels the timer.
        slideTimer.schedule(new HandlerTask(this, handler, runnable), 3000, 3000);
        pagerIndicator.attachToPager(viewPager);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.signInEmailIcon:
                // Opens LoginFragment over mainContainer with a "Source" argument of 27, then logs
                // the email-click event.
                Fragment loginEmail = new LoginFragment();
                Bundle sourceBundle = new Bundle();
                sourceBundle.putInt("Source", 27);
                loginEmail.setArguments(sourceBundle);
                ((BaseActivity) Objects.requireNonNull(getActivity())).addContentFragment(getActivity().getSupportFragmentManager(), loginEmail, R.id.mainContainer, 0, 0, 0, 0);
                LoginEvent emailEvent = new LoginEvent(EventType.LOGIN_EMAIL_CLICKED);
                AnalyticsManager.INSTANCE.dispatch(emailEvent);
                break;
            case R.id.signInFacebookLoginIcon:
                setLoadingVisible(true);
                // Logging out first clears any cached Facebook session, so the login starts fresh.
                // Its result comes back through onActivityResult into callbackManager.
                com.facebook.login.LoginManager.getInstance().logOut();
                com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends"));
                break;
            // Google login starts only after the GET_ACCOUNTS permission result reaches
            // onPermissionResult.
            case R.id.signInGoogleIcon:
                ((BaseActivity) Objects.requireNonNull(getActivity())).requestPermissions(new String[]{ Manifest.permission.GET_ACCOUNTS }, 1001, this);
                break;
            // Only shows the overlay and attaches a new ActivityResultHelper. The outcome arrives
            // later, through activity results forwarded in onActivityResult.
            case R.id.signInHuaweiIcon:
                setLoadingVisible(true);
                resultHelper = new ActivityResultHelper();
                resultHelper.attachFragmentListener(this, this);
                break;
            case R.id.signInMobileButton:
                ((BaseActivity) Objects.requireNonNull(getActivity())).addContentFragment(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), new MobileLoginFragment(), R.id.mainContainer, 0, 0, 0, 0);
                LoginEvent mobileEvent = new LoginEvent(EventType.LOGIN_MOBILE_CLICKED);
                AnalyticsManager.INSTANCE.dispatch(mobileEvent);
                break;
            case R.id.signInMoreButton:
                ScreenActionEvent screenEvent = new ScreenActionEvent(EventType.PROFILE_CLICKED, "3 dots clicked");
                AnalyticsManager.INSTANCE.dispatch(screenEvent);
                PopupMenu popup = new PopupMenu(Objects.requireNonNull(getActivity()), moreButton, Gravity.NO_GRAVITY);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.sign_in_popup_menu, popup.getMenu());
                // Menu choices are routed through MenuItemClickListener to onPopupMenuItemClick.
                popup.setOnMenuItemClickListener(new MenuItemClickListener());
                popup.show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Whenever a huaweiIcon sign-in has created resultHelper, every activity result goes to it
        // first, whatever the request code.
        if(resultHelper!=null) {
            resultHelper.handleActivityResult(requestCode, resultCode, data);
        }

        // Request code 1001 is the same code used for the GET_ACCOUNTS request. An OK result goes
        // to LoginManager and a cancel only hides the overlay. Any other request code or result
        // code for 1001 goes to super here.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            LoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_CANCELED) {
            setLoadingVisible(false);
            showState(BaseFragment.LoadStatus.STATUS_SUCCESS, "");
        } else
            super.onActivityResult(requestCode, resultCode, data);

        // Every result is then offered to the Facebook callbackManager. A 1001 OK or cancel result
        // that it does not consume reaches super here, so super receives each result at most once
        // from this method.
        if (callbackManager.onActivityResult(requestCode, resultCode, data)) {
            return;
        } else if (requestCode == 1001 && (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears any overlay left by a sign-in attempt when the screen returns. The host must be
        // MainLandingActivity or the casts below fail; they hide the cast button and voice
        // controls and call onDragCollapsed with 0.
        setLoadingVisible(false);
        //noinspection ConstantConditions
        ((MainLandingActivity) Objects.requireNonNull(getActivity())).updateCastButtonVisibility(false);
        ((MainLandingActivity) getActivity()).setVoiceControlsVisible(false);
        ((MainLandingActivity) getActivity()).onDragCollapsed(0.0f);
    }

    /**
     * Each item logs a THREE_DOTS_CLICKED event with its own label before acting. The method
     * returns true for every id, listed or not, so the click is always treated as handled.
     */
    public boolean onPopupMenuItemClick(MenuItem menuItem) {
        ScreenActionEvent evnt;

        switch (menuItem.getItemId()) {
            case R.id.about:
                evnt = new ScreenActionEvent(EventType.THREE_DOTS_CLICKED, "About clicked");
                AnalyticsManager.INSTANCE.dispatch(evnt);
                ((BaseActivity) getActivity()).addContentFragment(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), new AboutFragment(), R.id.mainContainer, 0, 0, 0, 0);
                break;
            case R.id.appSettings:
                evnt = new ScreenActionEvent(EventType.THREE_DOTS_CLICKED, "App Settings clicked");
                AnalyticsManager.INSTANCE.dispatch(evnt);
                ((BaseActivity) getActivity()).addContentFragment(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), new AppSettingsFragment(), R.id.mainContainer, 0, 0, 0, 0);
                break;
            case R.id.feedback:
                evnt = new ScreenActionEvent(EventType.THREE_DOTS_CLICKED, "Feedback clicked");
                AnalyticsManager.INSTANCE.dispatch(evnt);
                ((BaseActivity) getActivity()).addContentFragment(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), new FeedbackFragment(), R.id.mainContainer, 0, 0, 0, 0);
                break;
            case R.id.helpAndFaqs:
                evnt = new ScreenActionEvent(EventType.THREE_DOTS_CLICKED, "Help & FAQ clicked");
                AnalyticsManager.INSTANCE.dispatch(evnt);
                ((BaseActivity) getActivity()).addContentFragment(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), new HelpFragment(), R.id.mainContainer, 0, 0, 0, 0);
                break;
            case R.id.rateApp:
                evnt = new ScreenActionEvent(EventType.THREE_DOTS_CLICKED, "Rate this App clicked");
                AnalyticsManager.INSTANCE.dispatch(evnt);
                // The market: scheme asks for this package's store listing. If no app handles it,
                // startActivity throws ActivityNotFoundException and a long toast is shown
                // instead.
                String url = "market://details?id=" + Objects.requireNonNull(getActivity()).getPackageName();
                Uri uri = Uri.parse(url);
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);

                try {
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }
                break;
        }

        return true;
    }

    private class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        MenuItemClickListener() {}

        public boolean onMenuItemClick(MenuItem menuItem) {
            // Popup clicks go straight to the fragment's handler, so its return value decides
            // whether the click counts as handled.
            return onPopupMenuItemClick(menuItem);
        }
    }

    @Override
    public void onPermissionResult(boolean granted, int requestCode, boolean hasPrivillage) {
        // If permission is granted, the overlay is shown and Google sign-in starts with loginType,
        // passing this fragment twice. If it is denied with hasPrivillage set, a dialog offers a
        // Settings button handled by ConfirmDialogListener. If it is denied otherwise, nothing
        // happens and no overlay is shown.
        if (granted) {
            setLoadingVisible(true);
            LoginManager.getInstance().signInWithGoogle(loginType, this, this);
        } else if (hasPrivillage) {
            AlertDialog.Builder infoDialog = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
            DialogInterface.OnClickListener sttingListener = new ConfirmDialogListener(this);
            String message = "You need to grant permission in order to Google Sign in. By enabling it through setting.";
            infoDialog.setMessage(message).setPositiveButton(getString(R.string.settings), sttingListener).setNegativeButton("Not Now", null);
            AlertDialog newStorageDlg = infoDialog.create();
            newStorageDlg.show();
        }
    }

    /**
     * Opens this app's system details page. Request code 7 has no branch of its own in
     * onActivityResult, so its result goes to super.
     */
    public void openAppSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", Objects.requireNonNull(getActivity()).getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 7);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops future ticks, but a page change already posted can still run;
        // advanceCarousel's null check on viewPager covers that case.
        if (this.slideTimer != null) {
            this.slideTimer.cancel();
        }

        // The views are dropped so the fragment holds none after its view is destroyed.
        // setLoadingVisible and advanceCarousel check for null because of this.
        this.viewPager = null;
        this.mobileButton = null;
        this.agreeText = null;
        this.emailButton = null;
        this.googleIcon = null;
        this.facebookIcon = null;
        this.adapter = null;
        this.moreButton = null;
        this.pagerIndicator = null;
        this.progressBar = null;
        this.transparentLayout = null;

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     *  Class that extends TimerTask to handle deferred task like
     *  click of observe
     */
    private class HandlerTask extends TimerTask {

        Handler handler;
        Runnable runnable;
        SignInFragment signInFragment;

        private HandlerTask(SignInFragment signInFragment,final Handler handler,
                            final Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
            this.signInFragment = signInFragment;

        }

        @Override
        public void run() {
            // Runs on the Timer's background thread, so it does not touch views itself; it only
            // posts runnable to handler, which runs it on the handler's thread.
            handler.post(runnable);
        }
    }

    private class DeferredTaskRunnable implements Runnable {
         SignInFragment signInFragment;
         ImagePagerAdapter pagerAdapter;

         DeferredTaskRunnable(SignInFragment signInFragmen, ImagePagerAdapter pagerAdapter) {
            this.signInFragment = signInFragmen;
            this.pagerAdapter = pagerAdapter;
        }

        public void run() {
            // Runs on the handler's thread and advances the carousel using the adapter captured
            // when the timer was set up.
            signInFragment.advanceCarousel(pagerAdapter);
        }
    }

    /**
     * Steps currentPage forward and wraps it after the last image, so with 3 images the pages go
     * 0, 1, 2, 0. With no images count is 0, the wrap test never matches, and currentPage keeps
     * rising.
     */
    public void advanceCarousel(ImagePagerAdapter pagerAdapter) {
        ArrayList<File> imageFiles = pagerAdapter.imageFiles;
        int count = imageFiles != null ? imageFiles.size() : 0;
        if (currentPage == count - 1) {
            currentPage = 0;
        } else {
            currentPage++;
        }
        // Moves without animation. The step is skipped once onDestroyView has nulled viewPager.
        if (viewPager != null) viewPager.setCurrentItem(currentPage, false);
    }

    /**
     * object must be non-null because toString is called on it. It is passed with this fragment as
     * the LoginCallback, so the outcome comes back through this fragment's callback methods.
     */
    public final void signInWithJson(JSONObject object) {
        object.toString();
        LoginManager.getInstance().signInWithFacebook(object, this);
    }

    private class TermsSpan2 extends ClickableSpan {
        SignInFragment signInFragment;

        TermsSpan2(SignInFragment signInFragment) {
            this.signInFragment = signInFragment;
        }

        /**
         * A tap on the terms link builds a bundle holding the terms-of-use address from
         * AppSettings and passes it to openWebPage.
         */
        public void onClick(View param1View) {
            Bundle args = new Bundle();
            args.putString("URL", AppSettings.getInstance().getTermsOfUse());
            signInFragment.openWebPage(args);
        }
    }

    private class PrivacySpan2 extends ClickableSpan {
        SignInFragment signInFragment;

        PrivacySpan2(SignInFragment signInFragment) {
            this.signInFragment = signInFragment;
        }

        /**
         * A tap on the privacy link builds a bundle holding the privacy-policy address from
         * AppSettings and passes it to openWebPage.
         */
        public void onClick(View param1View) {
            Bundle args = new Bundle();
            args.putString("URL", AppSettings.getInstance().getPrivacyPolicy());
            signInFragment.openWebPage(args);
        }
    }

    /**
     * args must hold the page address under "web_view_url" and its title under "web_view_title".
     */
    public final void openWebPage(Bundle args) {
        // The page fragment is added over mainContainer of the host, which must be a BaseActivity.
        Fragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        BaseActivity activity = (BaseActivity) Objects.requireNonNull(getActivity());
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        activity.addContentFragment(fragmentManager, fragment, R.id.mainContainer, 0, 0, 0, 0);
    }

    public final void requestProfile(AccessToken accessToken) {
        JsonResponseHandler handler = new JsonResponseHandler(this);
        // Builds a Graph API request for the current user. The fields parameter limits the reply
        // to id, names, email and picture. executeAsync sends the request off the main thread, and
        // JsonResponseHandler receives the response.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, handler);
        Bundle params = new Bundle();
        params.putString("fields", "id, name, first_name,last_name, email, picture");
        request.setParameters(params);
        request.executeAsync();
    }

}
