package com.ixtania.movies;

/**
 * The Application builds its singletons only when they are absent, as once per process on a
 * device. Robolectric keeps static fields from one test to the next within a class, so each test
 * clears them when it ends and the next test's Application builds its own.
 */
public final class AppSingletons {

    private AppSingletons() {
    }

    public static void reset() {
        app.login.SessionManager2.instance = null;
        app.auth.SessionManager2.instance = null;
        app.prefs.AppPreferences.instance = null;
        app.net.CacheManager.instance = null;
        app.db.DatabaseManager.instance = null;
        app.imageloader.ImageLoader.instance = null;
        app.download2.DownloadManager.instance = null;
        app.analytics.Analytics.instance = null;
        app.dialog.NetworkUtils.instance = null;
        app.listeners.ListenerRegistry.instance = null;
        app.billing.BillingManager.instance = null;
        app.navigation.NavigationManager.instance = null;
        app.login2.LoginManager.instance = null;
        app.player.PlaybackManager.instance = null;
        app.player.drag.DragViewState.dragViewState = null;
        app.player.ui.PlaylistManager.instance = null;
    }
}
