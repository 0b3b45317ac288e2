package app.firebase.listener;

/**
 * Registered with FirebaseHelper.addListener; told each new push token.
 */
public abstract class FirebaseListener {

    public abstract void onNewToken(String token);
}
