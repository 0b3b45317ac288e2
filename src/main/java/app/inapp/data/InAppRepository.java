/*
 * Coordinates in-app network calls with local storage. Each fetch first returns early when the SDK
 * is disabled or the account is not enabled. It then builds a request, sends it through the
 * dependencies' API manager and parses the reply with the dependencies' store. A successful meta
 * sync writes the sync time, campaigns, interval and delay into the DAO's store. Payload fetches
 * log delivery failures when the reply reports a missing mandatory parameter or a code other than
 * 200 or 409. deleteAllData wipes campaign notification data, campaign rows, the last sync key and
 * stats, then runs the cleaner.
 */
package app.inapp.data;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;

import app.core.SdkConfig;
import app.core2.account.CoreSettings;
import app.core2.storage.NotificationStore;
import app.core2.storage.SdkInstanceManager;
import app.core2.utils.ImageUtils;
import app.inapp.DeliveryLogger;
import app.inapp.fetch.InAppDependencies;
import app.inapp.model.CampaignPayload;
import app.inapp.model.network.CampaignRequest;
import app.inapp.model.network.CampaignResponse;
import app.inapp.model.network.MetaRequest;
import app.inapp.model.network.MetaResponse;
import app.inapp.model.network.TestCampaignResponse;
import app.sdk.log.LogWriter;
import app.sdk.log.SdkLogger;
import inapp.provider.InAppV3Contract;

import java.util.HashSet;

/**
 * Repository for In-App campaigns.
 */
public class InAppRepository {

    public final InAppDAO dao;

    public final InAppDependencies apiClient;

    public final CampaignCleaner cleaner;

    public InAppRepository(final InAppDAO dao,
            final InAppDependencies apiClient,
            final CampaignCleaner cleaner) {
        new Object();
        this.dao = dao;
        this.apiClient = apiClient;
        this.cleaner = cleaner;
    }

    /**
     * Returns null when the SDK or account is disabled, or when building, sending or parsing
     * throws; otherwise it returns whatever the parser produced for this test campaign id.
     */
    @Nullable
    @WorkerThread
    public TestCampaignResponse fetchTestCampaignPayload(String campaignId) {
        try {
            if (!dao.getSettings().isSdkEnabled) {
                SdkLogger.logDebug("InApp_5.0.00_InAppRepository fetchTestCampaignPayload() : SDK disabled");
                return null;
            }

            if (!CoreSettings.instance.getAccountState().isEnabled) {
                SdkLogger.logDebug("InApp_5.0.00_InAppRepository"
                        + " fetchTestCampaignPayload() : "
                        + "Account blocked will not make api call.");
                return null;
            }

            // Device info comes through the DAO; a JSONException there is caught below and gives
            // null.
            final CampaignRequest requestPayload = new CampaignRequest(dao.getDeviceInfo(), campaignId);

            return apiClient.store.parseTestCampaignResponse(
                    apiClient.apiManager.fetchTestCampaign(requestPayload));
        } catch (Exception e) {
            SdkLogger.logger.error("InApp_5.0.00_InAppRepository fetchTestCampaignPayload() : Exception ", e);
        }

        return null;
    }

    /**
     * Fetches self handled campaign payload.
     * <p>
     * Fetch API of self handled campaigns.
     *
     * @param cp payload for API call.
     * @return retrieved payload or null on error or if no campaigns are available
     */
    @Nullable
    @WorkerThread
    public CampaignPayload fetchSelfHandledPayload(CampaignRequest cp) {
        if (!dao.getSettings().isSdkEnabled) {
            SdkLogger.logDebug("InApp_5.0.00_InAppRepository fetchSelfHandledPayload() : SDK disabled");
            return null;
        }

        if (!CoreSettings.instance.getAccountState().isEnabled) {
            SdkLogger.logDebug("InApp_5.0.00_InAppRepository"
                    + " fetchSelfHandledPayload() : "
                    + "Account blocked will not make api call.");
            return null;
        }

        // This method has no try/catch, so an exception from the API call or the parser reaches
        // the caller instead of becoming null.
        final CampaignResponse response = apiClient.store.parseSelfHandledResponse(
                apiClient.apiManager.fetchCampaignPayload(cp));
        // On success the parsed payload is returned as is, and it may itself be null.
        if (response.isSuccessful) {
            return response.payload;
        }

        // Both failure logs can fire for one response; an unsuccessful reply with a missing
        // parameter and code 400 logs DLV_MAND_PARM_MIS and then DLV_API_FLR.
        if (response.isMandatoryParamMissing) {
            DeliveryLogger.getInstance().logDeliveryFailure(cp.campaignId, ImageUtils.getTimeStamp(), "DLV_MAND_PARM_MIS");
        }

        // Codes 409 and 200 skip the API failure log, so an unsuccessful reply with code 409
        // returns null without a DLV_API_FLR entry.
        if (response.responseCode != 409 && response.responseCode != 200) {
            DeliveryLogger.getInstance().logDeliveryFailure(cp.campaignId, ImageUtils.getTimeStamp(), "DLV_API_FLR");
        }

        return null;
    }

    /**
     * Fetches campaign payload.
     * <p>
     * Checks that the SDK is enabled and the account isn't blocked, then makes the API call
     * to fetch the campaign payload.
     * </p>
     *
     * @param payload     payload for API call.
     * @param isProviding true if the campaign is persistent.
     * @return retrieved payload or null on error or if no campaigns are available
     */
    @Nullable
    @WorkerThread
    public CampaignPayload fetchCampaignPayload(CampaignRequest payload, boolean isProviding) {
        try {
            if (!dao.getSettings().isSdkEnabled) {
                SdkLogger.logDebug("InApp_5.0.00_InAppRepository fetchCampaignPayload() : SDK disabled");
                return null;
            }

            SdkLogger.logDebug("InApp_5.0.00_InAppRepository fetchCampaignPayload() : Will try to fetch campaign payload.");
            if (!CoreSettings.instance.getAccountState().isEnabled) {
                SdkLogger.logDebug("$tag fetchCampaignPayload() : "
                        + "Account blocked will not make api call.");
                return null;
            }

            final CampaignResponse response = apiClient.store.parseCampaignPayload(
                    apiClient.apiManager.fetchCampaignPayload(payload));

            if (response.isSuccessful) {
                final CampaignPayload field = response.payload;
                // A primaryWidget of -1 rejects the payload only when isProviding is false; with
                // isProviding true the same payload is returned.
                if (field != null && field.primaryWidget == -1 && !isProviding) {
                    SdkLogger.logError("InApp_5.0.00_InAppRepository fetchCampaignPayload() : Primary widget missing for a campaign,"
                            + " which isn't persistent. Cannot show campaign. ");
                    return null;
                }
                return field;
            }

            if (response.isMandatoryParamMissing) {
                DeliveryLogger.getInstance().logDeliveryFailure(payload.campaignId, ImageUtils.getTimeStamp(), "DLV_MAND_PARM_MIS");
            }

            if (response.responseCode != 409 && response.responseCode != 200) {
                DeliveryLogger.getInstance().logDeliveryFailure(payload.campaignId, ImageUtils.getTimeStamp(), "DLV_API_FLR");
            }

            return null;
        } catch (Exception e) {
            SdkLogger.logger.error("InApp_5.0.00_InAppRepository fetchCampaignPayload() : Exception ", e);
            return null;
        }
    }

    /**
     * Returns true only when the parsed reply reports success and every store write finishes
     * without throwing. A disabled SDK, a disabled account, an unsuccessful reply or any exception
     * gives false.
     */
    @WorkerThread
    public boolean fetchCampaignMeta() {
        try {
            SdkLogger.logDebug("InApp_5.0.00_InAppRepository fetchCampaignMeta() : Fetching in-app campaign meta");

            if (!dao.getSettings().isSdkEnabled) {
                SdkLogger.logDebug("InApp_5.0.00_InAppRepository fetchInAppCampaignMeta() : SDK disabled");
                return false;
            }

            if (!CoreSettings.instance.getAccountState().isEnabled) {
                SdkLogger.logDebug("InApp_5.0.00_InAppRepository fetchInAppCampaignMeta() : "
                        + "Account blocked will not make api call.");
                return false;
            }

            final MetaRequest cp = new MetaRequest(dao.getDeviceInfo());

            final MetaResponse response = apiClient.store.parseSyncResponse(
                    apiClient.apiManager.fetchCampaignMeta(cp));

            SdkLogger.logDebug("InApp_5.0.00_InAppRepository fetchInAppCampaignMeta() : " + "Sync Success: " + response.isSuccess);
            SdkLogger.logDebug("InApp_5.0.00_InAppRepository fetchInAppCampaignMeta() : " + "Sync Interval: " + response.syncInterval);
            SdkLogger.logDebug("InApp_5.0.00_InAppRepository fetchInAppCampaignMeta() : " + "Global Delay: " + response.globalDelay);

            // The time is read after the network call returns, so the stored last sync time is
            // when the reply was handled, not when it was requested.
            final long now = ImageUtils.currentMillis();
            if (response.isSuccess) {
                dao.dbHelper.setLastSyncTime(now);
                dao.dbHelper.saveCampaigns(response.campaigns);
                // An interval of zero or less is ignored, and the stored interval stays as it was.
                if (response.syncInterval > 0) {
                    dao.dbHelper.setSyncInterval(response.syncInterval);
                }
                // A delay of 0 is still stored; only negative values are skipped.
                if (response.globalDelay >= 0) {
                    dao.dbHelper.setGlobalDelay(response.globalDelay);
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            SdkLogger.logger.error("InApp_5.0.00_InAppRepository fetchCampaignMeta() : Exception ", e);
            return false;
        }
    }

    /**
     * The cleaner gets this repository's DAO; deleteAllData calls this as its last step.
     */
    public void cleanUp() {
        cleaner.clean(dao);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void deleteAllData(final Context context) {
        // Delivery logs are cleared first, before any campaign storage is touched.
        DeliveryLogger.getInstance().clearData(context);
        final InAppStore store = dao.dbHelper;
        final NotificationStore notificationStore = new NotificationStore(store.context);

        // Collect all stored campaign ids so that their stored data can be removed.
        HashSet<String> campaignIds = null;
        Cursor cursor = null;
        try {
            // With no selection, every stored campaign id is collected, not just those past
            // deletion_time as in the DAO.
            cursor = store.context.getContentResolver()
                    .query(store.campaignsUri, new String[]{"campaign_id"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                campaignIds = new HashSet<>();
                do {
                    campaignIds.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            final LogWriter logWriter = SdkLogger.logger;
            logWriter.log(1, logWriter.config, "InApp_5.0.00_InAppDAO campaignsEligibleForDeletion() : ", e);
            // Resetting to null means a partly filled set skips the per-campaign deletion
            // completely.
            campaignIds = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (campaignIds != null) {
            for (String campaignId : campaignIds) {
                notificationStore.deleteCampaign(campaignId);
            }
        }

        // Campaign rows are deleted only after their ids were read above, because the notification
        // cleanup needs those ids and a later query would find none.
        store.context.getContentResolver().delete(InAppV3Contract.getContentUri(store.context), null, null);
        // This uses the config from SdkConfig.getConfig, not the config held by the DAO.
        SdkInstanceManager.getPreferences(store.context, SdkConfig.getConfig()).removeKey("inapp_last_sync_time");
        // Only the stats delete is guarded, so its failure still lets cleanUp run; exceptions from
        // the two calls above propagate to the caller.
        try {
            store.context.getContentResolver().delete(store.statsUri, null, null);
        } catch (Exception e) {
            final LogWriter logWriter = SdkLogger.logger;
            logWriter.log(1, logWriter.config, "InApp_5.0.00_InAppDAO deleteAllStats() : ", e);
        }
        cleanUp();
    }
}
