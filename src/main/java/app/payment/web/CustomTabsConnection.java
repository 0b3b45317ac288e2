/*
 * Binding callback for the Custom Tabs service that keeps WebViewFragment's client field in step
 * with the connection. On connect it stores the client and warms up the browser. On disconnect it
 * clears the field, after which openCustomTab shows an error toast instead of launching.
 * Binding-died and null-binding events leave the field unchanged.
 */
package app.payment.web;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

public class CustomTabsConnection extends CustomTabsServiceConnection {
    public final WebViewFragment fragment;

    public CustomTabsConnection(WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
        WebViewFragment.setCustomTabsClient(this.fragment, customTabsClient);
        WebViewFragment.getCustomTabsClient(this.fragment).warmup(0);
        String tag = WebViewFragment.TAG;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        WebViewFragment.setCustomTabsClient(this.fragment, null);
        String tag = WebViewFragment.TAG;
    }

    @Override
    public void onBindingDied(ComponentName componentName) {
        String tag = WebViewFragment.TAG;
    }

    @Override
    public void onNullBinding(ComponentName componentName) {
        String tag = WebViewFragment.TAG;
    }
}
