/*
 * Clears a campaign's stored notification entry when an event bundle arrives. It parses the bundle
 * into a payload and stops early for a missing campaign id or a silent push. Otherwise it removes
 * that id from the NotificationStore if present. Any exception is logged and not rethrown.
 */
package app.push.helper;

import android.content.Context;
import android.os.Bundle;

import app.sdk.log.SdkLogger;
import app.push.base.core.store.NotificationStore;
import app.push.base.core.task.Task2;
import app.push.base.core.utils.ImageUtils;
import app.push.core.helper.rich.PayloadParser;
import app.push.core.payload.PushPayload;

public final class CampaignTask implements Task2 {

    public final Context context;

    public final Bundle eventPayload;

    public CampaignTask(Bundle bundle, Context context) {
        this.eventPayload = bundle;
        this.context = context;
    }

    @Override
    public void execute() {
        try {
            PushPayload payload = new PayloadParser().parse(eventPayload);
            String campaignId = payload.campaignId;
            // Despite its name, this flag is true when the campaign id is empty; the branch below
            // returns in that case.
            boolean folderName = ImageUtils.isEmpty(campaignId);
            if (!folderName) {  // !isEmpty(campaignId)
                if (payload.isSilent) return;
            } else {
                return;
            }
            NotificationStore base = new NotificationStore(context);
            String quotedReviewId = payload.campaignId;
            // Removal happens only when the id is already stored; an unknown id ends the task with
            // no change.
            if (base.contains(quotedReviewId)) {
                base.remove(quotedReviewId);
            } else {
                return;
            }
        } catch (Exception e) {
            // Parsing or store failures end here, so a bad bundle never propagates to the task
            // runner.
            SdkLogger.dispatcher.logVerboseWithCause("PushBase_5.0.01_MoEngageNotificationUtils execute() : ", e);
        }
    }
}
