/*
 * Prints each Custom Tabs session callback to standard output as one bracketed line and changes no
 * state. WebViewFragment.openCustomTab passes a new instance to CustomTabsClient.newSession, so
 * the navigation, extra-callback, message-channel, post-message and relationship-validation events
 * of that session all arrive here. The constructor takes the fragment but keeps no reference to
 * it.
 */
package app.payment.web;

import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsCallback;

import java.io.PrintStream;

public class CustomTabsCallbackLogger extends CustomTabsCallback {
    public CustomTabsCallbackLogger(WebViewFragment webViewFragment) {
    }

    @Override
    public void onNavigationEvent(int i, Bundle bundle) {
        // StringBuilder prints a null Bundle as the text null. Example: navigation event 5 with no
        // extras prints CustomTabsSession :: navigationEvent = [5], extras = [null].
        PrintStream printStream = System.out;
        StringBuilder sb = new StringBuilder();
        sb.append("CustomTabsSession :: navigationEvent = [");
        sb.append(i);
        sb.append("], extras = [");
        sb.append(bundle);
        sb.append("]");
        printStream.println(sb.toString());
    }

    @Override
    public void extraCallback(String str, Bundle bundle) {
        PrintStream printStream = System.out;
        StringBuilder sb = new StringBuilder();
        sb.append("CustomTabsSession :: callbackName = [");
        sb.append(str);
        sb.append("], args = [");
        sb.append(bundle);
        sb.append("]");
        printStream.println(sb.toString());
    }

    @Override
    public void onMessageChannelReady(Bundle bundle) {
        PrintStream printStream = System.out;
        StringBuilder sb = new StringBuilder();
        sb.append("CustomTabsSession :: extras = [");
        sb.append(bundle);
        sb.append("]");
        printStream.println(sb.toString());
    }

    @Override
    public void onPostMessage(String str, Bundle bundle) {
        PrintStream printStream = System.out;
        StringBuilder sb = new StringBuilder();
        sb.append("CustomTabsSession :: message = [");
        sb.append(str);
        sb.append("], extras = [");
        sb.append(bundle);
        sb.append("]");
        printStream.println(sb.toString());
    }

    @Override
    public void onRelationshipValidationResult(int i, Uri uri, boolean z, Bundle bundle) {
        // The relation is printed as its raw int code and the validation result as true or false.
        PrintStream printStream = System.out;
        StringBuilder sb = new StringBuilder();
        sb.append("CustomTabsSession :: relation = [");
        sb.append(i);
        sb.append("], requestedOrigin = [");
        sb.append(uri);
        sb.append("], result = [");
        sb.append(z);
        sb.append("], extras = [");
        sb.append(bundle);
        sb.append("]");
        printStream.println(sb.toString());
    }
}
