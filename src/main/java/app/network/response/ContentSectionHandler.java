/*
 * Builds a list of ContentSection rows from the node.data array of a 200 response and keeps
 * node.total as a string. onResponse walks the array and calls parseRow with each element and its
 * index. A row with bucket data becomes a section, untitled for some layout types. A resume row
 * without buckets records its index in AppUtils.bufferSize. A banner-ad row without buckets
 * becomes a section holding only its ad unit id when the open count, playback and ads settings
 * allow it. Rows that throw or yield null are skipped, so indexes in data and in items can differ.
 */
package app.network.response;

import java.util.List;
import java.util.Map;

import app.content.model.ContentSection;
import app.dialog.AppUtils;
import app.dialog.FeatureFlags;
import app.home.cells.LayoutAdapter.LayoutType;
import app.list.item.ContentItem;
import app.list.observable.ObservableList;
import app.prefs.AppPreferences;
import app.common.config.AppConstants;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles content section responses and parses JSON data into ContentSection objects.
 * Processes content buckets, the resume row position and banner ad rows.
 */
public class ContentSectionHandler extends BaseResponseHandler {

    public String total;
    public ObservableList<ContentItem> items;
    /**
     * Passed to every ContentSection this handler builds, next to each row's own priorityID; stays
     * 0 with the no-argument constructor.
     */
    public int rowPriority;

    public ContentSectionHandler() {
    }

    public ContentSectionHandler(int rowPriority) {
        this.rowPriority = rowPriority;
    }

    /**
     * Parses a JSON object into a ContentSection with type-specific handling.
     *
     * @param rowObject JSON object containing section data
     * @param position  Section position, stored when the row is the resume row
     * @return Parsed ContentSection, or null when the row has no content
     */
    public final ContentSection parseRow(JSONObject rowObject, int position) throws JSONException {
        ContentSection row = null;
        boolean showTitle = true;
        String id = rowObject.optString("id");
        String title = rowObject.optString("title");
        int layoutType = LayoutType.fromName(rowObject.optString("type")).typeId;
        int rowPriority = rowObject.optInt("priorityID");
        JSONArray titleImageArray = rowObject.optJSONArray("title_img");

        String imgUrl = "";
        if (titleImageArray != null && titleImageArray.length() > 0) {
            // Only the first title_img entry is used; without one, imgUrl stays an empty string.
            imgUrl = titleImageArray.optJSONObject(0).optString("image");

        }


        // rows with layout types 18, 19 and 21 are shown without a title
        if (layoutType == 18
                || layoutType == 19
                || layoutType == 21) {
            showTitle = false;
        }

        JSONArray buckets = rowObject.optJSONArray("bucket_data");
        // The ad unit id is the row's own id.
        String adUnitId = rowObject.optString("id");

        if (buckets != null && buckets.length() > 0) {
            row = new ContentSection(rowPriority, title, id, "", buckets, layoutType, showTitle, 0, this.rowPriority, imgUrl);
        } else {
            String value = rowObject.optString("type");
            if (value.equals(LayoutType.LAYOUT_RESUME_ROW_RECYCLER.typeName)) {
                // position is the index in node.data, not in items: if data[0] yields a section
                // and data[1] is the resume row, bufferSize becomes 1 while items holds one row.
                AppUtils.bufferSize = position;
            } else if (value.equals(LayoutType.LAYOUT_BANNER_ADS.typeName) &&
                    AppPreferences.instance.getAppOpenCount() > 3
                    && FeatureFlags.isPlaybackAllowed() && !AppConstants.adsDisabled) {
                // A present but empty bucket_data array gets the ad object appended to it, and a
                // missing one is replaced by a new array, so either way the section holds exactly
                // one element, {adUnitId: id}.
                if (buckets != null) {
                    row = new ContentSection(rowPriority, "", id, "", buckets.put(new JSONObject().put("adUnitId", adUnitId)),
                            layoutType, showTitle, 0, this.rowPriority, imgUrl);
                } else {
                    JSONArray jsonArray = new JSONArray().put(new JSONObject().put("adUnitId", adUnitId));
                    row = new ContentSection(rowPriority, "", id, "", jsonArray,
                            layoutType, showTitle, 0, this.rowPriority, imgUrl);
                }

            }

        }

        return row;
    }

    /**
     * Returns true for every status and parse result; items changes only on 200.
     */
    @Override
    public boolean onResponse(int status, String response, Map<String, List<String>> headers) {

        // Each 200 replaces items; other statuses leave items and total as they were, null before
        // the first 200.
        if (status == 200) {
            items = new ObservableList<>();
            try {
                JSONObject payload = new JSONObject(response).getJSONObject("node");
                total = payload.optString("total");
                JSONArray buckets = payload.getJSONArray("data");

                if (buckets != null && buckets.length() > 0) {

                    for (int index = 0; index < buckets.length(); index++) {
                        try {
                            // A JSONException in one row skips only that row; a missing node or
                            // data drops the whole response and leaves items empty.
                            ContentSection row = parseRow(buckets.getJSONObject(index), index);
                            if (row != null) {
                                items.add(row);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return true;
    }

}
