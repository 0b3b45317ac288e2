/*
 * Shows a WebFragment for subscription and rental pages, using the load URL, return URL and title
 * from intent extras. When no network is available, it shows an alert that closes the screen
 * instead. Leaving through the up button or the back key clears "isSubscriptionPage" and sets
 * "isSubscriptionPageReported" in the "Stream" preferences. It also sends a back event to two
 * analytics services, choosing the rent or subscription event by whether the load URL contains
 * "TVOD". Once after the first layout, the header filler is sized to the toolbar height.
 */
package com.ixtania.movies.presentation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.n;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.ixtania.movies.R;
import com.ixtania.movies.StringKey;
import com.ixtania.movies.controller.AppStringManager;
import com.ixtania.movies.analytics.AnalyticsSession;
import com.ixtania.movies.analytics.AnalyticsTracker;
import com.ixtania.movies.presentation.fragments.WebFragment;
import com.ixtania.movies.presentation.views.IxtaniaProgressBar;
import com.ixtania.movies.util.Logger;
import com.ixtania.movies.util.NetworkUtil;

public class WebViewActivity extends BaseActivity {
    private static final String TAG = WebViewActivity.class.getSimpleName();
    /**
     * Created once and reused if it is already set when onCreate runs.
     */
    public WebFragment webFragment;
    public IxtaniaProgressBar progressBar;
    private WebView webView;
    /**
     * The default title is replaced in onCreate by the "web_view_title" extra, which may be null.
     */
    private String pageTitle = "Ixtania";
    private boolean isRentPage;

    /**
     * Sends the same event name to both analytics services, and isRentPage picks which event.
     */
    private void trackBackNavigation() {
        if (isRentPage) {
            AnalyticsTracker.getInstance();
            AnalyticsTracker.trackEvent("Rent - Back from Rent Page");
            AnalyticsSession.getInstance();
            AnalyticsSession.trackEvent("Rent - Back from Rent Page");
        } else {
            AnalyticsTracker.getInstance();
            AnalyticsTracker.trackEvent("Subscription - Back From Plan Page");
            AnalyticsSession.getInstance();
            AnalyticsSession.trackEvent("Subscription - Back From Plan Page");
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        return false;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        SharedPreferences.Editor edit = getSharedPreferences("Stream", 0).edit();
        edit.putBoolean("isSubscriptionPage", false);
        edit.putBoolean("isSubscriptionPageReported", true);
        // commit writes synchronously, so both flags are stored before finish runs.
        edit.commit();
        trackBackNavigation();
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        // The flags and the back event are written on every back press, even when the press only
        // steps back in web history.
        SharedPreferences.Editor edit = getSharedPreferences("Stream", 0).edit();
        edit.putBoolean("isSubscriptionPage", false);
        edit.putBoolean("isSubscriptionPageReported", true);
        edit.commit();
        trackBackNavigation();
        // Cleared after tracking, so later back presses in this activity report the subscription
        // event.
        isRentPage = false;
        // With no WebView, or no history to go back to, control falls to the base class back
        // handling.
        if (webView == null) {
            super.onBackPressed();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web_view);
        // When offline no fragment is added, and both cancelling the alert and its button finish
        // the activity. The toolbar and progress bar setup below still runs.
        if (!NetworkUtil.isNetworkAvailable()) {
            new AlertDialog.Builder(this).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public final void onCancel(DialogInterface dialogInterface) {
                    WebViewActivity.this.finish();
                }
            }).setMessage(AppStringManager.getInstance().getString(StringKey.NO_NETWORK_DETECTED_ALERT_PLAYER_CAMEL)).setPositiveButton(17039370, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                    WebViewActivity.this.finish();
                }
            }).show();
        } else {
            String loadUrl = getIntent().getStringExtra("web_view_load_url");
            String returnUrl = getIntent().getStringExtra("web_view_return_url");
            this.pageTitle = getIntent().getStringExtra("web_view_title");
            Logger.debug(TAG, "Url : ".concat(String.valueOf(loadUrl)));
            Logger.debug(TAG, "Return Url : ".concat(String.valueOf(returnUrl)));
            // Any URL containing "TVOD" is treated as a rental page. A missing "web_view_load_url"
            // extra makes this call throw.
            if (loadUrl.contains("TVOD")) {
                isRentPage = true;
            } else {
                isRentPage = false;
            }
            if (this.webFragment == null) {
                this.webFragment = new WebFragment(loadUrl, returnUrl);
            }
            WebFragment fragment = this.webFragment;
            n transaction = getSupportFragmentManager().a();
            transaction.b(R.id.content_wrapper, fragment);
            transaction.d();
        }
        if (appToolbar != null) {
            final Toolbar toolbar = appToolbar;
            this.appToolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public final void onGlobalLayout() {
                    View filler = WebViewActivity.this.findViewById(R.id.filler_for_header);
                    // The filler is resized only when both the toolbar and the filler exist.
                    if (!(WebViewActivity.this.appToolbar == null || filler == null)) {
                        int height = WebViewActivity.this.appToolbar.getHeight();
                        filler.getLayoutParams().height = height;
                        filler.requestLayout();
                    }
                    // Versions below 16 use the older removal method. The listener removes itself
                    // after the first layout, so the sizing runs once.
                    if (Build.VERSION.SDK_INT < 16) {
                        toolbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
        // The progress bar is made visible at creation, and the field is public.
        this.progressBar = (IxtaniaProgressBar) findViewById(R.id.progress_bar);
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
