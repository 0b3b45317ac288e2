/*
 * Converts campaigns to and from rows of the campaign table. toContentValues flattens a Campaign
 * into column values for inserts and updates, fromCursor rebuilds one from the cursor's current
 * row by fixed column position, and toCampaignList runs fromCursor over every row of a cursor.
 * Booleans are written as 1 or 0 and read back as true only for 1. A row that fails to parse comes
 * back as null instead of throwing, so list building can drop it.
 */
package app.campaign.repository;

import android.content.ContentValues;
import android.database.Cursor;

import app.sdk.campaign.internal.model.Campaign;
import app.sdk.campaign.internal.model.CampaignEventCondition;
import app.sdk.campaign.internal.model.CampaignLimits;
import app.sdk.campaign.internal.model.CampaignStats;
import app.sdk.log.LogDispatcher;
import app.sdk.log.SdkLogger;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class CampaignMarshaller {
    /**
     * Prefix for the message logged when a row fails to parse.
     */
    public final String tag = "RTT_1.0.01_MarshallingHelper";

    /**
     * The event name comes from the nested event condition, and limits and stats each get flat
     * columns. The condition JSON has no column of its own; fromCursor rebuilds it from the
     * campaign payload's condition key.
     */
    public final ContentValues toContentValues(Campaign campaign) {
        Intrinsics.checkParameterIsNotNull(campaign, "campaign");
        ContentValues values = new ContentValues();
        // An id of -1 leaves _id out, so an insert does not set it. addOrUpdateCampaigns2 copies a
        // stored row's id onto a matched campaign before marshalling it.
        if (campaign.id != -1) {
            values.put("_id", campaign.id);
        }
        values.put("campaign_id", campaign.campaignId);
        values.put("campaign_type", campaign.campaignType);
        values.put("event_name", campaign.eventCondition.eventName);
        if (campaign.payload != null) {
            values.put("payload", String.valueOf(campaign.payload));
        }
        values.put("campaign_payload", campaign.campaignPayload.toString());
        values.put("max_count", campaign.limits.maxCount);
        values.put("minimum_delay", campaign.limits.minimumDelay);
        values.put("should_show_offline", Integer.valueOf(campaign.limits.shouldShowOffline ? 1 : 0));
        values.put("max_sync_delay_time", campaign.limits.maxSyncDelayTime);
        values.put("expiry_time", campaign.expiryTime);
        values.put("priority", campaign.limits.priority);
        values.put("should_ignore_dnd", Integer.valueOf(campaign.limits.shouldIgnoreDnd ? 1 : 0));
        values.put("delay_before_showing", campaign.limits.delayBeforeShowing);
        values.put("status", campaign.status);
        values.put("last_updated_time", campaign.lastUpdatedTime);
        values.put("show_count", campaign.stats.showCount);
        values.put("last_show_time", campaign.stats.lastShowTime);
        return values;
    }

    /**
     * Reads by fixed index, so the cursor must carry the DT_CAMPAIGN_COLUMNS projection in that
     * order, as every repository query that calls this does. A null required string, bad JSON or
     * any other exception is logged and yields null.
     */
    public final Campaign fromCursor(Cursor cursor) {
        Intrinsics.checkParameterIsNotNull(cursor, "cursor");
        try {
            String campaignId = cursor.getString(1);
            Intrinsics.checkExpressionValueIsNotNull(campaignId, "cursor.getString(RttData\u2026COLUMN_INDEX_CAMPAIGN_ID)");
            String status = cursor.getString(15);
            Intrinsics.checkExpressionValueIsNotNull(status, "cursor.getString(RttData\u2026tity.COLUMN_INDEX_STATUS)");
            Campaign campaign = new Campaign(campaignId, status, new JSONObject(cursor.getString(4)));
            campaign.id = cursor.getLong(0);
            String campaignType = cursor.getString(5);
            Intrinsics.checkExpressionValueIsNotNull(campaignType, "cursor.getString(RttData\u2026LUMN_INDEX_CAMPAIGN_TYPE)");
            campaign.setCampaignType(campaignType);
            String eventName = cursor.getString(2);
            Intrinsics.checkExpressionValueIsNotNull(eventName, "cursor.getString(\n      \u2026AME\n                    )");
            // The condition is kept as a string under the campaign payload's condition key and
            // parsed again here; without that key it becomes an empty object.
            CampaignEventCondition eventCondition = new CampaignEventCondition(eventName, campaign.campaignPayload.has("condition") ? new JSONObject(campaign.campaignPayload.getString("condition")) : new JSONObject());
            campaign.setEventCondition(eventCondition);
            CampaignLimits campaignLimits = new CampaignLimits(cursor.getLong(6), cursor.getLong(17), cursor.getLong(7), cursor.getLong(8) == 1, cursor.getLong(9), cursor.getLong(11), cursor.getLong(16) == 1);
            Intrinsics.checkParameterIsNotNull(campaignLimits, "<set-?>");
            campaign.limits = campaignLimits;

            campaign.lastUpdatedTime = cursor.getLong(14);
            CampaignStats campaignStats = new CampaignStats(cursor.getLong(12), cursor.getLong(13));
            Intrinsics.checkParameterIsNotNull(campaignStats, "<set-?>");
            campaign.stats = campaignStats;
            campaign.expiryTime = cursor.getLong(10);
            String payload = cursor.getString(3);
            // A null payload column becomes an empty object, never null.
            campaign.payload = payload != null ? new JSONObject(payload) : new JSONObject();
            return campaign;
        } catch (Exception e) {
            LogDispatcher dispatcher = SdkLogger.dispatcher;
            dispatcher.log(1, dispatcher.config, tag + " campaignFromCursor() : ", e);
            return null;
        }
    }

    /**
     * Walks from the first row until moveToNext fails. For example, three rows with an unparsable
     * middle one give a two-element list. The cursor is left open for the caller to close.
     */
    public final List<Campaign> toCampaignList(Cursor cursor) {
        Intrinsics.checkParameterIsNotNull(cursor, "cursor");
        if (!cursor.moveToFirst()) {
            return CollectionsKt.emptyList();
        }
        ArrayList campaigns = new ArrayList(cursor.getCount());
        // Rows that cannot be parsed are skipped
        while (true) {
            Campaign campaign = fromCursor(cursor);
            if (campaign != null) {
                campaigns.add(campaign);
            }
            if (!cursor.moveToNext()) {
                return campaigns;
            }
        }
    }
}
