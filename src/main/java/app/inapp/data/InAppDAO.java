/*
 * Gives the in-app layer access to stored campaigns, device info and SDK state, and removes stored
 * notification data for campaigns whose deletion time has passed. The constructor builds an
 * InAppStore from the given context and config. The other methods read either the store's own
 * context and campaigns URI or the SDK instance manager. deleteExpiredCampaigns first has the
 * store mark expired campaigns, then queries for ids past their deletion time and deletes each one
 * through a NotificationStore.
 */
package app.inapp.data;

import android.content.Context;
import android.database.Cursor;

import app.core.SdkConfig;
import app.core.model.SdkConfigState;
import app.core2.model.DeviceInfo;
import app.core2.storage.NotificationStore;
import app.core2.storage.SdkInstanceManager;
import app.core2.utils.ImageUtils;
import app.dialog.RequestUtils;
import app.inapp.model.SyncState;
import app.sdk.log.SdkLogger;

import java.util.HashSet;

import org.json.JSONException;

/**
 * Data access object for in-app campaigns.
 */
public class InAppDAO {

    public final SdkConfig config;
    public InAppStore dbHelper;
    public final Context appContext;

    public InAppDAO(final Context context,
             final SdkConfig config) {
        // The store gets the same context and config that are kept below, but getDeviceInfo and
        // deleteExpiredCampaigns go through the store's context field rather than appContext.
        this.dbHelper = new InAppStore(context, config);
        this.appContext = context;
        this.config = config;
    }

    /**
     * Returns device information.
     *
     * @return device information json.
     */
    public DeviceInfo getDeviceInfo() throws JSONException {
        return RequestUtils.getDeviceInfo(dbHelper.context);
    }

    /**
     * Removes the stored data of campaigns whose deletion time has passed.
     */
    public void deleteExpiredCampaigns() {
        dbHelper.markExpiredCampaigns();
        final NotificationStore notificationStore = new NotificationStore(dbHelper.context);
        HashSet<String> campaignIds = null;
        Cursor cursor = null;
        try {
            // Only campaign_id is selected, for rows whose deletion_time is strictly earlier than
            // now in milliseconds; with now = 1000, a row at 999 is picked and a row at 1000 is
            // not.
            cursor = dbHelper.context.getContentResolver()
                    .query(dbHelper.campaignsUri, new String[]{"campaign_id"}, "deletion_time < ? ",
                            new String[]{String.valueOf(ImageUtils.currentMillis())}, null);
            if (cursor != null && cursor.moveToFirst()) {
                final HashSet<String> ids = new HashSet<>();
                do {
                    ids.add(cursor.getString(0));
                } while (cursor.moveToNext());
                // The set is assigned only after every row is read, so an empty cursor or an
                // exception part-way through leaves campaignIds null and nothing is deleted.
                campaignIds = ids;
            }
        } catch (Exception e) {
            SdkLogger.logger.error("InApp_5.0.00_InAppDAO campaignsEligibleForDeletion() : ", e);
        } finally {
            // Closing in finally releases the cursor even when the query or a row read throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        if (campaignIds != null) {
            for (String campaignId : campaignIds) {
                notificationStore.deleteCampaign(campaignId);
            }
        }
    }

    /**
     * Returns SDK settings.
     *
     * @return SDK settings
     */
    public SdkConfigState getSettings() {
        return SdkInstanceManager.getInstance(appContext, config).getSdkStatus();
    }

    /**
     * Gathers all relevant information required by the business logic module
     * for determining which In-App campaign to fetch.
     *
     * @return sync state.
     */
    public SyncState getSyncState() {
        // The sync state combines all stored campaigns, the last in-app shown time from
        // preferences and the current time taken at this call.
        return new SyncState(
                dbHelper.getCampaigns(),
                SdkInstanceManager.getInstance(appContext, config).preferences.getLastInAppShownTime(),
                ImageUtils.currentMillis());
    }
}
