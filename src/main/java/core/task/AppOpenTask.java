/*
 * Background task named APP_OPEN, run at once, that passes the app-open signal out in a fixed
 * order. First it passes the EVENT_ACTION_ACTIVITY_START string and empty UserAttributes to
 * MoEHelper. Then come the geofence, in-app, PushAmp, PushManager and RttManager steps, an
 * optional app-state observer, pending responses, and finally an advertising-id check. All steps
 * share one try block, so an exception in any step skips the steps after it and is logged as an
 * error. The inherited taskResult is returned regardless.
 */
package core.task;

import android.content.Context;

import app.core.SdkConfig;
import app.core.UserAttributes;
import app.dialog.DeviceUtils;
import app.response.ModuleState;
import app.response.handler.ResponseHandler;
import app.service.binder.ServerEndpoint;
import app.sdk.log.SdkLogger;
import core.appstate.AppStateManager;
import core.appstate.AppStateObserver;
import core.executor.BaseTask;
import core.executor.TaskResult;
import core.repository.SdkInstanceManager;
import core.utils.ImageUtils;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.internal.push.PushManager;
import com.moengage.core.internal.push.pushamp.PushAmpManager;
import core.geofence.GeofenceManager;
import core.inapp.InAppManager;
import core.rtt.RttManager;

public class AppOpenTask extends BaseTask {


    @Override
    public boolean isDelayed() {
        return false;
    }

    @Override
    public String getTaskName() {
        return "APP_OPEN";
    }

    public AppOpenTask(Context context) {
        super(context);
    }

    @Override
    public TaskResult execute() {

        try {

            MoEHelper.a(context).a("EVENT_ACTION_ACTIVITY_START", new UserAttributes());

            // pass it to geofence.
            GeofenceManager.getInstance().onAppOpen(context);
            // Pass it to InApp module
            InAppManager inAppManager = InAppManager.getInstance();
            // Checked here because the in-app handler may be null or switched off; calling it
            // without this check would skip those rules.
            if (inAppManager.isInAppAvailable(context)) {
                inAppManager.handler.onAppOpen(context);
            }
            // Pass it to PushAmp module
            PushAmpManager.getInstance().onAppOpen(context);

            PushManager.a().a(context);

            // pass it to rtt.
            RttManager.getInstance().onAppOpen(context);

            // No observer registered means no app-state listener to notify.
            AppStateObserver appStateObserver = AppStateManager.getInstance().observer;
            if (appStateObserver != null) {
                appStateObserver.onAppOpen(context);
            }

            // Runs after every module has seen app-open.
            ResponseHandler.getInstance(context).processPendingResponses();

            updateAdvertisingId();
        } catch (Exception e) {
            SdkLogger.dispatcher.logError("Core_AppOpenTask execute() : ", e);
        }

        return taskResult;
    }

    /**
     * Tracks the advertising id and the limit ad tracking state when they have changed.
     */
    public final void updateAdvertisingId() {
        ModuleState moduleState = SdkInstanceManager.getInstance(context, SdkConfig.getInstance());
        SdkConfig config = SdkConfig.getInstance();

        // With GAID collection off, nothing is read, tracked or stored.
        if (!config.trackingOptOut.gaidCollectionEnabled) {
            SdkLogger.logInfo("Core_AppOpenTask : Opted out of GAID Collection");
            return;
        }

        String currentGaid = moduleState.getAdvertisingId();
        int isLatEnabledCurrent = moduleState.advertisingStore.getLatStatus();

        // As the uses below show, host carries the advertising id and port the limit-ad-tracking
        // flag.
        final ServerEndpoint currentInfo = DeviceUtils.getAdvertisingInfo(context);

        // Invalid info stops here, so the stored values are kept as they are.
        if (currentInfo.isInvalid()) {
            return;
        }

        // Only a non-empty id that is new or differs from the stored one is tracked and saved. For
        // example, stored id empty and current "x" leads to tracking and saving; the same id twice
        // does nothing.
        if (!ImageUtils.isNullOrEmpty(currentInfo.host) && (
                ImageUtils.isNullOrEmpty(currentGaid) || !currentInfo.host.equals(currentGaid))) {
            MoEHelper.a(context).a("MOE_GAID", currentInfo.host);
            moduleState.setAdvertisingId(currentInfo.host);
        }

        // Any change in the flag, for example stored 0 and current 1, is tracked as the string "1"
        // and saved, so the next open with 1 sends nothing.
        if (currentInfo.port != isLatEnabledCurrent) {
            MoEHelper.a(context).a("MOE_ISLAT", Integer.toString(currentInfo.port));
            int latStatus = currentInfo.port;
            moduleState.advertisingStore.setLatStatus(latStatus);
        }

    }


}
