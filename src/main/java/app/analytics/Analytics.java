/*
 * Sets up analytics for the app: the constructor builds the shared database manager, a device
 * session, an event tracker and a session tracker, works out whether it runs in a secondary
 * process, and then either queues a first device registration or sends a device update when the OS
 * or app version has changed. track and trackSessionEvent each build device info from the session
 * payload and save the event through the tracker's store. Each flushes the tracker's queue only
 * when the save returns a positive result. setUser records a login event only when the session's
 * updateUser returns true.
 */
package app.analytics;

import android.app.ActivityManager;
import android.content.Context;

import app.analytics.db.DatabaseManager;
import app.device.DeviceRequest;
import app.device.DeviceSession;
import app.event.DeviceInfo;
import app.event.Event;
import app.event.EventTracker;
import app.http.HttpException;
import app.log.ErrorReporter;
import app.net.BackendHost;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class Analytics {

    /**
     * SessionTracker dereferences this in its callbacks, so it must be assigned before any
     * activity is resumed or a pending session end fires.
     */
    public static Analytics instance;
    public EventTracker store;
    public DeviceSession config;
    public SessionTracker lifecycleCallbacks;

    /**
     * True when this process's name contains a colon, as Android names an app's extra processes;
     * such a process only tracks events whose name contains "media".
     */
    public boolean secondaryProcess;
    /**
     * Effective session-tracking flag, forced to false in a secondary process whatever the caller
     * passed.
     */
    public boolean sessionTracking;

    public Analytics(Context context, String appKey, String appVersion, String userKey, String baseUrl, boolean sessionTracking) {
        // The events and device base is read through the backend host setting (ixtania.backend).
        baseUrl = BackendHost.resolve(baseUrl);

        //Create the shared database manager if it does not exist yet
        if (DatabaseManager.instance == null) {
            DatabaseManager.instance = new DatabaseManager(context);
        }

        config = new DeviceSession(context, appKey, appVersion, userKey, baseUrl);
        store = new EventTracker(context, baseUrl);
        lifecycleCallbacks = new SessionTracker();

        // Check if this process is different from the app process
        secondaryProcess = false;

        // Finds this process among the running app processes by pid; if the manager or the list is
        // null, or no entry matches, secondaryProcess stays false.
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        secondaryProcess = info.processName != null && info.processName.contains(":");
                        break;
                    }
                }
            }
        }

        this.sessionTracking = !this.secondaryProcess && sessionTracking;
        // The event queue is enabled only once the device is registered and has an adId; the adId
        // is handed to the queue either way, possibly null.
        boolean enable = this.config.registered && this.config.adId != null;
        this.store.queue.enabled = enable;
        this.store.queue.adId = this.config.adId;
        // Only the main process registers the store as the session listener and sends registration
        // or update requests.
        if (!secondaryProcess) {
            this.config.setListener(store);
            if (!config.registered) {
                // The record date is formatted in UTC with an English locale, so the string does
                // not depend on the device's time zone or language.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                TimeZone timeZone = TimeZone.getTimeZone("UTC");
                format.setTimeZone(timeZone);
                String date = format.format(new Date());
                config.recordDate = date;
                try {
                    String payload = config.buildDeviceJson();
                    config.requestQueue.enqueue(new DeviceRequest(config, null, payload, config.appInfo.baseUrl));
                } catch (HttpException e) {
                    // An offline enqueue is reported and no registration is queued.
                    ErrorReporter.getInstance().report(e);
                }
            } else {
                // For a registered device, compares the stored OS version, version code and
                // version name with the current ones; any difference sends an update.
                boolean different = config.osVersion.compareTo(config.deviceInfo.getOsVersion()) != 0;
                boolean unchanged = !different && config.versionCode == config.appInfo.versionCode;
                unchanged = unchanged && config.versionName.compareTo(config.appInfo.versionName) == 0;
                if (!unchanged) {
                    String updateType;
                    // Type "1" marks an OS change and wins when both the OS and the app version
                    // changed; "2" marks an app version change alone.
                    if (config.osVersion.compareTo(config.deviceInfo.getOsVersion()) != 0) {
                        updateType = "1";
                    } else {
                        updateType = "2";
                    }
                    config.sendRequest(updateType, null);
                }
            }
        }
    }

    /**
     * Outside a secondary process every event is saved; inside one, only events whose lower-cased
     * name contains "media", such as "Media_Play". A zero or negative save result skips the flush.
     */
    public void track(Event event) {
        if (!this.secondaryProcess || event.name.toLowerCase().contains("media")) {
            DeviceInfo deviceInfo = new DeviceInfo(this.config.buildPayload());
            if (this.store.store.saveEvent(event, deviceInfo) > 0L)
                this.store.queue.flush();
        }
    }

    /**
     * Used by SessionTracker for SESSION_STARTED and SESSION_ENDED; does nothing when session
     * tracking is off or in a secondary process.
     */
    public void trackSessionEvent(String eventName) {
        if (this.sessionTracking && !this.secondaryProcess) {
            DeviceInfo deviceInfo = new DeviceInfo(this.config.buildPayload());
            Event event = new Event(eventName);
            if (this.store.store.saveEvent(event, deviceInfo) > 0L)
                this.store.queue.flush();
        }
    }

    /**
     * Goes through track, so in a secondary process the USER_LOGGED_IN event is dropped, because
     * its name lacks "media".
     */
    public void setUser(String userId, String userName, String userType) {
        if (this.config.updateUser(userId, userName, userType)) {
            Event event = new Event("USER_LOGGED_IN");
            event.putParam("uid", userId);
            event.putParam("uname", userName);
            event.putParam("utype", userType);
            this.track(event);
        }
    }
}
