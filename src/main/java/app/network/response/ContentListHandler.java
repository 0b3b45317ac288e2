package app.network.response;

import java.util.List;
import java.util.Map;

import app.content.model.ContentSection;
import app.content.model.ContentType;
import app.home.cells.LayoutAdapter.LayoutType;
import app.list.item.ContentItem;
import app.list.observable.ObservableList;
import app.net.FetchException;
import app.util.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles content list responses by parsing JSON data into ContentSection objects.
 * The layout type comes from the row type, or from "similar_tvshows" when the first
 * bucket item is a TV show or a TV series episode.
 */
public class ContentListHandler extends BaseResponseHandler {

    /**
     * Replaced with a new list on every 200 response. Rows whose parsing throws, or that have no
     * bucket data, are left out.
     */
    public ObservableList<ContentItem> items;

    /**
     * Parses a JSON object into a ContentSection with determined layout type.
     *
     * @param rowObject JSON object containing section data
     * @return Parsed ContentSection, or null when the row has no bucket data
     */
    public final ContentSection parseBucket(JSONObject rowObject) throws JSONException {
        ContentSection row = null;

        String type = rowObject.optString("type");
        String id = rowObject.optString("id");
        String title = rowObject.optString("title");
        JSONArray buckets = rowObject.optJSONArray("bucket_data");
        int rowPriority = rowObject.optInt("priorityID");
        int layoutType = 0;

        if (buckets != null && buckets.length() > 0) {

            // Only the first bucket item decides the layout. A TV show or episode there replaces
            // the row's own type.
            String typeId = buckets.getJSONObject(0).optString("type");
            if (ContentType.fromLabel(typeId) == ContentType.TVSHOWS
                    || ContentType.fromLabel(typeId) == ContentType.TVSERIES_EPISODE) {
                type = "similar_tvshows";
            }
            layoutType = LayoutType.fromName(type).typeId;
            row = new ContentSection(rowPriority, title, id, "", buckets, layoutType, false, 0, 1, "");
        }

        return row;
    }

    @Override
    public boolean onResponse(int status, String response, Map<String, List<String>> headers) throws FetchException {
        StringUtils.concat("Response=========   ", response);
        // Any other status returns false and leaves items unchanged.
        if (status == 200) {
            items = new ObservableList<>();
            try {
                JSONObject payload = new JSONObject(response).getJSONObject("node");
                String total = payload.optString("total");
                JSONArray buckets = payload.getJSONArray("data");

                if (buckets != null && buckets.length() > 0) {

                    for (int i = 0; i < buckets.length(); i++) {
                        try {
                            ContentSection row = parseBucket(buckets.getJSONObject(i));
                            if (row != null) {
                                items.add(row);
                            }
                        } catch (JSONException e) {
                            // A bad row is skipped so the remaining rows still load.
                            e.printStackTrace();
                        }
                    }
                }
                // Returns true even when data is empty or every row was dropped, so callers then
                // see an empty list.
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
