/*
 * Application startup that stores a themed app context and the screen size, builds the Crashlytics
 * kit, and, only when the device is online at launch, sets up Flurry, Google Analytics, AppsFlyer
 * and the first-run task before marking the app initialised. After that, online or not, it starts
 * StartupManager, computes the user agent used by both buildDataSourceFactory overloads, registers
 * lifecycle callbacks for several analytics clients, and logs a stored login. appContext and the
 * screen size stay null and 0 until onCreate runs.
 */
package com.ixtania.movies;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.appboy.AppboyLifecycleCallbackListener;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.crashlytics.android.c.l;
import com.google.android.exoplayer2.h.m;
import com.google.android.exoplayer2.h.q;
import com.google.android.exoplayer2.h.u;
import com.google.android.exoplayer2.i.ac;
import com.ixtania.movies.analytics.Analytics;
import com.ixtania.movies.analytics.AnalyticsSession;
import com.ixtania.movies.analytics.EventLogger;
import com.ixtania.movies.analytics.UserTracker;
import com.ixtania.movies.controller.AppPreferences;
import com.ixtania.movies.controller.AppUtils;
import com.ixtania.movies.data.prefs.UserPreferences;
import com.ixtania.movies.manager.StartupManager;
import com.ixtania.movies.util.StartupUtils;
import com.ixtania.sdk.analytics.AnalyticsTracker;

import java.lang.reflect.Field;

public class MoviesApplication extends Application {
    public static Context appContext = null;
    public static int screenHeight = 0;
    public static int screenWidth = 0;
    private final String permanentMenuKeyName = "sHasPermanentMenuKey";
    public static boolean isAppInitialised = false;
    public static boolean isAnalyticsEnabled = false;
    private final String tag = MoviesApplication.class.getSimpleName();
    private final String logCategory = "Logs";
    private boolean isDebugMode = false;
    private boolean registerInAppMessages = true;
    private boolean registerPushNotifications = true;
    protected String userAgent = null;

    /**
     * Compares two fixed literals, so it returns false on every call.
     */
    public static boolean isLiveBuild() {
        return "withExtensions".equals("Live");
    }

    /**
     * Returns null when called before onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Builds a data source factory with the stored user agent and the given transfer listener;
     * userAgent is null until onCreate sets it, and stays null if that lookup threw.
     */
    public final u.b_2 buildDataSourceFactory(m transferListener) {
        return new q(this.userAgent, transferListener);
    }

    /**
     * Same as the overload above, but no transfer listener is passed.
     */
    public final u.b_2 buildDataSourceFactory() {
        return new q(this.userAgent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Wrapping the application in AppTheme gives views inflated from appContext the app's
        // styling.
        MoviesApplication.appContext = new ContextThemeWrapper(this, R.style.AppTheme);
        WindowManager wm = (WindowManager) MoviesApplication.appContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Width and height are read once here and never refreshed by this class, so they reflect
        // the orientation at launch.
        MoviesApplication.screenWidth = display.getWidth();
        MoviesApplication.screenHeight = display.getHeight();
        // Creates the Crashlytics core with field a set to false, attaches it to the kit builder,
        // fills each still-null component with a new default object, then passes this application
        // and the built kit to a.a.a.a.c_2.a.
        com.crashlytics.android.c.l.a_2 builder = new com.crashlytics.android.c.l.a_2();
        builder.a = false;
        l crashlyticsCore = builder.a();
        com.crashlytics.android.a_2.a_3 builder2 = new com.crashlytics.android.a_2.a_3();
        if (builder2.c != null) {
            throw new IllegalStateException("CrashlyticsCore Kit already set.");
        }
        builder2.c = crashlyticsCore;
        if (builder2.d != null) {
            if (builder2.c != null) {
                throw new IllegalStateException("Must not use Deprecated methods delay(), disabled(), listener(), pinningInfoProvider() with core()");
            }
            builder2.c = builder2.d.a();
        }
        if (builder2.a == null) {
            builder2.a = new com.crashlytics.android.a.b_2();
        }
        if (builder2.b == null) {
            builder2.b = new com.crashlytics.android.b.a_2();
        }
        if (builder2.c == null) {
            builder2.c = new l();
        }
        a.a.a.a.c_2.a(this, new com.crashlytics.android.a_2(builder2.a, builder2.b, builder2.c));
        AppLifecycle.start();
        // Forces the private sHasPermanentMenuKey of this ViewConfiguration to false, so
        // hasPermanentMenuKey() reports no hardware menu key; any failure, such as the field being
        // absent on some platform version, is swallowed and startup continues.
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
        }
        // Everything in this block needs a connection at launch; an offline start skips analytics,
        // AppsFlyer and the first-run work, and isAppInitialised stays false.
        if (ConnectivityChecker.getInstance().isConnected(MoviesApplication.appContext)) {
            StartupUtils.init();
            // Both the Flurry and the Google Analytics setup depend on Analytics.flurryEnabled.
            if (!Analytics.getInstance().flurryEnabled) {
                Log.d("Application ", "Flurry not initialised");
            } else {
                Log.d("Application ", "Flurry initialised");
                com.c.a.a_2.a(MoviesApplication.appContext, Analytics.flurryApiKey);
                // Stores the analytics instance and the tracker for Analytics.trackingId in static
                // fields of Analytics, which the rest of this block reads back.
                com.google.android.gms.analytics.h tracker = (Analytics.googleAnalytics = com.google.android.gms.analytics.d.a(MoviesApplication.appContext)).a(Analytics.trackingId);
                Analytics.tracker = tracker;
                synchronized (tracker) {
                    // Install the crash reporter only once
                    if (tracker.e == null) {
                        Context trackerContext = tracker.g.a;
                        // The existing default handler is read first and handed to the new
                        // handler, which then replaces it as the process-wide default.
                        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                        tracker.e = new com.google.android.gms.analytics.c_2(tracker, defaultHandler, trackerContext);
                        Thread.setDefaultUncaughtExceptionHandler(tracker.e);
                        tracker.b("Uncaught exceptions will be reported to Google Analytics");
                    }
                }
                Analytics.tracker.a = true;
                com.google.android.gms.analytics.h.a_2 card = Analytics.tracker.d;
                // With card.a forced to false, the branch depends only on card.b: a value of 0 or
                // more adds the tracker's d to the instance's list b, while a negative value, such
                // as -1, removes it.
                card.a = false;
                if (card.b >= 0L || card.a) {
                    com.google.android.gms.analytics.d analyticsInstance = card.g.d();
                    com.google.android.gms.analytics.h.a_2 activityTracker = card.this$0.d;
                    analyticsInstance.b.add(activityTracker);
                    Context context = analyticsInstance.f.a;
                    // Lifecycle callbacks are registered only when the stored context is an
                    // Application, and flag c keeps them from being added twice.
                    if (context instanceof Application) {
                        Application application = (Application) context;
                        if (!analyticsInstance.c) {
                            application.registerActivityLifecycleCallbacks(analyticsInstance.new b_2());
                            analyticsInstance.c = true;
                        }
                    }
                } else {
                    com.google.android.gms.analytics.d analyticsInstance = card.g.d();
                    com.google.android.gms.analytics.h.a_2 activityTracker = card.this$0.d;
                    analyticsInstance.b.remove(activityTracker);
                }
                AppUtils.getInstance();
                // The user id reaches Analytics only in this branch, after the tracker exists.
                Analytics.setUserId(AppUtils.getUserId());
            }
            // The conversion listener is supplied through init before startTracking is called.
            AppsFlyerConversionListener conversionListener = new MoviesApplication$1(this);
            AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, getApplicationContext());
            AppsFlyerLib.getInstance().startTracking(this);
            // A failure to enable debug logging is ignored so startup carries on.
            try {
                AppsFlyerLib.getInstance().setDebugLog(true);
            } catch (Exception e) {
            }
            UserPreferences userPreferences = UserPreferences.getInstance();
            // isFirstRun is cleared and committed synchronously on every online launch, before
            // FirstRunTask is started.
            userPreferences.editor.putBoolean("isFirstRun", false);
            userPreferences.editor.commit();
            UserPreferences.getInstance().new FirstRunTask().execute(new Void[0]);
            // Set only at the end of the online path; onTerminate resets it.
            isAppInitialised = true;
        }
        // Runs on every launch, online or not.
        StartupManager.getInstance().start();
        AppPreferences.getInstance().initialize("");
        try {
            // Any exception here leaves userAgent null for both data source factories.
            this.userAgent = ac.a(this, "ExoPlayerDemo");
        } catch (Exception ex2) {
        }
        // The tracker is initialised before getInstance is called; onTerminate later unregisters
        // the lifecycleCallbacks it gets from getInstance again.
        AnalyticsTracker.init((Context) this, "YOUR_APP_KEY", "PLAY", "1091", "play");
        AnalyticsTracker t = AnalyticsTracker.getInstance();
        registerActivityLifecycleCallbacks(t.lifecycleCallbacks);
        // Both flags come from fields that start true and are not changed in this class.
        registerActivityLifecycleCallbacks(new AppboyLifecycleCallbackListener(this.registerInAppMessages, this.registerPushNotifications));
        com.a.a.c_2 analyticsClient = com.a.a.a_2.a().a(MoviesApplication.appContext, "YOUR_AMPLITUDE_API_KEY");
        // The extra callbacks are added only when the client's o flag is false, b returns true for
        // "enableForegroundTracking()", and the API level is 14 or higher, where
        // registerActivityLifecycleCallbacks exists.
        if (!analyticsClient.o && analyticsClient.b("enableForegroundTracking()") && Build.VERSION.SDK_INT >= 14) {
            registerActivityLifecycleCallbacks(new com.a.a.b_2(analyticsClient));
        }
        AppUtils.getInstance();
        if (AppUtils.isLoggedIn()) {
            AppUtils.getInstance();
            int loginType = AppUtils.getLoginType();
            // Maps the stored login type to a medium label: 4 gives MI, 1 gives FB, 2 gives GPLUS,
            // and any other value, such as 0 or 3, stays NATIVE.
            String medium = "NATIVE";
            if (loginType == 4) {
                medium = "MI";
            } else if (loginType == 1) {
                medium = "FB";
            } else if (loginType == 2) {
                medium = "GPLUS";
            }
            EventLogger.getInstance();
            AppUtils.getInstance();
            String userId = AppUtils.getUserId();
            AppUtils.getInstance();
            EventLogger.logLogin(userId, AppUtils.getUserName(), medium);
            // A missing is_first_time key counts as true, so a logged-in user's id is pushed once
            // per install and the flag is then committed as false; logged-out launches leave it
            // unset.
            if (AppPreferences.getInstance().preferences.getBoolean("is_first_time", true)) {
                AppUtils.getInstance();
                // UserTracker gets the id only when it is non-empty, while AnalyticsSession
                // receives it even when it is empty or null.
                if (!TextUtils.isEmpty(AppUtils.getUserId())) {
                    UserTracker.getInstance();
                    AppUtils.getInstance();
                    UserTracker.setUserId(AppUtils.getUserId());
                }
                AnalyticsSession.getInstance();
                AppUtils.getInstance();
                AnalyticsSession.setUserId(AppUtils.getUserId());
                SharedPreferences.Editor editor = AppPreferences.getInstance().preferences.edit();
                editor.putBoolean("is_first_time", false);
                editor.commit();
            }
        }
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, not on production devices, so
        // these resets and the unregistering cannot be relied on.
        isAppInitialised = false;
        AppLifecycle.stop();
        super.onTerminate();
        unregisterActivityLifecycleCallbacks(AnalyticsTracker.getInstance().lifecycleCallbacks);
    }

    @Override
    public void onTrimMemory(int level) {
        // Only defers to the framework; nothing is released here.
        super.onTrimMemory(level);
    }
}
