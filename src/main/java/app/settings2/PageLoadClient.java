/*
 * Reports page loads for a WebViewFragment. onPageStarted stamps the start time on the fragment.
 * onPageFinished ends the fragment's loading state, sends a WebPerformanceEvent and clears the
 * stamp. All fragment state is reached through WebViewFragment's static helpers.
 */
package app.settings2;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.analytics.events.WebPerformanceEvent;
import app.analytics2.AnalyticsManager;
import app.dialog.NetworkUtils;
import app.ui.base.BaseFragment;

import com.ixtania.movies.IxtaniaPlayApplication;

public class PageLoadClient extends WebViewClient {
    public final WebViewFragment fragment;

    public PageLoadClient(WebViewFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        WebViewFragment.setPageStartTime(fragment, System.currentTimeMillis());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        WebViewFragment.setFragmentStatus(fragment, BaseFragment.LoadStatus.STATUS_SUCCESS, "");

        // Milliseconds since the stamp: a start at 1000 and a finish at 1350 give 350.
        long loadTime = System.currentTimeMillis() - WebViewFragment.getPageStartTime(fragment);
        WebPerformanceEvent event = new WebPerformanceEvent(
                WebViewFragment.getPageTitle(fragment),
                loadTime,
                200, // Status code, assume 200 if page is finished
                WebViewFragment.cleanUrl(this.fragment, url),
                NetworkUtils.instance.getConnectionType(IxtaniaPlayApplication.instance)
        );
        AnalyticsManager.INSTANCE.dispatch(event);

        // Reset to 0 so the next load is timed from its own onPageStarted stamp.
        WebViewFragment.setPageStartTime(fragment, 0L);
    }
}
