/*
 * Tracks the user's current analytics session as one shared object per process. At construction it
 * loads the last saved session. On the first activity start, on notification clicks and on tracked
 * events it then decides whether to keep that session, change its traffic source, or batch pending
 * data and start a new one. Within this class, new sessions are made only by
 * batchAndCreateSession, which holds lock while batching and creating. appOpenProcessed is set by
 * onActivityStart and cleared by onAppClose, so only the first start after a close computes a
 * traffic source.
 */
package app.analytics3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;

import app.core.SdkConfig;
import app.sdk.core.internal.SessionManager;
import app.sdk.core.internal.config.CoreSettings;
import core.sync.DataManager;
import app.sdk.core.internal.instance.SdkInstanceManager;
import app.sdk.log.LogDispatcher;
import app.sdk.log.SdkLogger;
import com.moe.remote.Event;
import com.moe.remote.ExtraData;
import com.moe.remote.TrafficSource;
import app.sdk.core.internal.utils.ImageUtils;
import app.util.StringUtils;

import com.moengage.core.MoEngage;

import java.util.Set;
import java.util.UUID;

@RestrictTo(value={RestrictTo.Scope.LIBRARY_GROUP})
public class AnalyticsHelper {
    // Monitor for session replacement; Java monitors are reentrant, so updateSessionIfRequired can
    // call batchAndCreateSession while already holding it.
    public final Object lock = new Object();
    // Current session, replaced wholesale by createSession; null means none has been saved or
    // created yet, and every path here checks for that before reading it.
    public ExtraData session;
    public SessionManager sessionManager;
    // Volatile so the double-checked locking in getInstance cannot publish a partly constructed
    // object to another thread.
    public static volatile AnalyticsHelper instance;
    public Context context;
    // True once onActivityStart has run past its early returns, false again after onAppClose;
    // onEventTracked also reads it to tell whether the open has been handled.
    public boolean appOpenProcessed;

    public AnalyticsHelper(Context context) {
        this.context = context;
        // When getLastSession yields null, session stays null and the next update path creates a
        // fresh session instead of continuing an old one.
        this.session = SdkInstanceManager.getSdkInstance(context, SdkConfig.getInstance()).dbAdapter.getLastSession();
        this.sessionManager = new SessionManager();
    }

    // Lazy singleton with double-checked locking; only the context given on the first call is
    // stored, and contexts passed later are ignored.
    public static AnalyticsHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AnalyticsHelper.class) {
                if (instance == null) {
                    instance = new AnalyticsHelper(context);
                }
            }
        }
        return instance;
    }

    // Works out the traffic source for an app open once and passes it to updateSessionIfRequired.
    // When the SDK is disabled, it returns before setting appOpenProcessed, so a later start tries
    // again.
    @WorkerThread
    public void onActivityStart(Activity activity) {
        SdkLogger.logVerbose("Core_AnalyticsHelper onActivityStart() : Will try to process traffic information.");
        if (this.session != null) {
            SdkLogger.logVerbose(StringUtils.builder("Core_AnalyticsHelper onActivityStart() : Existing Session ").append(this.session.toString()).toString());
        }
        if (!SdkInstanceManager.getSdkInstance(activity.getApplicationContext(), SdkConfig.getInstance()).getSdkStatus().isEnabled) {
            SdkLogger.logVerbose("Core_AnalyticsHelper onActivityStart() : SDK Disabled.");
            return;
        }
        if (this.appOpenProcessed) {
            SdkLogger.logVerbose("Core_AnalyticsHelper onActivityStart() : App Open already processed. Ignoring");
            return;
        }
        try {
            SdkLogger.logVerbose("Core_AnalyticsHelper updateUserSessionIfRequired() : ");
            Context context = activity.getApplicationContext();
            CarouselAdvance helper = new CarouselAdvance();
            // Configured key names that both parsers use to find source fields in the URI or the
            // extras.
            Set<String> sourceKeys = CoreSettings.instance.getInstance().sourceKeys;
            Intent intent = activity.getIntent();
            // With a null intent this stays null, so updateSessionIfRequired receives null rather
            // than an empty source.
            TrafficSource source = null;
            if (intent != null) {
                Uri data = intent.getData();
                Bundle bundle = intent.getExtras();
                // A source from the intent data takes precedence over one from the extras.
                if (data != null) {
                    TrafficSource trafficSource = helper.sourceFromUri(data, sourceKeys);
                    if (!TrafficSource.isEmpty(trafficSource)) {
                        source = trafficSource;
                    }
                }
                TrafficSource extras;
                if (source == null && bundle != null && !TrafficSource.isEmpty(extras = helper.sourceFromExtras(bundle, sourceKeys))) {
                    source = extras;
                }
                // An intent that yields no source, such as a launcher start with no data or
                // matching extras, produces an empty TrafficSource instead of null.
                if (source == null) {
                    source = new TrafficSource();
                }
            }
            SdkLogger.logVerbose("Core_AnalyticsHelper updateUserSessionIfRequired() : Computed Source " + source);
            this.updateSessionIfRequired(context, source);
        }
        catch (Exception ex) {
            LogDispatcher dispatcher = SdkLogger.dispatcher;
            dispatcher.log(1, dispatcher.tag, "Core_AnalyticsHelper onAppOpen() : Exception: ", ex);
        }
        // Set even when parsing threw, so a failing intent is not reprocessed until onAppClose
        // clears the flag.
        this.appOpenProcessed = true;
    }

    @WorkerThread
    public final void batchAndCreateSession(Context context, TrafficSource trafficSource) {
        Object object = this.lock;
        synchronized (object) {
            SdkLogger.logVerbose("Core_AnalyticsHelper batchPreviousDataAndCreateNewSession() : Will try to batch data and create new session");
            DataManager.getInstance().batchData(context);
            this.createSession(context, trafficSource);
            return;
        }
    }

    // Only interactive events other than user attribute updates can affect the session. The checks
    // run in order: an unprocessed open with an expired session, the b_4 flag, no session, an
    // expired session, and otherwise a refresh of the last interaction time.
    public void onEventTracked(Event event, Context context) {
        try {
            SdkLogger.logVerbose("Core_AnalyticsHelper onEventTracked() : Will update last interaction time if required. Event: " + event.eventName);
            if (!SdkInstanceManager.getSdkInstance(context, SdkConfig.getInstance()).getSdkStatus().isEnabled) {
                SdkLogger.logVerbose("Core_AnalyticsHelper onEventTracked() : SDK disabled");
                return;
            }
            if (!event.isInteractive) {
                SdkLogger.logVerbose("Core_AnalyticsHelper onEventTracked() : No operation required. Tracked event is non-interactive");
                return;
            }
            if ("EVENT_ACTION_USER_ATTRIBUTE".equals(event.actionType)) {
                SdkLogger.logVerbose("Core_AnalyticsHelper updateSession() : Need not update session info since user attribute is tracked.");
                return;
            }
            // Before any app open is processed, a missing session is checked as if its last
            // interaction were at time 0; when that counts as expired, a new session starts with a
            // null source.
            if (!this.appOpenProcessed && this.sessionManager.isSessionExpired(this.session == null ? 0L : this.session.lastInteractionTime, CoreSettings.instance.getInstance().sessionTimeout, ImageUtils.currentTimeMillis())) {
                SdkLogger.logVerbose("Core_AnalyticsHelper onEventTracked() : Source not processed yet. Will create new session");
                this.batchAndCreateSession(context, null);
                return;
            }
            // While the static b_4 flag is set, the session is left alone and even its last
            // interaction time is not refreshed.
            if (MoEngage.b_4) {
                SdkLogger.logVerbose("Core_AnalyticsHelper updateSession() : App is in foreground no action required.");
                return;
            }
            if (this.session == null) {
                SdkLogger.logVerbose("Core_AnalyticsHelper onEventTracked() : No previous session. Will create a new session");
                this.batchAndCreateSession(context, null);
                return;
            }
            if (this.sessionManager.isSessionExpired(this.session.lastInteractionTime, CoreSettings.instance.getInstance().sessionTimeout, ImageUtils.currentTimeMillis())) {
                SdkLogger.logVerbose("Core_AnalyticsHelper onEventTracked() : Session has expired.");
                this.batchAndCreateSession(context, null);
                return;
            }
            // The refresh happens only in memory; onAppClose or the next createSession is what
            // saves it.
            long time = ImageUtils.currentTimeMillis();
            if (this.session != null) {
                this.session.lastInteractionTime = time;
            }
        }
        catch (Exception e) {
            LogDispatcher dispatcher = SdkLogger.dispatcher;
            dispatcher.log(1, dispatcher.tag, "Core_AnalyticsHelper onEventTracked() : Exception: ", e);
        }
    }

    // Builds a session with a random UUID id and the current time, passed both formatted and raw,
    // plus the given source, which may be null. It then saves the session through the SDK instance
    // and returns it.
    public final ExtraData createSession(Context context, TrafficSource trafficSource) {
        long time = ImageUtils.currentTimeMillis();
        this.session = new ExtraData(UUID.randomUUID().toString(), ImageUtils.formatDateTime(time), trafficSource, time);
        SdkLogger.logVerbose(StringUtils.builder("Core_AnalyticsHelper createAndPersistNewSession() : New session: ").append(this.session.toString()).toString());
        if (this.session != null) {
            SdkInstanceManager.getSdkInstance(context, SdkConfig.getInstance()).saveSession(this.session);
        }
        return this.session;
    }

    // Clears appOpenProcessed so the next onActivityStart computes a fresh source, then stamps now
    // as the last interaction time and saves the session. When the SDK is disabled, the flag stays
    // set.
    public void onAppClose(Context context) {
        SdkLogger.logVerbose("Core_AnalyticsHelper onAppClose() : ");
        if (!SdkInstanceManager.getSdkInstance(context, SdkConfig.getInstance()).getSdkStatus().isEnabled) {
            SdkLogger.logVerbose("Core_AnalyticsHelper onAppClose() : SDK disabled");
            return;
        }
        this.appOpenProcessed = false;
        long time = ImageUtils.currentTimeMillis();
        if (this.session != null) {
            this.session.lastInteractionTime = time;
        }
        if (this.session != null) {
            SdkInstanceManager.getSdkInstance(context, SdkConfig.getInstance()).saveSession(this.session);
        }
    }

    // Sends a notification's source through the same decision as an app open, but leaves
    // appOpenProcessed unchanged.
    public void onNotificationClicked(Context context, TrafficSource trafficSource) {
        try {
            SdkLogger.logVerbose("Core_AnalyticsHelper onNotificationClicked() : Source " + trafficSource);
            if (!SdkInstanceManager.getSdkInstance(context, SdkConfig.getInstance()).getSdkStatus().isEnabled) {
                SdkLogger.logVerbose("Core_AnalyticsHelper onNotificationClicked() : SDK disabled");
                return;
            }
            this.updateSessionIfRequired(context, trafficSource);
        }
        catch (Exception ex) {
            LogDispatcher dispatcher = SdkLogger.dispatcher;
            dispatcher.log(1, dispatcher.tag, "Core_AnalyticsHelper onNotificationClicked() : ", ex);
        }
    }

    // With no session, it batches and creates one. If isSameSession holds for now, it only
    // replaces the source in place. Otherwise it starts a new session when the old one has expired
    // or the source has changed.
    public final void updateSessionIfRequired(Context context, TrafficSource trafficSource) {
        Object object = this.lock;
        synchronized (object) {
            SdkLogger.logVerbose("Core_AnalyticsHelper updateSessionIfRequired() : New source: " + trafficSource);
            if (this.session == null) {
                SdkLogger.logVerbose("Core_AnalyticsHelper updateSessionIfRequired() : No saved session for user will create a new session.");
                this.batchAndCreateSession(context, trafficSource);
                return;
            }
            SdkLogger.logVerbose("Core_AnalyticsHelper updateSessionIfRequired() : Current Session: " + this.session);
            if (this.sessionManager.isSameSession(this.session, ImageUtils.currentTimeMillis())) {
                SdkLogger.logVerbose("Core_AnalyticsHelper updateSessionIfRequired() : Updating Traffic source.");
                // Changed in memory only; nothing is batched or saved at this point.
                this.session.trafficSource = trafficSource;
                SdkLogger.logVerbose("Core_AnalyticsHelper updateSessionIfRequired() : Updated session: " + this.session);
            } else {
                SdkLogger.logVerbose("Core_AnalyticsHelper updateSessionIfRequired() : Cannot update existing session, will create a new session if required.");
                if (this.sessionManager.isSessionExpired(this.session.lastInteractionTime, CoreSettings.instance.getInstance().sessionTimeout, ImageUtils.currentTimeMillis())) {
                    SdkLogger.logVerbose("Core_AnalyticsHelper updateSessionIfRequired() : Previous session has expired. Will create a new session");
                    this.batchAndCreateSession(context, trafficSource);
                    return;
                }
                TrafficSource previousSource = this.session.trafficSource;
                if (this.sessionManager.isSourceChanged(previousSource, trafficSource)) {
                    SdkLogger.logVerbose("Core_AnalyticsHelper updateSessionIfRequired() : Source changed. will create a new session");
                    this.batchAndCreateSession(context, trafficSource);
                }
                // Reached when the session is neither the same nor expired and the source has not
                // changed: the old session and its old source are kept.
                return;
            }
        }
    }
}
