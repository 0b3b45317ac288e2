/*
 * Credits a share started from the host activity. It acts only when the "content_share_stared"
 * preference is set and pendingUserId, used here as a start time in milliseconds, is non-zero. If
 * at least ten seconds have passed, it tracks the content when the user is logged in and sends any
 * pending analytics event. In every case that passes the first check, the share state and the
 * preference are cleared afterwards.
 */
package com.ixtania.movies.presentation;

import com.ixtania.movies.controller.AppPreferences;
import com.ixtania.movies.controller.AppUtils;
import com.ixtania.movies.network.ContentTracker;

import java.util.HashMap;

final class ShareTimeoutRunnable implements Runnable
{
    final IxtaniaBaseActivity activity;
    
    ShareTimeoutRunnable(IxtaniaBaseActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void run()
    {
        if (AppPreferences.getInstance().preferences.getBoolean("content_share_stared", false) && activity.pendingUserId != 0L)
        {
            // Only counts when at least 10 seconds passed since the share started
            if ((int)((System.currentTimeMillis() - activity.pendingUserId) / 1000L) >= 10)
            {
                AppUtils.getInstance();
                if (AppUtils.isLoggedIn())
                    (new ContentTracker(activity.pendingContentCount)).track();
                if (activity.pendingAnalyticsEvent != null)
                    activity.pendingAnalyticsEvent.send();
                HashMap extras = activity.pendingExtras;
            }
            activity.clearShareState();
            AppPreferences.getInstance().setContentShareStarted(false);
        }
    }
}
