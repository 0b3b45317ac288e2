/*
 * Runs as a retryable background task that decides whether in-app campaign meta is due for a
 * refresh and, if it is, fetches it through the repository. A successful fetch is followed by
 * local campaign cleanup, a call to controller.e(context), and a replay of each event from
 * controller.e() through controller.a(context, event). result.success mirrors the fetch outcome. A
 * skipped sync or an exception returns the result without setting it.
 */
package app.inapp.fetch;

import android.content.Context;

import app.sdk.core.internal.executor.Task;
import app.sdk.core.internal.executor.TaskResult;
import app.sdk.log.LogDispatcher;
import app.sdk.log.SdkLogger;
import com.moe.remote.Event;
import app.sdk.core.internal.utils.ImageUtils;
import app.sdk.inapp.internal.InAppComponents;
import app.inapp.data.InAppRepository;

import com.moengage.inapp.internal.InAppController;

/**
 * Fetches list of active campaigns(basic information) for inapp from server
 * when a sync is due.
 */
public class FetchMetaTask extends Task {

    public FetchMetaTask(Context context) {
        super(context);
    }

    /**
     * Marked retryable, unlike the trigger and state-update tasks in this package, which return
     * false.
     */
    @Override
    public boolean canRetry() {
        return true;
    }

    @Override
    public String getTaskName() {
        return "FETCH_IN_APP_META_TASK";
    }

    @Override
    public TaskResult execute() {
        try {
            SdkLogger.logVerbose("InApp_5.0.00_FetchMetaTask execute() : Fetching InApp Meta");
            InAppRepository inAppRepository = InAppComponents.getInstance().getRepository(context);
            InAppController controller = InAppController.d();
            long lastSyncTime = inAppRepository.localRepository.dao.getLastSyncTime();
            long currentTime = ImageUtils.now();
            // Worked example of the check below: lastSyncTime 1000, syncInterval 900 and
            // currentTime 1800 give 1900 >= 1800, so when controller.f() is true the fetch is
            // skipped. At currentTime 2000 the sum falls behind and the fetch runs. When
            // controller.f() is false the fetch runs whatever the timing.
            long syncInterval = inAppRepository.localRepository.dao.getSyncInterval();
            // sync is skipped only if a sync already happened and the sync interval has not elapsed yet
            boolean canSync = !(controller.f() && lastSyncTime + syncInterval >= currentTime);
            if (canSync) {
                boolean inAppFetchSuccess = inAppRepository.fetchCampaignMeta();
                if (inAppFetchSuccess) {
                    // Cleanup and the event replay run only after a successful fetch, so a failed
                    // fetch leaves stored campaigns untouched by these calls.
                    inAppRepository.localRepository.cleanCampaigns();
                    inAppRepository.cleanUp();
                    controller.e(context);
                    for (Event event : controller.e()) {
                        controller.a(context, event);
                    }
                }
                // controller.a() runs whether or not the fetch succeeded, before the outcome is
                // written to the result.
                controller.a();
                result.success = inAppFetchSuccess;
            } else {
                SdkLogger.logVerbose("InApp_5.0.00_FetchMetaTask execute() : Serve sync not required. Next Sync will happen at: " +
                        ImageUtils.formatDate(inAppRepository.localRepository.dao.getLastSyncTime()));

                // This skip path returns without touching result.success.
                return result;
            }
            SdkLogger.logVerbose("InApp_5.0.00_FetchMetaTask execute() : Task Complete");
            return result;
        } catch (Exception e) {
            LogDispatcher dispatcher = SdkLogger.dispatcher;
            dispatcher.log(1, dispatcher.tag, "InApp_5.0.00_FetchMetaTask execute() : Exception ", e);
        }
        return result;
    }
}
