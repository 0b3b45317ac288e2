/*
 * Contract that core calls into the separately loaded in-app module with, covering app and
 * activity lifecycle, incoming events, logout and saved state, plus a campaign fetch that returns
 * a response.
 */
package core.inapp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import core.model.CampaignRequest;
import core.model.CampaignResponse;
import com.moe.remote.Event;

public interface InAppHandler {

    void onAppOpen(Context context);

    void onAppClose(Context context);

    void onActivityStarted(Activity activity);

    void onActivityStopped(Activity activity);

    void onPayloadReceived(Context context, Event event);

    void onLogout(Context context);

    void onAppStateSaved(Context context, Bundle bundle);

    CampaignResponse fetchCampaign(CampaignRequest campaignRequest);
}
