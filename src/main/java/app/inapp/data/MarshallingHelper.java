/*
 * Converts in-app campaign objects to ContentValues for writing and rebuilds them from cursor rows
 * for reading. Campaign meta and campaign state are stored as JSON strings in their own columns
 * and parsed back on read. Reading depends on fixed column positions, so the cursor's column order
 * must match the indexes used in campaignFromCursor.
 */
package app.inapp.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import androidx.annotation.Nullable;

import app.core2.utils.ImageUtils;
import app.inapp.model.meta.CampaignMeta;
import app.inapp.model.meta.CampaignState;
import app.inapp.model.meta.InAppCampaign;
import app.sdk.log.SdkLogger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marshalling helper for converting campaign data to values for cursor, insertion etc.
 */
public class MarshallingHelper {
    /**
     * Converts {@link CampaignState} to {@link ContentValues}.
     */
    public ContentValues stateToValues(final CampaignState state) {
        // Only the state column is filled, so these values suit an update that changes state
        // alone.
        final ContentValues values = new ContentValues();
        values.put("state", CampaignState.toJson(state).toString());
        return values;
    }

    /**
     * Converts {@link InAppCampaign} to {@link ContentValues}.
     */
    public ContentValues campaignToValues(final InAppCampaign campaignPayload) {
        final ContentValues values = new ContentValues();
        // An id of -1 leaves _ID out of the values, so no _ID value is written.
        if (campaignPayload.id != -1) {
            values.put(BaseColumns._ID, campaignPayload.id);
        }
        values.put("campaign_id", campaignPayload.campaignMeta.campaignId);
        values.put("type", campaignPayload.campaignType);
        values.put("status", campaignPayload.status);
        values.put("state", CampaignState.toJson(campaignPayload.campaignState).toString());
        values.put("priority", campaignPayload.campaignMeta.deliveryControl.priority);
        values.put("last_updated_time", campaignPayload.campaignMeta.lastUpdatedTime);
        values.put("template_type", campaignPayload.campaignMeta.templateType);
        values.put("deletion_time", campaignPayload.deletionTime);
        values.put("last_received_time", campaignPayload.lastReceivedTime);
        values.put("campaign_meta", CampaignMeta.toJson(campaignPayload.campaignMeta).toString());
        return values;
    }

    /**
     * Converts {@link Cursor} to list of {@link InAppCampaign}.
     */
    @Nullable
    public ArrayList<InAppCampaign> campaignListFromCursor(@Nullable final Cursor cursor) {
        // A null cursor and an empty cursor both give null rather than an empty list, so callers
        // must check for null.
        if (cursor == null) {
            return null;
        }

        if (!cursor.moveToFirst()) {
            return null;
        }

        final ArrayList<InAppCampaign> list = new ArrayList<>();

        do {
            try {
                // A row that fails to parse is logged and skipped, so the list can be shorter than
                // the row count and can even be empty.
                list.add(campaignFromCursor(cursor));
            } catch (Exception e) {
                SdkLogger.logger.error("InApp_5.0.00_MarshallingHelper campaignListFromCursor() : ", e);
            }
        } while (cursor.moveToNext());

        return list;
    }

    /**
     * Converts {@link Cursor} to {@link InAppCampaign}.
     */
    public InAppCampaign campaignFromCursor(final Cursor cursor) throws JSONException {
        // Columns are read by position: 0 id, 1 campaign_id, 2 type, 3 status, 4 state, 8
        // deletion_time, 9 last_received_time, 10 campaign_meta; columns 5 to 7 are not read.
        final long dbId = cursor.getLong(0);
        final String type = cursor.getString(2);
        final String status = cursor.getString(3);
        final long deletionTime = cursor.getLong(8);
        final long lastReceivedTime = cursor.getLong(9);

        final String campaignMetaStr = cursor.getString(10);
        final CampaignMeta campaignMeta;
        // An empty meta column falls back to a meta that holds only the campaign_id from column 1,
        // with zeros and nulls for everything else.
        if (ImageUtils.isEmptyString(campaignMetaStr)) {
            campaignMeta = new CampaignMeta(cursor.getString(1),
                    null, 0L, 0L, null, null, null, null);
        } else {
            campaignMeta = CampaignMeta.fromJson(new JSONObject(campaignMetaStr));
        }

        final String stateStr = cursor.getString(4);
        // The state column must hold JSON, and a malformed string throws JSONException. Missing
        // keys take defaults, so {"show_count":2} gives a last show time of 0 and not clicked.
        final JSONObject object = new JSONObject(stateStr);
        final long showCount = object.optLong("show_count", 0L);
        final long lastShowTime = object.optLong("last_show_time", 0L);
        final boolean isClicked = object.optBoolean("is_clicked", false);
        final CampaignState state = new CampaignState(showCount, lastShowTime, isClicked);

        return new InAppCampaign(dbId, type, status, deletionTime, lastReceivedTime, campaignMeta, state);
    }
}
