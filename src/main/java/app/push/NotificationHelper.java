/*
 * Turns a received push payload into a system notification that opens the landing screen, and
 * hands the same payload to the registered push listener. The constructor keeps only the context.
 * formatTitle is a separate helper that capitalises each word of a title.
 */
package app.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.core.SdkConfig;
import app.engage.messaging.PushRegistry;

import java.util.Map;

public class NotificationHelper {
    public Context context;
    public String deeplink;

    public NotificationHelper(Intent intent, Context context2) {
        this.context = context2;
    }

    /**
     * Shows a received push payload ("gcm_title", "gcm_alert") on the "General Push" channel and
     * tells the registered push listener. A tap opens MainLandingActivity with the payload as
     * extras, where a "deeplink" extra is opened.
     */
    public static void showNotification(Context context, Map<String, String> payload) {
        // Every payload entry is copied into a Bundle, so the tap intent and the listener both get
        // the same extras.
        Bundle extras = new Bundle();
        for (Map.Entry<String, String> entry : payload.entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        Intent intent = new Intent().setClassName(context, "com.ixtania.movies.home.MainLandingActivity");
        intent.putExtras(extras);
        // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TOP finishes
        // any screens above an existing landing screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The clock value, truncated to int, serves as both request code and notification id, so a
        // later push gets its own PendingIntent and its own notification instead of replacing an
        // earlier one.
        int id = (int) System.currentTimeMillis();
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "General Push")
                .setSmallIcon(SdkConfig.getInstance().pushConfig.notificationConfig.smallIcon)
                .setContentTitle(extras.getString("gcm_title"))
                .setContentText(extras.getString("gcm_alert"))
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        NotificationManagerCompat.from(context).notify(id, builder.build());
        PushRegistry.getInstance().getListener().h(context, extras);
    }

    /**
     * Splitting on single spaces leaves empty words between repeated spaces; those are skipped.
     * For example, " hello   world " gives "Hello World".
     */
    public final String formatTitle(String str) {
        String[] words = str.trim().split(" ");
        StringBuilder ret = new StringBuilder();
        for (int i = 0; i < words.length; i++) {
            if (words[i].trim().length() > 0) {
                Log.e("words[i].trim", "" + words[i].trim().charAt(0));
                ret.append(Character.toUpperCase(words[i].trim().charAt(0)));
                ret.append(words[i].trim().substring(1));
                if (i < words.length - 1) {
                    ret.append(' ');
                }
            }
        }
        return ret.toString();
    }
}
