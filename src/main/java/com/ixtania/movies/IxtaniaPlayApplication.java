/*
 * Sets up the whole app process in onCreate. It fills the static AppConstants fields from string
 * resources, then creates the network, preferences, cache, image, database and download
 * singletons, each only when its static instance is still null. It then starts the DRM, AppsFlyer,
 * analytics sender, HA analytics and MoEngage SDKs, registers the push and inbox listeners,
 * attaches the analytics event handlers, and on Android O and later creates the notification
 * channel. Order matters: AppConstants must be filled before the SDKs that read its keys, and
 * AppPreferences must exist before DownloadManager.wifiOnly is read from it.
 */
package com.ixtania.movies;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.engage.addon.ids.DeviceIdProvider;
import app.core.SdkConfig;
import app.sdk.base.config.LogConfig;
import app.sdk.base.config.NotificationConfig;
import app.engage.core.internal.InitialisationTask;
import app.engage.core.internal.executor.TaskExecutor;
import app.sdk.log.LogDispatcher;
import app.sdk.log.LogManager;
import app.sdk.log.SdkLogger;
import app.engage.core.internal.utils.CoreUtils;
import app.engage.core.model.IntegrationPartner;
import app.firebase.FirebaseHelper;
import app.engage.messaging.PushRegistry;
import app.imageloader.ImageLoader;
import app.analytics2.AnalyticsManager;
import app.analytics2.AppsFlyerListener;
import app.analytics2.AnalyticsBuilder;
import app.analytics2.NotificationTokenListener;
import app.analytics.events2.AnalyticsEventHandler;
import app.analytics.events2.AnalyticsEventLogger;
import app.analytics.events2.AppsFlyerEventTracker;
import app.analytics.events2.ContentEventHandler;
import app.analytics.events2.NoopEventHandler;
import app.analytics.events2.EventRouter;
import app.download2.DownloadManager;
import drm.wasabi.playback.WasabiManager;
import app.dialog.NetworkUtils;
import app.prefs.AppPreferences;
import app.push.InboxAdapter;
import app.push.PushNotificationListener;
import app.analytics.Analytics;
import app.db.DatabaseManager;
import app.shared.constants.AnalyticsSender;
import app.common.config.AppConstants;
import app.shared.constants.ForegroundCallbacks;
import app.util.StringUtils;
import app.net.CacheManager;

import com.appsflyer.AppsFlyerLibCore;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.MoEngage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class IxtaniaPlayApplication extends Application {

    public static final String TAG = "IxtaniaPlayApplication";

    /**
     * Static, so it lasts for the whole process. Later steps in onCreate read it too, for example
     * the Firebase event logger below.
     */
    public static IxtaniaPlayApplication instance;


    /**
     * Becomes true only as the last statement of onCreate, so it stays false if any earlier step
     * throws.
     */
    public static boolean initialized;

    @Override
    @SuppressLint("NewApi")
    public void onCreate() {
        super.onCreate();
        // This is set first so code reached during the rest of setup can use
        // IxtaniaPlayApplication.instance.
        IxtaniaPlayApplication.instance = this;

        // Initialize NetworkUtils
        if (NetworkUtils.instance == null) {
            // This null check, and each one below, keeps a singleton that already exists instead
            // of replacing it with a new one.
            NetworkUtils.instance = new NetworkUtils(this);
        }

        // Setup app configuration
        AppConstants.appId = getString(R.string.app_id);
        // These assignments must come before every SDK call below that reads AppConstants, such as
        // the Analytics constructor and the MoEngage builder.
        AppConstants.affId = getString(R.string.aff_id);
        AppConstants.secretKey = getString(R.string.secretkey);
        AppConstants.paymentAffCode = getString(R.string.payment_aff_code);
        AppConstants.paymentProduct = getString(R.string.payment_product);
        AppConstants.paymentSecretKey = getString(R.string.payment_secretkey);
        AppConstants.HA_APP_KEY = getString(R.string.HA_APP_KEY);
        getString(R.string.HA_AFFILIATE_ID);
        AppConstants.HA_SERVICE_ID = getString(R.string.HA_SERVICE_ID);
        AppConstants.HA_DOMAIN = getString(R.string.HA_DOMAIN);
        // Hard-coded here rather than read from resources; it is passed as the last argument of
        // the Analytics constructor below.
        AppConstants.HA_IS_SANDBOX = true;
        AppConstants.ampAppKey = getString(R.string.AMP_APP_KEY_PROD);
        AppConstants.appsFlyerKey = "YOUR_APPSFLYER_DEV_KEY";
        // Use custom analytics instead of Firebase Analytics
        AppConstants.useCustomAnalytics = false; // Set to false to use Firebase Analytics
        AppConstants.enableLogs = true;
        AppConstants.moEngageAppId = getString(R.string.MOENGAGE_APP_ID);
        AppConstants.adTagUrl = getString(R.string.ad_tag_url_release);

        // Initialize core managers
        if (AppPreferences.instance == null) {
            // AppPreferences must be created before DownloadManager.wifiOnly is read from it
            // below; otherwise that read would throw NullPointerException.
            AppPreferences.instance = new AppPreferences(this);
        }
        if (CacheManager.instance == null) {
            CacheManager.instance = new CacheManager(this);
        }
        if (ImageLoader.instance == null) {
            ImageLoader.instance = new ImageLoader(this);
        }
        if (DatabaseManager.instance == null) {
            DatabaseManager.instance = new DatabaseManager(this);
        }

        // Initialize DRM
        WasabiManager.getInstance().initializeAsync(this);

        // The static flag is set from the saved preference before the DownloadManager is
        // constructed.
        DownloadManager.wifiOnly = AppPreferences.instance.isDownloadOverWifi();
        if (DownloadManager.instance == null) {
            DownloadManager.instance = new DownloadManager(this);
        }

        // Initialize analytics
        AnalyticsManager analyticsManager = AnalyticsManager.instance;
        // AnalyticsManager.instance must already be non-null here. The context set on it is later
        // passed to NoopEventHandler when custom analytics is on.
        analyticsManager.context = this;

        // Initialize AppsFlyer
        AppsFlyerLibCore.getInstance().init(AppConstants.appsFlyerKey, new AppsFlyerListener(analyticsManager), this);
        // init registers the key and an AppsFlyerListener bound to analyticsManager, and
        // startTracking follows so both are in place when tracking starts.
        AppsFlyerLibCore.getInstance().startTracking(this);

        // Initialize analytics sender
        AnalyticsSender analyticsSender = AnalyticsSender.instance;
        // Must run before the check below, which asks this sender whether it is ready.
        analyticsSender.init(this, AppConstants.ampAppKey, null);

        // Register foreground tracking
        if (!analyticsSender.foregroundTrackingEnabled && analyticsSender.isReady("enableForegroundTracking()")) {
            // Callbacks are registered only when foreground tracking is not already on and the
            // sender reports ready.
            registerActivityLifecycleCallbacks(new ForegroundCallbacks(analyticsSender));
        }

        // Initialize HA analytics SDK
        if (Analytics.instance == null) {
            Analytics.instance = new Analytics(IxtaniaPlayApplication.this, AppConstants.HA_APP_KEY, AppConstants.HA_SERVICE_ID,
                    AppConstants.affId, AppConstants.HA_DOMAIN, AppConstants.HA_IS_SANDBOX);
        }
        // This runs on every launch, outside the null check, and uses the callbacks object held by
        // the Analytics singleton.
        registerActivityLifecycleCallbacks(Analytics.instance.lifecycleCallbacks);

        // Configure MoEngage notification settings
        NotificationConfig notificationConfig = new NotificationConfig(
                R.drawable.ic_notification,  // Small Notification Icon
                R.drawable.notification_logo,  // Large Notification Icon
                -1,
                null,
                false,
                true,
                true
        );
        notificationConfig.enabled = true;
        // The tone is given by name. The MoEngage setup below strips anything from the last dot
        // onward, so "notification" stays unchanged.
        notificationConfig.tone = "notification";

        // Initialize MoEngage SDK with the app ID
        MoEngage.Builder moengageBuilder = new MoEngage.Builder(this, AppConstants.moEngageAppId);
        // Notification and log settings must be placed on the builder before the MoEngage object
        // is created from it.
        moengageBuilder.d.pushConfig.setNotificationConfig(notificationConfig);
        // Level 5 meets the "level >= 5" test below, so the config dump can be logged.
        moengageBuilder.d.logConfig = new LogConfig(5, true);
        MoEngage moengageInstance = new MoEngage(moengageBuilder, null);
        LogManager.Companion.getInstance().initLogger();

        // Initialise MoEngage from the builder's settings
        MoEngage.Builder builder = moengageInstance.c;
        // The labelled block lets the missing-app-id case leave early with break and skip the rest
        // of MoEngage setup. The push, inbox and analytics steps after the block still run.
        initialise:
        {
            Application application;
            // Setup needs both the builder and the application it holds; if either is null, only
            // an error is logged.
            if (builder != null && (application = builder.b) != null) {
                Context applicationContext = application.getApplicationContext();
                // The debug-build result stored here later decides the "_DEBUG" suffix and whether
                // the config dump is logged.
                MoEngage.a = CoreUtils.isDebugBuild(applicationContext);
                SdkLogger.setLogLevel(builder.d.logConfig.level);
                TaskExecutor.getInstance().submit(new InitialisationTask(applicationContext));
                // With the Segment integration partner, no app id is needed and that check is
                // skipped.
                if (builder.d.integrationPartner != IntegrationPartner.SEGMENT) {
                    if (TextUtils.isEmpty(builder.a)) {
                        SdkLogger.logError("Core_MoEngageinitialise() : App-id not passed. Cannot use MoEngage Platform");
                        break initialise;
                    }
                    SdkConfig config = builder.d;
                    // Example: with id "abc", a debug build sets the config id to "abc_DEBUG" and
                    // a release build keeps "abc"; an empty id would give null.
                    String appId = builder.a;
                    // Debug builds use the app ID with a "_DEBUG" suffix
                    config.appId = !CoreUtils.isEmpty(appId) ? MoEngage.a ? StringUtils.concat(appId, "_DEBUG") : appId : null;
                } else {
                    SdkLogger.logInfo("Core_MoEngage initialise() : Segment integration enabled will not use app id");
                }
                // A missing icon only logs a warning; setup carries on.
                if (builder.d.pushConfig.notificationConfig.largeIcon == -1) {
                    SdkLogger.logWarn("Core_MoEngageinitialise() : Large icon not set");
                }
                if (builder.d.pushConfig.notificationConfig.smallIcon == -1) {
                    SdkLogger.logWarn("Core_MoEngage initialise() : Small icon not set will not show notification");
                }
                if (!TextUtils.isEmpty(builder.d.pushConfig.notificationConfig.tone)) {
                    // Strip the file extension from the tone name
                    String tone = builder.d.pushConfig.notificationConfig.tone;
                    // Example: "notification.mp3" becomes "notification", and "a.b.ogg" becomes
                    // "a.b". A name with no dot is kept as it is.
                    String toneName = tone.contains(".") ? tone.substring(0, tone.lastIndexOf(".")) : tone;
                    builder.d.pushConfig.notificationConfig.tone = toneName;
                }
                // Opted-out activity classes are turned into names, and the HashSet drops
                // duplicates. If reading the list throws, the names collected so far are still
                // used.
                ArrayList<String> optedOutNames = new ArrayList<>();
                List<Class> optedOutActivities = builder.c;
                if (optedOutActivities != null) {
                    try {
                        for (Class activityClass : optedOutActivities) {
                            optedOutNames.add(activityClass.getName());
                        }
                    } catch (Exception e) {
                        LogDispatcher dispatcher = SdkLogger.dispatcher;
                        dispatcher.dispatch(1, dispatcher.tag, "Core_MoEngageinitialise() : Activity Opt out ", e);
                    }
                }
                builder.d.optOutConfig.setOptedOutActivities(new HashSet<>(optedOutNames));
                MoEHelper.getInstance(applicationContext).b(builder.b);
                // Lifecycle callbacks are registered only for a non-null application and a partner
                // other than Segment.
                if (builder.b != null && builder.d.integrationPartner != IntegrationPartner.SEGMENT) {
                    MoEHelper.getInstance(applicationContext).a(builder.b);
                } else {
                    SdkLogger.logInfo("Core_MoEngage initialise() : Segment integration is enabled. Will not register for lifecycle callbacks.");
                }
                // The assignment makes the builder's config the global SdkConfig.instance before
                // its partner is tested, so SdkConfig.getConfig() below reads this same config.
                if ((SdkConfig.instance = builder.d).integrationPartner != IntegrationPartner.SEGMENT) {
                    MoEHelper.getInstance(applicationContext).b(applicationContext);
                }
                try {
                    // The config is dumped only at level 5 or higher, and only when release
                    // logging is on or the build is debug. Any exception is logged, not thrown, so
                    // onCreate continues.
                    if ((SdkConfig.getConfig().logConfig.enabledForReleaseBuild || MoEngage.a) && SdkConfig.getConfig().logConfig.level >= 5) {
                        SdkLogger.logVerbose("Core_MoEngage initialise() : Config: \n" + SdkConfig.getConfig());
                    }
                } catch (Exception e) {
                    LogDispatcher dispatcher = SdkLogger.dispatcher;
                    dispatcher.dispatch(1, dispatcher.tag, "Core_MoEngage initialise() : ", e);
                }
            } else {
                SdkLogger.logError("Core_MoEngageinitialise() Builder/Context/Application is null. Cannot initialise SDK.");
            }
        }

        // Register push notification handlers
        FirebaseHelper.Companion.getInstance().addListener(new NotificationTokenListener());
        PushRegistry.getInstance().register(new PushNotificationListener());

        // Set inbox adapter
        DeviceIdProvider.getInstance().listener = new InboxAdapter(this);

        // The same flag picks the tracker here and the last event handler below, which keeps the
        // two paired.
        if (AppConstants.useCustomAnalytics) {
            analyticsManager.customTracker = new AnalyticsBuilder();
            analyticsManager.customTracker.initialize(this);
        } else {
            FirebaseAnalytics.getInstance(this);
        }
        // Handlers are added to eventHandlers in this order; five are added in either branch.
        analyticsManager.eventHandlers.add(new AnalyticsEventHandler());
        analyticsManager.eventHandlers.add(new ContentEventHandler());
        analyticsManager.eventHandlers.add(new EventRouter());
        analyticsManager.eventHandlers.add(new AppsFlyerEventTracker());
        if (AppConstants.useCustomAnalytics) {
            analyticsManager.eventHandlers.add(new NoopEventHandler(analyticsManager.context));
        } else {
            // Uses the static instance set at the start of onCreate.
            analyticsManager.eventHandlers.add(new AnalyticsEventLogger(FirebaseAnalytics.getInstance(instance)));
        }

        // NotificationChannel exists only from Android O (API 26), which is why this version check
        // is here and NewApi is suppressed on onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // Notifications must be posted with the id "General Push" to use this channel; high
            // importance lets them make sound and show as heads-up.
            NotificationChannel mChannel = new NotificationChannel("General Push", "General Notification", NotificationManager.IMPORTANCE_HIGH);

            try {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .build();

                mChannel.enableVibration(true);
                mChannel.setVibrationPattern(new long[]{0});
                // The sound is addressed by an android.resource URI built from the package name
                // and the raw resource id.
                mChannel.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notification_sound), audioAttributes);
            } catch (Exception e) {
                // Sound setup is optional; the channel is created anyway
            }

            // Creating a channel whose id already exists does not add a second one, so running
            // this on each launch still leaves a single channel.
            notificationManager.createNotificationChannel(mChannel);
        }
        initialized = true;
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, never on production devices.
        super.onTerminate();
    }


}
