/*
 * Handles one tracked event. If the event's name is among the repository's trigger events, the
 * campaigns registered for that event are filtered by each campaign's attribute condition, one is
 * selected, and its payload is fetched with the event attached. Self-handled payloads go to
 * controller.b(payload), and all others go to controller.a(context, campaign, payload). The
 * controller is captured once in the constructor and reused by execute. evaluateCondition runs
 * each campaign's filter rule through a ConditionEvaluator over the event attributes and treats a
 * missing or empty rule as a match.
 */
package app.inapp.show;

import android.content.Context;

import app.dialog.DeviceUtils;
import app.sdk.core.internal.executor.Task;
import app.sdk.core.internal.executor.TaskResult;
import app.sdk.log.SdkLogger;
import com.moe.remote.Event;
import app.sdk.core.internal.utils.ImageUtils;
import app.sdk.evaluator.ConditionEvaluator;
import app.sdk.inapp.internal.CampaignSelector;
import app.sdk.inapp.internal.InAppComponents;
import app.sdk.inapp.internal.InAppUtils;
import app.inapp.data.InAppRepository;
import app.sdk.inapp.internal.model.CampaignPayload;
import app.sdk.inapp.internal.model.EventInfo;
import app.sdk.inapp.internal.model.meta.Campaign;
import app.sdk.inapp.internal.model.meta.CampaignFilter;
import app.sdk.inapp.internal.model.network.InAppRequest;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.inapp.internal.InAppController;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * Shows an in-app campaign triggered by the given event. The task result is marked
 * successful once a campaign payload is available to show.
 */
public class ShowTriggerInAppTask extends Task {

    public Event event;
    /**
     * Captured once at construction from InAppController.d(). execute uses this field for most
     * calls, while the self-handled branch calls InAppController.d() again.
     */
    public InAppController controller;

    public ShowTriggerInAppTask(Context context, Event event) {
        super(context);
        this.event = event;
        controller = InAppController.d();
    }

    @Override
    public boolean canRetry() {
        // Returns false, unlike the fetch and show tasks in this package.
        return false;
    }

    @Override
    public String getTaskName() {
        return "CHECK_AND_SHOW_TRIGGER_BASED_IN_APP_TASK";
    }

    @Override
    public TaskResult execute() {
        SdkLogger.logVerbose("InApp_5.0.00_ShowTriggerInAppTask execute() : started execution");
        try {
            if(!controller.b(context)) {
                SdkLogger.logVerbose("InApp_5.0.00_ShowTriggerInAppTask execute() : InApp Module is disabled. Cannot show in-app.");
                return result;
            }

            if (!controller.f()) {
                SdkLogger.logVerbose("InApp_5.0.00_ShowTriggerInAppTask execute() : Cannot show trigger in-app as sync is pending");
                // This exit and the not-a-trigger and no-campaign exits below return null rather
                // than the shared result.
                return null;
            }

            InAppUtils.refreshState(context);
            InAppRepository repository = InAppComponents.getInstance().getRepository(context);
            CampaignSelector selector = new CampaignSelector();

            Set<String> triggerEvents = repository.cleaner.triggerEvents;
            // A null trigger-event set means no event qualifies. Otherwise the event name must be
            // an exact member of the set.
            if(triggerEvents == null || !triggerEvents.contains(event.name)) {
                SdkLogger.logVerbose("InApp_5.0.00_ShowTriggerInAppTask execute() : Given event is not a trigger event, event name: " + event.name);
                return null;
            }

            List<Campaign> campaigns = repository.localRepository.dao.findCampaignsByEvent(event.name);
            // Only null counts as no campaigns. An empty list runs the loop zero times, leaves
            // customFilterCampaigns empty and exits at the size check below.
            if(campaigns == null) {
                SdkLogger.logVerbose("InApp_5.0.00_ShowTriggerInAppTask execute() : No campaign for given event, This is strange.");
                return null;
            }

            List<Campaign> customFilterCampaigns = new ArrayList<>();

            // check event attributes against each campaign's filter condition to get final list of campaigns
            for(Campaign campaign: campaigns) {
                // The attributes are converted to JSON inside the loop, so each campaign's
                // evaluation gets its own JSONObject built from the same event.attributes.
                JSONObject userAttributes = DeviceUtils.toJson(event.attributes);
                // A campaign is kept only when evaluateCondition returns true. An exception during
                // evaluation yields false, so that campaign is dropped rather than aborting the
                // loop.
                if(evaluateCondition(campaign.meta.filter, userAttributes)) {
                    customFilterCampaigns.add(campaign);
                }
            }

            if(customFilterCampaigns.size() == 0) {
                SdkLogger.logVerbose("InApp_5.0.00_ShowTriggerInAppTask execute() : No campaign satisfies the filter condition.");
                return result;
            }

            boolean canShowCampaign = controller.a(context, customFilterCampaigns);
            if (!canShowCampaign) {
                return result;
            }

            Campaign selectedCampaign = selector.selectCampaign(customFilterCampaigns, repository.localRepository.getSyncState(), MoEHelper.a(context).b());
            if (selectedCampaign == null) {
                SdkLogger.logVerbose("InApp_5.0.00_ShowTriggerInAppTask execute() : Did not find any suitable in-app");
                return result;
            }
            // Unlike the requests built by the other show tasks, this one carries an EventInfo
            // with the event name, its attributes as JSON and the time from
            // ImageUtils.nowMillis().
            InAppRequest inAppRequest = new InAppRequest(repository.localRepository.getDeviceInfo(), selectedCampaign.meta.campaignId,
                    controller.c(), MoEHelper.a(context).b(),
                    new EventInfo(event.name, DeviceUtils.toJson(event.attributes), ImageUtils.nowMillis()));
            CampaignPayload payload = repository.fetchCampaignPayload(inAppRequest, selectedCampaign.meta.payloadConfig.payloadType);
            if(payload == null) {
                SdkLogger.logVerbose("InApp_5.0.00_ShowTriggerInAppTask execute() : Campaign Payload is empty. Cannot show campaign.");
                return result;
            }

            // Success is set before the hand-off, so it stays true even if templateType is null
            // and the equals call below throws into the catch block, or if the display call fails.
            result.success = true;
            if(payload.templateType.equals("SELF_HANDLED")) {
                InAppController.d().b(payload);
            } else {
                controller.a(context, selectedCampaign, payload);
            }
            SdkLogger.logVerbose("InApp_5.0.00_ShowTriggerInAppTask execute() : execution completed");
        } catch (Exception e) {
            SdkLogger.dispatcher.logError("InApp_5.0.00_ShowTriggerInAppTask execute() : ", e);
        }
        return result;
    }

    /**
     * Returns true without building an evaluator when the rule's condition JSON is null or has
     * length 0, and otherwise returns the evaluator's verdict. Any exception, including a null
     * filter, rule or attributes object, leaves the result false. For example, an empty condition
     * matches every event, while an evaluator error rejects the campaign.
     */
    public final boolean evaluateCondition(CampaignFilter filter, JSONObject attributes) {
        boolean result = false;
        try {
            SdkLogger.logVerbose("InApp_5.0.00_ShowTriggerInAppTask execute() : Attribute JSON for evaluation" +
                    attributes.toString());
            if (filter.rule.conditionJson == null || filter.rule.conditionJson.length() == 0) {
                return true;
                // if no condition is passed then show campaign
            }
            ConditionEvaluator evaluator = new ConditionEvaluator(filter.rule.conditionJson, attributes);
            result = evaluator.evaluate();
        } catch (Exception e) {
            SdkLogger.dispatcher.logError("InApp_5.0.00_ShowTriggerInAppTask evaluateCondition() : ", e);
        }
        SdkLogger.logVerbose("InApp_5.0.00_ShowTriggerInAppTask evaluateCondition() : Evaluation result: " + result);
        return result;
    }
}
