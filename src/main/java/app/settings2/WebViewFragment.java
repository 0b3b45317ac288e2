/*
 * Shows a titled web page in a WebView. onCreate reads the title and URL from the fragment
 * arguments, and onViewCreated loads the URL. PageLoadClient drives page timing and load status
 * through the static helpers here. They read and write pageStartTime and pageTitle, show a load
 * state and strip the query from a URL. The back button and exitScreen leave the screen the same
 * way.
 */
package app.settings2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.dialog.AppUtils;
import app.dialog.StatusBarUtils;
import app.ui.base.BaseFragment;
import app.util.StringUtils;

import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.movies.purchase.PaymentViewActivity;

public class WebViewFragment extends BaseFragment {

    public static final String TAG = "p";
    public AppCompatTextView titleView;
    public IconTextView backButton;
    public WebView webView;

    public String pageTitle, pageUrl;
    /**
     * Start time of the current load in milliseconds. It is 0 before any load and after each
     * finished one.
     */
    public long pageStartTime = 0;

    public static long getPageStartTime(WebViewFragment fragment) {
        return fragment.pageStartTime;
    }

    /**
     * Returns the value it stored.
     */
    public static long setPageStartTime(WebViewFragment fragment, long time) {
        fragment.pageStartTime = time;
        return time;
    }

    public static String cleanUrl(WebViewFragment fragment, String url) {
        return fragment.stripQuery(url);
    }

    public static void setFragmentStatus(WebViewFragment fragment, LoadStatus status, String message) {
        fragment.showState(status, message);
    }

    // Consumes move events on the web view
    public static boolean onWebViewTouch(View view, MotionEvent event) {
        // Returning true keeps the move event from reaching the WebView itself, so dragging does
        // not scroll the page. Down and up events still pass through, so taps work.
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }

    public static String getPageTitle(WebViewFragment fragment) {
        return fragment.pageTitle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getString gives null for a missing key. pageUrl is passed to loadUrl as is.
            pageTitle = getArguments().getString("web_view_title");
            pageUrl = getArguments().getString("web_view_url");

            StringUtils.newBuilder("title==============").append(pageTitle).toString();
            StringUtils.newBuilder("url==============").append(pageUrl).toString();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The loading state stays until PageLoadClient reports that the page has finished.
        showState(LoadStatus.STATUS_LOADING, "");

        StatusBarUtils.setStatusBarColorByTheme(getActivity(), R.color.colorBlack, R.color.colorGreyBgNightTheme);

        titleView = view.findViewById(R.id.titleHeader);
        backButton = view.findViewById(R.id.backButton);
        webView = view.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        String userAgent = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(userAgent);

        webView.setOnTouchListener(WebViewFragment::onWebViewTouch);

        // The client is attached before loadUrl so that the first load's start and finish are
        // reported.
        webView.setWebViewClient(new PageLoadClient(this));
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(pageUrl);

        titleView.setText(pageTitle);

        AppUtils.setSourceName(pageTitle);

        // The back button is bound to onBackClicked rather than the base click handler.
        backButton.setOnClickListener(this::onBackClicked);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.web_view_fragment;
    }

    @Override
    public int getContentViewId() {
        return R.id.web_view_container;
    }

    public void onBackClicked(View root) {
        if (getActivity() == null) return;

        if (getActivity() instanceof MainLandingActivity) {
            ((MainLandingActivity) getActivity()).handleBackPress();
        } else {
            ((PaymentViewActivity) getActivity()).finish();
        }
    }

    @Override
    public void exitScreen() {
        if (getActivity() == null) return;
        // Same exit as onBackClicked: MainLandingActivity handles back, and any other host is cast
        // to PaymentViewActivity and finished.
        if (getActivity() instanceof MainLandingActivity) {
            ((MainLandingActivity) getActivity()).handleBackPress();
        } else {
            ((PaymentViewActivity) getActivity()).finish();
        }
    }


    public final String stripQuery(String url) {
        // Everything from the first question mark on is dropped, so page?id=7&x=1 becomes page.
        // Null, empty or query-free input comes back unchanged.
        if (!TextUtils.isEmpty(url) && url.contains("?")) {
            url = url.substring(0, url.indexOf("?"));
            StringUtils.concat("After split=================", url);
        }
        return url;
    }
}
