/*
 * Declares the local store for campaigns: lookups of active campaigns by id or trigger event, the
 * set of trigger event names, bulk add-or-update, show-stat updates, removal of expired rows and a
 * full clear. It also holds scalar timing and DND-window values and gives access to the SDK config
 * and a base request.
 */
package app.campaign.repository;

import app.sdk.campaign.internal.model.Campaign;
import app.sdk.campaign.internal.model.DndWindow;
import app.sdk.core.config.SdkConfigState;
import com.moe.remote.BaseRequest;

import java.util.List;
import java.util.Set;

import org.json.JSONException;

public interface CampaignRepository {

    List<String> getActiveCampaignIds2();

    Campaign getCampaignById2(String str);

    long getLastShowTime();

    long getLastSyncTime();

    long getMinimumDelay();

    boolean isDndEnabled();

    void removeExpiredCampaigns2();

    void setDndTime(DndWindow dndWindow);

    void setLastShowTime(long j);

    void setLastSyncTime(long j);

    void setMinimumDelay(long j);

    boolean updateCampaign(Campaign campaign);

    BaseRequest getBaseRequest() throws JSONException;

    DndWindow getDndTime();

    List<Campaign> getCampaignsForEvent2(String str);

    Set<String> getTriggerEvents2();

    void addOrUpdateCampaigns2(List<Campaign> list);

    SdkConfigState getConfig();

    void clearCampaignData();

}
