/*
 * Handles a dismissed notification by reading the notification id, type and action id extras from
 * the intent. It removes the entry keyed by that id from NotificationPrefs and commits the change.
 * It then sends a NOTIFICATION_DISMISSED analytics event carrying all three values and the screen
 * "navigation".
 */
package com.ixtania.movies.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixtania.movies.analytics.Analytics;
import com.ixtania.movies.analytics.AnalyticsEvent;
import com.ixtania.movies.analytics.AnalyticsEvent2;

public class NotificationDismissedReceiver extends BroadcastReceiver {

  @Override public void onReceive(Context context, Intent intent) {
    String notificationId = intent.getStringExtra("notification_id");
    String notificationType = intent.getStringExtra("action");
    String actionId = intent.getStringExtra("action_id");

    // NotificationPrefs.init() is called before edit(), and Analytics.initialize() before event();
    // keep that order if these steps are moved.
    NotificationPrefs.init();

    NotificationPrefs.edit().remove(notificationId);
    NotificationPrefs.edit().commit();

    Analytics.initialize();
    Analytics.event(AnalyticsEvent2.NOTIFICATION_DISMISSED)
        .withNotificationId(notificationId)
        .withNotificationType(notificationType)
        .withActionId(actionId)
        .withScreen("navigation").send();

    AnalyticsEvent e = new AnalyticsEvent();
    if (!TextUtils.isEmpty(actionId)) {
      e.params.put("notification_id", actionId);
    }
    if (!TextUtils.isEmpty(notificationType)) {
      e.params.put("notification_type", notificationType);
    }

    Analytics.initialize();
  }
}
