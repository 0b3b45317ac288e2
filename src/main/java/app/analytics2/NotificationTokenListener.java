/*
 * Forwards each new push token as a one-key attribute map to AnalyticsManager.trackUserAttributes.
 * That method sends only tokens longer than one character and needs its context already assigned.
 */
package app.analytics2;

import java.util.HashMap;

import app.firebase.listener.FirebaseListener;

public class NotificationTokenListener extends FirebaseListener {

    @Override
    public void onNewToken(String token) {
        String tokenText = "" + token;
        HashMap<String, String> userAttributes = new HashMap<>();
        userAttributes.put("Notification Token",token);
        AnalyticsManager.INSTANCE.trackUserAttributes(userAttributes);
    }
}
