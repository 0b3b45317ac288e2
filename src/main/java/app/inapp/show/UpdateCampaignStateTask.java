/*
 * Records a display or a dismissal of one stored campaign by rewriting its CampaignState row, then
 * runs the repository's cleanUp. A DISPLAY increments the shown count, stamps the current time and
 * also updates the DAO's last-updated time. A DISMISS keeps the count and timestamp but sets the
 * flag to true. result.success is true only when the DAO reports at least one updated row.
 */
package app.inapp.show;

import android.content.Context;

import app.sdk.core.internal.executor.Task;
import app.sdk.core.internal.executor.TaskResult;
import app.sdk.log.SdkLogger;
import app.sdk.core.internal.utils.ImageUtils;
import app.sdk.inapp.internal.InAppComponents;
import app.inapp.data.InAppRepository;
import app.sdk.inapp.internal.data.LocalRepository;
import app.sdk.inapp.internal.model.enums.ActionType;
import app.sdk.inapp.internal.model.meta.Campaign;
import app.sdk.inapp.internal.model.meta.CampaignState;

public class UpdateCampaignStateTask extends Task{

    public String campaignId;
    public ActionType state;
    /**
     * False after construction. When set to true, updates for campaigns whose template type is not
     * SELF_HANDLED are ignored.
     */
    public boolean selfHandledOnly;

    public UpdateCampaignStateTask(Context context, ActionType state, String campaignId) {
        super(context);
        this.campaignId = campaignId;
        this.state = state;
        selfHandledOnly = false;
    }

    @Override
    public boolean canRetry() {
        return false;
    }

    @Override
    public String getTaskName() {
        return "UPDATE_CAMPAIGN_STATE_TASK";
    }

    @Override
    public TaskResult execute() {
        try {
            // 1) get campaign with given id from db
            // 2) update state
            // 3) log update
            SdkLogger.logVerbose("InApp_5.0.00_UpdateCampaignStateTask execute() : Will log updated in-app state " + state+
                     " for campaign id " + campaignId);
            // The time is read once, so on a DISPLAY the state timestamp and the DAO last-updated
            // value are equal.
            long currentTime = ImageUtils.now();
            InAppRepository repository = InAppComponents.getInstance().getRepository(context);
            LocalRepository localRepository = repository.localRepository;
            Campaign campaign = localRepository.dao.findCampaignById(campaignId);
            if (campaign == null) {
                SdkLogger.logVerbose("InApp_5.0.00_UpdateCampaignStateTask execute() : Campaign not found. Cannot update stats.");
                return result;
            }

            if(selfHandledOnly && !campaign.meta.templateType.equals("SELF_HANDLED")) {
                SdkLogger.logVerbose("InApp_5.0.00_UpdateCampaignStateTask execute() : Expected template type was self-handled. Not a self handled campaign will ignore update.");
                return result;
            }

            CampaignState newState = null;
            CampaignState currentState = campaign.state;
            switch (state) {
                case DISPLAY:
                    // Example: a state with count 3 becomes count 4, with the timestamp set to
                    // currentTime and the flag unchanged.
                    newState = new CampaignState(currentState.count + 1L, currentTime, currentState.flag);
                    repository.localRepository.dao.setLastUpdated(currentTime);
                    break;
                case DISMISS:
                    // Dismissal keeps the count and timestamp, so the last display time survives
                    // the dismissal.
                    newState = new CampaignState(currentState.count, currentState.timestamp, true);
                    break;
            }
            // The update is keyed by the id stored in the campaign's meta, not by the constructor
            // argument. cleanUp runs whatever the returned row count.
            int count = repository.localRepository.dao.updateCampaignState(newState, campaign.meta.campaignId);
            repository.cleanUp();
            if (count > 0) {
                result.success = true;
            }
            SdkLogger.logVerbose("InApp_5.0.00_UpdateCampaignStateTask execute() : Updated in-app state for campaign id: "
                    + campaignId + "updated campaign: " + count);
        } catch (Exception e) {
            SdkLogger.dispatcher.logError("InApp_5.0.00_UpdateCampaignStateTask execute() : ", e);
        }
        return result;
    }
}
