/*
 * Selects one self-handled campaign and passes its payload to controller.b(payload). It runs the
 * same first gates as the regular show task, controller.b(context) and controller.f(), and then
 * also requires an InAppMessageListener on InAppSdk. Candidates come from
 * repository.cleaner.selfHandledCampaigns. The payload is fetched with fetchSelfHandledPayload,
 * which takes no payload type. result.success becomes true only after the payload has been passed
 * on.
 */
package app.inapp.show;

import android.content.Context;

import app.sdk.core.internal.executor.Task;
import app.sdk.core.internal.executor.TaskResult;
import app.sdk.log.LogDispatcher;
import app.sdk.log.SdkLogger;
import app.sdk.inapp.InAppSdk;
import app.sdk.inapp.internal.CampaignSelector;
import app.sdk.inapp.internal.InAppComponents;
import app.inapp.data.InAppRepository;
import app.sdk.inapp.internal.model.CampaignPayload;
import app.sdk.inapp.internal.model.meta.Campaign;
import app.sdk.inapp.internal.model.network.InAppRequest;
import app.inapp.listener.InAppMessageListener;

import com.moengage.inapp.internal.InAppController;
import com.moe.pushlibrary.MoEHelper;

import java.util.List;

public class ShowSelfHandledInAppTask extends Task {

    public CampaignSelector selector = new CampaignSelector();

    public ShowSelfHandledInAppTask(Context context){
        super(context);
    }

    @Override
    public boolean canRetry() {
        return true;
    }

    @Override
    public String getTaskName() {
        return "CHECK_AND_SHOW_SELF_HANDLED_IN_APP_TASK";
    }

    @Override
    public TaskResult execute() {
        try {
            SdkLogger.logVerbose("ShowSelfHandledInAppTask execute() : started execution");

            InAppController controller = InAppController.d();
            InAppRepository repository = InAppComponents.getInstance().getRepository(context);

            // The listener is read before the controller checks but tested only after them, so a
            // missing listener is reported only when both checks pass.
            InAppMessageListener listener = InAppSdk.getInstance().listener;
            if (!controller.b(context)) {
                SdkLogger.logVerbose("ShowSelfHandledInAppTask execute() : InApp Module is disabled. Cannot show in-app.");
                return result;
            }

            if (!controller.f()) {
                SdkLogger.logVerbose("ShowSelfHandledInAppTask execute() : Cannot show trigger in-app as sync is pending");
                // Returns null, not result, unlike the other early exits in this method.
                return null;
            }

            if(listener == null) {
                SdkLogger.logWarn("ShowSelfHandledInAppTask execute() : InAppMessageListener not set. Cannot pass self-handled callback, ignoring request.");
                return result;
            }

            List<Campaign> activeCampaigns  = repository.cleaner.selfHandledCampaigns;
            // Only null stops the task here. An empty list goes to the selector, whose null return
            // is handled below. Unlike ShowInAppTask, no InAppUtils.refreshState call or
            // controller.a(context, campaigns) check runs before selection.
            if(activeCampaigns == null) {
                SdkLogger.logVerbose("ShowSelfHandledInAppTask execute() : No active campaigns to show");
                return result;
            }

            Campaign selectedCampaign = selector.selectCampaign(activeCampaigns, repository.localRepository.getSyncState(), MoEHelper.a(context).b());
            if (selectedCampaign == null) {
                SdkLogger.logVerbose("ShowSelfHandledInAppTask execute() : Did not find any suitable campaign to show");
                return result;
            }
            InAppRequest inAppRequest = new InAppRequest(repository.localRepository.getDeviceInfo(),
                    selectedCampaign.meta.campaignId, controller.c(), MoEHelper.a(context).b());
            CampaignPayload payload = repository.fetchSelfHandledPayload(inAppRequest);
            if (payload == null) {
                SdkLogger.logVerbose("ShowSelfHandledInAppTask execute() : Campaign Payload is empty. Cannot show campaign.");
                return result;
            }

            controller.b(payload);
            // Success is set only on this path. Every early return and any caught exception leave
            // it untouched.
            result.success = true;
            SdkLogger.logVerbose("ShowSelfHandledInAppTask execute() : execution completion");
        } catch(Exception e) {
            LogDispatcher dispatcher = SdkLogger.dispatcher;
            dispatcher.log(1, dispatcher.tag, "ShowSelfHandledInAppTask execute() : ", e);
        }
        return result;
    }
}
