/*
 * Listens for the broadcast that SectionFragment registers under "CONTINUE_WATCHING" for section
 * 1. On receipt it puts the fragment into refresh mode and enqueues a new continue watching
 * request, so the fragment replaces its existing row.
 */
package app.home.tabs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.api.request.ContinueWatchingRequest;
import app.login.SessionManager2;
import app.net.CacheManager;

public class SectionReceiver extends BroadcastReceiver {
    public SectionReceiver(final SectionFragment sectionFragment) {
        this.fragment = sectionFragment;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // section 1 is the one that hosts the continue watching row
        if (app.auth.SessionManager2.getInstance().store.user.loggedIn && fragment.sectionId == 1) {
            // refreshing is set before the config check, so it turns true even when no request is
            // sent.
            fragment.refreshing = true;
            if (SessionManager2.getInstance().config != null) {
                final String userId = SessionManager2.getInstance().config.userId;
                CacheManager.instance.enqueue(new ContinueWatchingRequest(userId, "all", fragment));
            }
        }
    }

    /**
     * Fixed at construction; the fragment is both read and passed as the request's response
     * listener.
     */
    public final SectionFragment fragment;
}
