/*
 * Readiness signal, implemented by SplashCallbackBridge to end the splash screen.
 */
package app.splash.callback;

public interface SplashCallback {

    void onReady();
}
