// Stand-in for the engagement SDK's FCM add-on (outside SDK): the listener told about a new push token.
package app.firebase.listener;

public abstract class FirebaseListener {
    public abstract void onNewToken(String token);
}
