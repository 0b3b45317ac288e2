/*
 * Delivers one data-only push message straight to PushMessagingService and checks what it posts: a
 * single notification whose title and text come from the gcm_title and gcm_alert keys, and whose
 * tap intent opens MainLandingActivity carrying the deeplink value as an extra.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;

@RunWith(RobolectricTestRunner.class)
public class PushMessagingServiceTest {

    @Test
    public void pushPayloadShowsNotificationThatOpensItsDeepLink() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The Application creates this channel
        manager.createNotificationChannel(new NotificationChannel("General Push", "General Notification",
                NotificationManager.IMPORTANCE_HIGH));
        Map<String, String> data = new HashMap<>();
        data.put("gcm_title", "New on Ixtania");
        data.put("gcm_alert", "Watch it now");
        data.put("deeplink", "ixtania://open/movie/1234");

        // Robolectric builds and creates the service, and the message is handed to
        // onMessageReceived on the test thread. The checks below run with no looper pass, so the
        // notification has to be posted within this call.
        Robolectric.setupService(PushMessagingService.class).onMessageReceived(new RemoteMessage(data));

        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("New on Ixtania", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Watch it now", notification.extras.getString(Notification.EXTRA_TEXT));
        // The saved intent is the one wrapped by the content PendingIntent, read without sending
        // it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.ixtania.movies.home.MainLandingActivity", tap.getComponent().getClassName());
        assertEquals("ixtania://open/movie/1234", tap.getStringExtra("deeplink"));
    }
}
