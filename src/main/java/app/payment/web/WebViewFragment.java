/*
 * Hosts the payment web page inside PaymentViewActivity and turns its navigation into an activity
 * result. onCreate reads the URLs, title, mode and content id from the arguments and binds the
 * Chrome Custom Tabs service. onViewCreated configures the WebView, installs PaymentWebViewClient
 * with the return URL as its prefix, and loads the payment URL. When a started page begins with
 * the return URL, its query parameters are copied into a RESULT_OK intent and the activity
 * finishes. A link carrying tab=cct opens in a Custom Tab instead, and the next onResume then
 * finishes the activity.
 */
package app.payment.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.analytics2.AnalyticsManager;
import app.analytics.events.AfProPageOpenedEvent;
import app.analytics.events.WebPerformanceEvent;
import app.dialog.AppUtils;
import app.dialog.NetworkUtils;
import app.dialog.Session2;
import app.util.StringUtils;
import app.ui.base.BaseFragment;

import com.ixtania.movies.IxtaniaPlayApplication;
import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.movies.purchase.PaymentViewActivity;

public class WebViewFragment extends BaseFragment {
    public static final String TAG = "e";
    public String chromePackage = "";
    public String contentId;
    /**
     * Non-null only between service connect and disconnect, as set by CustomTabsConnection.
     */
    public CustomTabsClient customTabsClient;
    /**
     * Set after a Custom Tab is launched. onResume checks it so that returning from the tab
     * finishes the activity, then clears it.
     */
    public boolean launchedCustomTab;
    public IconTextView imgBack;
    public String mode;
    /**
     * Epoch milliseconds of the latest onPageStarted, which onPageFinished uses to compute load
     * time.
     */
    public long pageStartTime = 0;
    /**
     * Created in onCreate, then unbound and set to null in onDestroyView.
     */
    public CustomTabsServiceConnection serviceConnection;
    public AppCompatTextView title;
    public String titleHeader;
    public String loadUrl;
    public String returnUrl;

    public WebView wvMain;

    // Consumes move gestures so the web view does not scroll
    public static boolean isMoveAction(View view, MotionEvent motionEvent) {
        // 2 is MotionEvent.ACTION_MOVE. Down and up events return false and still reach the
        // WebView, so taps keep working.
        return motionEvent.getAction() == 2;
    }

    /**
     * Static accessors like this one let the helper classes and the inner client read and write
     * the fragment's fields.
     */
    public static long setPageStartTime(WebViewFragment webViewFragment, long j) {
        webViewFragment.pageStartTime = j;
        return j;
    }

    public static long getPageStartTime(WebViewFragment webViewFragment) {
        return webViewFragment.pageStartTime;
    }

    public static void notifyLoadStatus(WebViewFragment webViewFragment, LoadStatus loadStatus, String str) {
        webViewFragment.showState(loadStatus, str);
    }

    /**
     * Needs a connected client. Without one it only shows a toast, and the link is not loaded in
     * the WebView either, because shouldOverrideUrlLoading has already returned true.
     */
    public static void openCustomTab(WebViewFragment webViewFragment, String str) {
        if (webViewFragment.customTabsClient == null) {
            if (webViewFragment.getContext() != null) {
                Toast.makeText(webViewFragment.getContext(), "Error in service connect", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // mayLaunchUrl hints the URL to the browser through a new session whose events go to
        // CustomTabsCallbackLogger.
        webViewFragment.customTabsClient.newSession(new CustomTabsCallbackLogger(webViewFragment)).mayLaunchUrl(Uri.parse(str), null, null);
        Intent intent = new Intent("android.intent.action.VIEW");
        Bundle bundle = new Bundle();
        int sdkInt = Build.VERSION.SDK_INT;
        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(bundle);
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        // Pins the VIEW intent to the Chrome package that was bound in onCreate.
        intent.setPackage(webViewFragment.chromePackage);
        FragmentActivity activity = webViewFragment.getActivity();
        intent.setData(Uri.parse(str));
        ContextCompat.startActivity(activity, intent, null);
        webViewFragment.launchedCustomTab = true;
        String planType = webViewFragment.mode;
        String contentId = webViewFragment.contentId;
        // Records plan type, content id and the opened flag on the shared Session2 (under the names
        // that MainLandingActivity.onNewIntent reads), creating it on first use.
        if (Session2.instance == null) {
            Session2.instance = new Session2();
        }
        Session2 session = Session2.instance;
        session.sessionToken = planType;
        session.sessionName = contentId;
        session.loggedIn = true;
    }

    public static CustomTabsClient getCustomTabsClient(WebViewFragment webViewFragment) {
        return webViewFragment.customTabsClient;
    }

    public static String cleanUrl(WebViewFragment webViewFragment, String str) {
        return webViewFragment.stripQuery(str);
    }

    public static String getPlanType(WebViewFragment webViewFragment) {
        return webViewFragment.mode;
    }

    public static String getContentId(WebViewFragment webViewFragment) {
        return webViewFragment.contentId;
    }

    public static CustomTabsClient setCustomTabsClient(WebViewFragment webViewFragment, CustomTabsClient customTabsClient) {
        return webViewFragment.customTabsClient = customTabsClient;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.web_view_fragment;
    }

    @Override
    public int getContentViewId() {
        return R.id.web_view_container;
    }

    /**
     * Gives the same result as finishWithResult: it records the back press, returns plan_type and
     * content_id with RESULT_OK (-1), and finishes the activity.
     */
    @Override
    public void exitScreen() {
        ((PaymentViewActivity) getActivity()).trackBackPress();
        Intent intent = new Intent();
        intent.putExtra("plan_type", this.mode);
        intent.putExtra("content_id", this.contentId);
        Activity activity = getActivity();
        getActivity();
        activity.setResult(-1, intent);
        getActivity().finish();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Arguments carrying a mode are expected, because mode is dereferenced at the end of
        // onCreate.
        if (getArguments() != null) {
            this.loadUrl = getArguments().getString("LOADURL");
            this.returnUrl = getArguments().getString("ReturnURL");
            this.titleHeader = getArguments().getString("title");
            this.mode = getArguments().getString("mode");
            this.contentId = getArguments().getString("contentID");
        }
        this.serviceConnection = new CustomTabsConnection(this);
        getActivity();
        this.chromePackage = "com.android.chrome";
        // Binding is asynchronous, and CustomTabsConnection sets customTabsClient only once
        // connected. A cct link followed before then only shows the error toast.
        CustomTabsClient.bindCustomTabsService(getActivity(), this.chromePackage, this.serviceConnection);
        if (this.mode.equalsIgnoreCase("Subscription")) {
            // Only Subscription mode (matched case-insensitively) is tracked as a pro-page open.
            // Any other mode is not tracked.
            AnalyticsManager.instance.trackEvent(new AfProPageOpenedEvent());
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null) {
            // Unbinds the connection that onCreate bound, then drops the reference.
            getActivity().unbindService(this.serviceConnection);
        }
        this.serviceConnection = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        String str = TAG;
        // True only after openCustomTab has launched a tab, so an ordinary first resume does
        // nothing.
        if (this.launchedCustomTab) {
            ((PaymentViewActivity) getActivity()).finishWithResult();
        }
        this.launchedCustomTab = false;
    }

    public void finishWithResult(View view) {
        ((PaymentViewActivity) getActivity()).trackBackPress();
        Intent intent = new Intent();
        intent.putExtra("plan_type", this.mode);
        intent.putExtra("content_id", this.contentId);
        Activity activity = getActivity();
        getActivity();
        activity.setResult(-1, intent);
        getActivity().finish();
    }

    /**
     * prefixUrl is the return URL, and pages beginning with it end the payment flow.
     */
    class PaymentWebViewClient extends WebViewClient {
        public String prefixUrl;

        public PaymentWebViewClient(String str) {
            this.prefixUrl = str;
        }

        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            super.onPageStarted(webView, str, bitmap);
            // Every page start resets the timer and reports success through showState.
            WebViewFragment.setPageStartTime(WebViewFragment.this, System.currentTimeMillis());
            String str2 = WebViewFragment.TAG;
            StringUtils.debug("======Page started url======", str);
            WebViewFragment.notifyLoadStatus(WebViewFragment.this, LoadStatus.STATUS_SUCCESS, "");
            // An empty prefix never matches, so without a return URL the WebView keeps navigating.
            // A prefix ending in wvclose.php matches that page with any query string appended.
            if (TextUtils.isEmpty(this.prefixUrl) || !str.startsWith(this.prefixUrl)) {
                String tag = WebViewFragment.TAG;
                StringUtils.newBuilder("onPageStarted url").append(this.prefixUrl).toString();
                return;
            }
            // Skipped once the activity is finishing, so a later matching start does not set the
            // result again.
            if (WebViewFragment.this.getActivity() != null && !WebViewFragment.this.getActivity().isFinishing()) {
                Uri parse = Uri.parse(str);
                // A missing query parameter comes back null and is put into the extras as null.
                String queryParameter = parse.getQueryParameter("google_subscription_id");
                String queryParameter2 = parse.getQueryParameter("webvclose");
                String queryParameter3 = parse.getQueryParameter("dologin");
                String queryParameter4 = parse.getQueryParameter("identity");
                String queryParameter5 = parse.getQueryParameter("hardware_id");
                Intent intent = new Intent();
                // Keys are renamed: google_subscription_id becomes google_in_app_id, webvclose
                // becomes web_close and dologin becomes do_login. Plan type and content id are
                // added from the fragment.
                intent.putExtra("google_in_app_id", queryParameter);
                intent.putExtra("web_close", queryParameter2);
                intent.putExtra("do_login", queryParameter3);
                intent.putExtra("identity", queryParameter4);
                intent.putExtra("hardware_id", queryParameter5);
                intent.putExtra("plan_type", WebViewFragment.this.mode);
                intent.putExtra("content_id", WebViewFragment.this.contentId);
                Activity activity = WebViewFragment.this.getActivity();
                WebViewFragment.this.getActivity();
                activity.setResult(-1, intent);
                WebViewFragment.this.getActivity().finish();
            }
        }

        @Override
        public void onPageFinished(WebView webView, String str) {
            super.onPageFinished(webView, str);
            String tag = WebViewFragment.TAG;
            StringBuilder sb = new StringBuilder("============onPageFinished=============");
            sb.append(str);
            // Duration is the time since the last page start. Example: a start at 1000 ms and a
            // finish at 1850 ms give 850.
            long currentTimeMillis = System.currentTimeMillis() - WebViewFragment.getPageStartTime(WebViewFragment.this);
            // The event name is the mode plus " Page", for example Rent Page. The status is fixed
            // at 200, and the URL is reported without its query.
            WebPerformanceEvent webPerformanceEvent = new WebPerformanceEvent(WebViewFragment.getPlanType(WebViewFragment.this) + " Page", currentTimeMillis, 200, WebViewFragment.cleanUrl(WebViewFragment.this, str), NetworkUtils.instance.getConnectionType(IxtaniaPlayApplication.instance));
            AnalyticsManager.instance.trackEvent(webPerformanceEvent);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            String tag = WebViewFragment.TAG;
            StringBuilder sb = new StringBuilder("=====shouldOverrideUrlLoading=========");
            sb.append(str);
            String queryParameter = Uri.parse(str).getQueryParameter("tab");
            // Only tab exactly equal to cct takes the Custom Tab route, and other links get
            // default handling. Returning true stops the WebView from loading the link.
            if (TextUtils.isEmpty(queryParameter) || !queryParameter.equals("cct")) {
                return super.shouldOverrideUrlLoading(webView, str);
            }
            WebViewFragment.openCustomTab(WebViewFragment.this, str);
            return true;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.title = (AppCompatTextView)view.findViewById(R.id.titleHeader);
        this.imgBack = view.findViewById(R.id.backButton);
        this.wvMain = view.findViewById(R.id.webview);
        // JavaScript and DOM storage are enabled and file access is disabled. History and cache,
        // including disk files, are cleared before the first load.
        this.wvMain.getSettings().setJavaScriptEnabled(true);
        this.wvMain.getSettings().setDomStorageEnabled(true);
        this.wvMain.getSettings().setAllowFileAccess(false);
        this.wvMain.clearHistory();
        this.wvMain.clearCache(true);
        // The client and listeners are attached before loadUrl, so the first page start is already
        // observed.
        this.wvMain.setWebViewClient(new PaymentWebViewClient(this.returnUrl));
        this.wvMain.setOnTouchListener(WebTouchListener.INSTANCE);
        this.imgBack.setOnClickListener(new BackButtonListener(this));
        this.wvMain.loadUrl(this.loadUrl);
        this.title.setText(this.titleHeader);
        AppUtils.setSourceName(this.titleHeader);
    }

    /**
     * Returns the part before the first ?, the whole string when there is no ?, and an empty
     * string for null or empty input. Example: a?x=1 becomes a.
     */
    public final String stripQuery(String str) {
        String str2 = "";
        if (!TextUtils.isEmpty(str)) {
            if (str.contains("?")) {
                str2 = str.substring(0, str.indexOf("?"));
            } else {
                str2 = str;
            }
            StringUtils.debug("After split=================", str2);
            return str2;        }
        return str2;
    }
}
