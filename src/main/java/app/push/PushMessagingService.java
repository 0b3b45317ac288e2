package app.push;

import app.firebase.FirebaseHelper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives the push token and push messages: the token goes to FirebaseHelper's listeners, the
 * payload to FirebaseHelper.passPushPayload, which shows the notification.
 */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        FirebaseHelper.Companion.getInstance().onNewToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        FirebaseHelper.Companion.getInstance().passPushPayload(this, message.getData());
    }
}
