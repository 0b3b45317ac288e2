/*
 * Keeps campaigns in a content provider and small scalar state in a preference store. Campaign
 * rows are read and written at campaignsUri through CampaignMarshaller, and reads filter on status
 * "active" except for the full snapshot used when merging. Last sync time, last show time, minimum
 * delay and the DND window live in the SharedPrefStore fetched from SdkInstanceManager on each
 * call. Query methods catch every exception, log it and return null or an empty collection, and
 * each cursor they open is closed in a finally block.
 */
package app.campaign.repository;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.WorkerThread;

import app.dialog.DeviceUtils;
import app.sdk.campaign.internal.model.Campaign;
import app.sdk.campaign.internal.model.DndWindow;
import app.core.SdkConfig;
import app.sdk.core.config.SdkConfigState;
import app.sdk.log.SdkLogger;
import com.moe.remote.BaseRequest;
import app.sdk.core.internal.storage.SdkInstanceManager;
import app.sdk.core.internal.storage.database.ProviderAuthority;
import inapp.provider.DtCampaignContract;
import prefs.SharedPrefStore;
import app.sdk.core.internal.utils.ImageUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

public final class CampaignRepositoryImpl implements CampaignRepository {

    public final String tag = "RTT_1.0.01_LocalRepositoryImpl";

    public final CampaignMarshaller marshaller = new CampaignMarshaller();
    /**
     * Content URI of the campaign table, resolved once in the constructor. Queries and batch
     * inserts use it as is; single-row updates append the row id to it.
     */
    public final Uri campaignsUri;

    /**
     * context is assigned before campaignsUri is resolved because the lookup reads this.context;
     * the field initializer for marshaller has already run by then.
     */
    public CampaignRepositoryImpl(Context context, SdkConfig config) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(config, "sdkConfig");
        this.context = context;
        this.sdkConfig = config;
        campaignsUri = DtCampaignContract.getContentUri(this.context);
    }

    public final Context context;

    public final SdkConfig sdkConfig;

    /**
     * Fetched from the SDK repository on each call, so it reflects the current config state.
     */
    @Override
    public final SdkConfigState getConfig() {
        return SdkInstanceManager.getRepository(context, sdkConfig).getConfigState();
    }

    /**
     * Throws if DeviceUtils returns null, so callers never receive a null request.
     */
    @Override
    public final BaseRequest getBaseRequest() throws JSONException {
        BaseRequest baseRequest = DeviceUtils.getBaseRequest(context);
        Intrinsics.checkExpressionValueIsNotNull(baseRequest, "RestUtils.getBaseRequest(context)");
        return baseRequest;
    }

    /**
     * getDndTime reads these two keys back.
     */
    @Override
    public final void setDndTime(DndWindow dndTime) {
        Intrinsics.checkParameterIsNotNull(dndTime, "dndTime");
        SharedPrefStore prefStore = SdkInstanceManager.getPrefStore(context, sdkConfig);
        prefStore.putLong2("dt_dnd_start", dndTime.start);
        prefStore.putLong2("dt_dnd_end", dndTime.end);
    }

    /**
     * Removes the sync, show and DND preference keys and deletes every campaign row, whatever its
     * status. dt_minimum_delay is not among the removed keys and survives a clear.
     */
    @Override
    public final void clearCampaignData() {
        SharedPrefStore pref = SdkInstanceManager.getPrefStore(context, sdkConfig);
        pref.remove2("dt_last_sync_time");
        pref.remove2("dt_last_show_time");
        pref.remove2("dt_dnd_end");
        pref.remove2("dt_dnd_start");
        context.getContentResolver().delete(campaignsUri, null, null);
    }

    /**
     * Returns the enabled flag of the repository's feature status; it reads no DND preference.
     */
    @Override
    public final boolean isDndEnabled() {
        return SdkInstanceManager.getRepository(context, sdkConfig).getFeatureStatus().enabled;
    }

    /**
     * Returns the active device trigger campaign identified by [campaignId].
     *
     * @param campaignId The id of the campaign to fetch.
     * @return The campaign, or null if none exists for the [campaignId]
     */
    @Override
    public final Campaign getCampaignById2(String campaignId) {
        Intrinsics.checkParameterIsNotNull(campaignId, "campaignId");
        Cursor cursor = null;
        try {
            String selection = "campaign_id = ? AND status = ?";
            // Only active rows match. When several share the id, the first row in SORT_ORDER is
            // used.
            cursor = this.context.getContentResolver().query(campaignsUri, DtCampaignContract.DT_CAMPAIGN_COLUMNS, selection, new String[]{campaignId, "active"}, DtCampaignContract.SORT_ORDER);
            if (cursor != null && cursor.moveToFirst()) {
                // A row that fails to parse also gives null here, the same result as no match.
                return marshaller.fromCursor(cursor);
            }
        } catch (Exception e) {
            SdkLogger.dispatcher.logError(tag + " getCampaignById() : ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public final void addOrUpdateCampaigns2(List<Campaign> list) {
        Intrinsics.checkParameterIsNotNull(list, "campaigns");
        try {
            // Snapshot of all stored rows, of any status, used to match incoming campaigns by id.
            // If that read fails it comes back empty, and every incoming campaign is then
            // inserted.
            List<Campaign> dbCampaigns = getStoredCampaigns2();
            ArrayList contentInserts = new ArrayList();
            ArrayList contentUpdates = new ArrayList();

            // With nothing stored, all campaigns go into a single insert batch and no matching is
            // done.
            if (dbCampaigns.isEmpty()) {
                Iterator<Campaign> campaignIterator = list.iterator();
                while (campaignIterator.hasNext()) {
                    Campaign campaign = campaignIterator.next();
                    ContentProviderOperation contentInsert = ContentProviderOperation.newInsert(campaignsUri).withValues(marshaller.toContentValues(campaign)).build();

                    contentInserts.add(contentInsert);
                }
                context.getContentResolver().applyBatch(ProviderAuthority.getAuthority(context), contentInserts);
            } else {
                Iterator<Campaign> campaignIterator = list.iterator();
                while (campaignIterator.hasNext()) {
                    Campaign inAppMessage = campaignIterator.next();
                    boolean match = false;
                    Iterator<Campaign> dbCampaignIterator = dbCampaigns.iterator();
                    Campaign storedCampaign = null;
                    // A stored campaign is only reused when exactly one entry has the same campaign id
                    while (dbCampaignIterator.hasNext()) {
                        Campaign campaign = dbCampaignIterator.next();
                        if (Intrinsics.areEqual(campaign.campaignId, inAppMessage.campaignId)) {
                            if (match) {
                                storedCampaign = null;
                                break;
                            } else {
                                match = true;
                                storedCampaign = campaign;
                            }
                        }
                    }
                    // A matched campaign takes over the stored row's id and stats, so show count
                    // and last show time survive a re-sync. An incoming expiry of -1 inherits the
                    // stored one; for example, a stored expiry of 5000 with an incoming -1 keeps
                    // 5000.
                    if (storedCampaign != null) {
                        inAppMessage.setId(storedCampaign.id);
                        inAppMessage.setStats(storedCampaign.stats);
                        if (inAppMessage.expiryTime == -1) {
                            inAppMessage.expiryTime = storedCampaign.expiryTime;
                        }
                        // The update addresses the single row by appending the stored id to the
                        // table URI.
                        Uri contentUri = campaignsUri.buildUpon().appendPath(String.valueOf(inAppMessage.id)).build();
                        ContentProviderOperation contentUpdate = ContentProviderOperation.newUpdate(contentUri).withValues(marshaller.toContentValues(inAppMessage)).build();
                        contentUpdates.add(contentUpdate);
                    } else {
                        ContentProviderOperation contentInsert = ContentProviderOperation.newInsert(campaignsUri).withValues(marshaller.toContentValues(inAppMessage)).build();
                        contentInserts.add(contentInsert);
                    }
                }
                // Updates run before inserts, and each batch runs only when non-empty. An
                // exception from the update batch skips the insert batch, because both sit in the
                // same try block.
                if (!contentUpdates.isEmpty()) {
                    context.getContentResolver().applyBatch(ProviderAuthority.getAuthority(context), contentUpdates);
                }
                if (!contentInserts.isEmpty()) {
                    context.getContentResolver().applyBatch(ProviderAuthority.getAuthority(context), contentInserts);
                }
            }
        } catch (Exception e) {
            SdkLogger.dispatcher.logError(tag + " addOrUpdateCampaigns() : ", e);
        }
    }


    @Override
    public final void setLastShowTime(long currentTime) {
        SharedPrefStore pref = SdkInstanceManager.getPrefStore(context, sdkConfig);
        pref.putLong2("dt_last_show_time", currentTime);
    }

    @Override
    public final void setLastSyncTime(long timeInMs) {
        SharedPrefStore pref = SdkInstanceManager.getPrefStore(context, sdkConfig);
        pref.putLong2("dt_last_sync_time", timeInMs);
    }

    /**
     * Stored under dt_minimum_delay and read back by getMinimumDelay.
     */
    @Override
    public final void setMinimumDelay(long timeInSeconds) {
        SharedPrefStore pref = SdkInstanceManager.getPrefStore(context, sdkConfig);
        pref.putLong2("dt_minimum_delay", timeInSeconds);
    }

    @Override
    public final long getLastShowTime() {
        SharedPrefStore pref = SdkInstanceManager.getPrefStore(context, sdkConfig);
        return pref.getLong("dt_last_show_time", 0);
    }

    @Override
    public final long getMinimumDelay() {
        SharedPrefStore pref = SdkInstanceManager.getPrefStore(context, sdkConfig);
        return pref.getLong("dt_minimum_delay", 0);
    }

    @Override
    @WorkerThread
    public final boolean updateCampaign(Campaign campaign) {
        boolean z = false;
        Intrinsics.checkParameterIsNotNull(campaign, "campaign");
        Uri uri = this.campaignsUri.buildUpon().appendPath(String.valueOf(campaign.id)).build();
        Intrinsics.checkExpressionValueIsNotNull(uri, "authority.buildUpon().ap\u2026gn.id.toString()).build()");

        ContentValues values = new ContentValues();
        values.put("last_show_time", campaign.stats.lastShowTime);
        values.put("show_count", campaign.stats.showCount);
        if (this.context.getContentResolver().update(uri, values, null, null) > 0) {
            z = true;
        }
        this.context.getContentResolver().notifyChange(uri, null);
        return z;
    }

    @Override
    public final DndWindow getDndTime() {
        return new DndWindow(SdkInstanceManager.getPrefStore(context, sdkConfig).getLong("dt_dnd_start", -1), SdkInstanceManager.getPrefStore(context, sdkConfig).getLong("dt_dnd_end", -1));
    }

    @Override
    public final List<Campaign> getCampaignsForEvent2(String eventName) {
        Intrinsics.checkParameterIsNotNull(eventName, "eventName");
        Cursor cursor = null;
        try {
            String selection = "event_name = ? AND status = ?";
            cursor = context.getContentResolver().query(campaignsUri, DtCampaignContract.DT_CAMPAIGN_COLUMNS, selection, new String[]{eventName, "active"}, DtCampaignContract.SORT_ORDER);
            if (cursor == null) {
                return CollectionsKt.emptyList();
            }

            return marshaller.toCampaignList(cursor);
        } catch (Exception e) {
            SdkLogger.dispatcher.logError(tag + " getCampaignsForEvent() : ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return CollectionsKt.emptyList();
    }

    @Override
    public final Set<String> getTriggerEvents2() {
        HashSet triggerEvents = new HashSet();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(campaignsUri, new String[]{"event_name"}, "status = ?", new String[]{"active"}, null);
            if (!(cursor == null || !cursor.moveToFirst())) {
                do {
                    triggerEvents.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            SdkLogger.dispatcher.logError(tag + " getTriggerEvents() : ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return triggerEvents;
    }


    @Override
    public final long getLastSyncTime() {
        return SdkInstanceManager.getPrefStore(context, sdkConfig).getLong("dt_last_sync_time", 0);
    }

    @Override
    public final void removeExpiredCampaigns2() {
        // Rows whose expiry_time is below ImageUtils.currentTime() are deleted first. A row that
        // also has status "expired" is therefore removed and counted only once. If the first
        // delete throws, the second does not run.
        try {
            int deletedExpiredEntries = context.getContentResolver().delete(campaignsUri, "expiry_time < ?", new String[]{String.valueOf(ImageUtils.currentTime())});
            int deletedCompletedEntries = context.getContentResolver().delete(campaignsUri, "status = ?", new String[]{"expired"});
            int totalDeleted = deletedExpiredEntries + deletedCompletedEntries;
            SdkLogger.logVerbose(" " + tag + " removeExpiredCampaigns(): Number of device triggers records deleted: " + totalDeleted);
        } catch (Exception e) {
            SdkLogger.dispatcher.logError(tag + " removeExpiredCampaigns() : ", e);
        }
    }

    @Override
    public final List<String> getActiveCampaignIds2() {
        List campIds = new ArrayList();
        Cursor cursor = null;
        try {
            // The cursor starts before its first row, so the moveToNext loop visits each row. Null
            // or empty ids are skipped.
            cursor = context.getContentResolver().query(campaignsUri, new String[]{"campaign_id"}, "status = ?", new String[]{"active"}, null);
            if (!(cursor == null || cursor.getCount() == 0)) {
                while (cursor.moveToNext()) {
                    String it = cursor.getString(0);
                    if (!ImageUtils.isNullOrEmpty(it)) {
                        Intrinsics.checkExpressionValueIsNotNull(it, "id");
                        campIds.add(it);
                    }
                }
            }
        } catch (Exception e) {
            SdkLogger.dispatcher.logError(tag + " getActiveCampaignIds() : ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return campIds;
    }

    /**
     * Reads every row with no filter or sort order; addOrUpdateCampaigns2 uses it to match
     * incoming campaigns. A null cursor, no rows or any failure give an empty list.
     */
    public final List<Campaign> getStoredCampaigns2() {
        Cursor cursor = null;
        try {
            cursor = this.context.getContentResolver().query(this.campaignsUri, DtCampaignContract.DT_CAMPAIGN_COLUMNS, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return CollectionsKt.emptyList();
            }
            return marshaller.toCampaignList(cursor);
        } catch (Exception e) {
            SdkLogger.dispatcher.logError(tag + " getStoredCampaigns() : ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return CollectionsKt.emptyList();
    }
}
