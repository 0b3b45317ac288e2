/*
 * Picks one active in-app campaign, fetches its payload and hands both to the controller through
 * controller.a(context, campaign, payload). execute walks a fixed chain of gates:
 * controller.b(context), controller.f(), a non-null active-campaign list, controller.a(context,
 * campaigns) and a non-null selection. It then builds an InAppRequest and asks the repository for
 * the payload. Any failed gate ends the task early with a log line, and no path sets
 * result.success, so the result keeps whatever state Task gave it.
 */
package app.inapp.show;

import android.content.Context;

import app.sdk.core.internal.executor.Task;
import app.sdk.core.internal.executor.TaskResult;
import app.sdk.log.LogDispatcher;
import app.sdk.log.SdkLogger;
import app.sdk.inapp.internal.CampaignSelector;
import app.sdk.inapp.internal.InAppComponents;
import app.sdk.inapp.internal.InAppUtils;
import app.inapp.data.InAppRepository;
import app.sdk.inapp.internal.model.CampaignPayload;
import app.sdk.inapp.internal.model.meta.Campaign;
import app.sdk.inapp.internal.model.network.InAppRequest;

import com.moengage.inapp.internal.InAppController;
import com.moe.pushlibrary.MoEHelper;

import java.util.List;

/**
 * Selects one of the active campaigns, fetches its payload and shows it.
 */
public class ShowInAppTask extends Task {

    /**
     * Held for the life of the task. It chooses one campaign from a candidate list, given the
     * stored sync state and the value returned by MoEHelper.a(context).b().
     */
    public CampaignSelector selector = new CampaignSelector();

    public ShowInAppTask(Context context) {
        super(context);
    }

    @Override
    public boolean canRetry() {
        return true;
    }

    @Override
    public String getTaskName() {
        return "CHECK_AND_SHOW_IN_APP_TASK";
    }

    @Override
    public TaskResult execute() {
        try {
            // 1) get active campaign list
            // 2) filter campaigns
            // 3) get campaign for display
            // 4)call fetch campaign payload
            // 5) create and show campaign
            InAppController controller = InAppController.d();

            SdkLogger.logVerbose("InApp_5.0.00_ShowInAppTask execute() : started execution");
            if (!controller.b(context)) {
                SdkLogger.logVerbose("InApp_5.0.00_ShowInAppTask execute() : InApp Module is disabled. Cannot show in-app.");
                return result;
            }

            if (! controller.f()) {
                SdkLogger.logVerbose("InApp_5.0.00_ShowInAppTask execute() : Cannot show trigger in-app as sync is pending");
                // This exit returns null instead of the shared result object, unlike the other
                // early exits in this method.
                return null;
            }

            InAppRepository repository = InAppComponents.getInstance().getRepository(context);

            Campaign selectedCampaign;
            InAppUtils.refreshState(context);
            // The list is read from the repository's cleaner field as it stands after
            // InAppUtils.refreshState, not queried from the DAO.
            List<Campaign> activeCampaigns = repository.cleaner.activeCampaigns;

            // Only null is checked here. An empty list still goes on to controller.a and the
            // selector.
            if (activeCampaigns == null) {
                SdkLogger.logVerbose("InApp_5.0.00_ShowInAppTask execute() : No active campaigns to show");
                return result;
            }

            boolean canShowCampaign = controller.a(context, activeCampaigns);
            if (!canShowCampaign) {
                return result;
            }
            selectedCampaign = selector.selectCampaign(activeCampaigns, repository.localRepository.getSyncState(), MoEHelper.a(context).b());
            if (selectedCampaign == null) {
                SdkLogger.logVerbose("InApp_5.0.00_ShowInAppTask execute() : Did not find any suitable campaign to show");
                return result;
            }
            InAppRequest inAppRequest = new InAppRequest(repository.localRepository.getDeviceInfo(),
                    selectedCampaign.meta.campaignId, controller.c(), MoEHelper.a(context).b());
            // The payload type stored in the selected campaign's meta is passed along with the
            // request. A null return means there is nothing to show.
            CampaignPayload payload = repository.fetchCampaignPayload(inAppRequest, selectedCampaign.meta.payloadConfig.payloadType);
            if (payload == null) {
                SdkLogger.logVerbose("InApp_5.0.00_ShowInAppTask execute() : Campaign Payload is empty. Cannot show campaign.");
                return result;
            }
            controller.a(context, selectedCampaign, payload);
            SdkLogger.logVerbose("InApp_5.0.00_ShowInAppTask execute() : execution complete");
        } catch (Exception e) {
            // Any exception is logged through the dispatcher and the task still returns result, so
            // a failure here ends the task without rethrowing. This includes a null nested field
            // such as selectedCampaign.meta.
            LogDispatcher dispatcher = SdkLogger.dispatcher;
            dispatcher.log(1, dispatcher.tag, "InApp_5.0.00_ShowInAppTask execute() : Exception ", e);
        }
        return result;
    }
}
