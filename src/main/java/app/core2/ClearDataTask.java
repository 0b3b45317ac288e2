/*
 * Clears stored SDK data when the task runs, in a fixed order. It first wipes the repository
 * storage, then resets the analytics session and user data unless the compliance type is GDPR, and
 * finally clears geofence data if a handler is set. Any exception ends the remaining steps and is
 * logged with the helper's tag.
 */
package app.core2;

import android.content.Context;

import app.core.SdkConfig;
import app.analytics3.AnalyticsHelper;
import core.geofence.GeofenceHandler;
import core.geofence.GeofenceManager;
import app.sdk.log.LogDispatcher;
import app.sdk.log.SdkLogger;
import app.sdk.base.core2.model.ComplianceType;
import app.sdk.base.core2.repository.SdkInstanceManager;
import app.sdk.base.core2.task.Task2;

public final class ClearDataTask implements Task2 {

    public final ComplianceType complianceType;

    public final ComplianceHelper helper;

    public final Context context;

    public ClearDataTask(ComplianceHelper helper, Context context, ComplianceType complianceType) {
        this.helper = helper;
        this.context = context;
        this.complianceType = complianceType;
    }

    @Override
    public final void execute() {
        SdkLogger.logVerbose(helper.tag + " clearData() : Clearing data");
        try {
            SdkInstanceManager.getRepository(context, SdkConfig.getConfig()).storage.clearData();

            // Under GDPR the analytics session and user data are kept. Every other compliance type
            // also drops them.
            if (complianceType != ComplianceType.GDPR) {
                AnalyticsHelper analyticsHelper = AnalyticsHelper.getInstance(context);
                analyticsHelper.session = null;
                SdkInstanceManager.getRepository(analyticsHelper.context, SdkConfig.getConfig())
                        .storage.clearUserData();
            }

            GeofenceManager geofenceManager = GeofenceManager.getInstance();
            GeofenceHandler handler = geofenceManager.handler;
            // The handler is read from the singleton manager and may be null, in which case
            // geofence cleanup is skipped without error.
            if (handler != null) {
                handler.clearData(context);
            }
        } catch (Exception e1) {
            String message = helper.tag + " clearData() : ";
            LogDispatcher dispatcher = SdkLogger.dispatcher;
            dispatcher.dispatch(1, dispatcher.tag, message, e1);
        }
    }
}
