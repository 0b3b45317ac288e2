/*
 * Adapts SplashCallback to LoginDialogHandler: onReady calls finishSplash on the handler passed to
 * the constructor.
 */
package app.splash.handlers;

import app.splash.callback.SplashCallback;

public final class SplashCallbackBridge implements SplashCallback {

    private final LoginDialogHandler handler;

    @Override
    public final void onReady() {
        handler.finishSplash();
    }

    public SplashCallbackBridge(LoginDialogHandler handler) {
        this.handler = handler;
    }
}
