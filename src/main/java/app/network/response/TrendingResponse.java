/*
 * Builds the trending sections: each node.data entry with a non-empty bucket_data array becomes a
 * ContentSection whose title is built from "Trending in " and the entry's title. A missing node or
 * data leaves an empty list, and bad entries are skipped one at a time.
 */
package app.network.response;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.content.model.ContentSection;
import app.home.cells.LayoutAdapter;
import app.list.item.ContentItem;
import app.list.observable.ObservableList;
import app.net.FetchException;
import app.util.StringUtils;

public class TrendingResponse extends BaseResponseHandler {

    /**
     * Null until a 200 response; a new list is created for each one.
     */
    public ObservableList<ContentItem> buckets;

    @Override
    public boolean onResponse(int statusCode, String response, Map<String, List<String>> headers) throws FetchException {
        String statusText = " ====Response ==== "  + response + " ===Status=== " +statusCode;
        boolean result = statusCode == HttpURLConnection.HTTP_OK;
        if(result){
            this.buckets = new ObservableList<>();
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A missing "node" makes optJSONObject return null, and jsonData is then left
                // null so no buckets are added.
                JSONObject node = jsonObject.optJSONObject("node");
                JSONArray jsonData = node != null ? node.optJSONArray("data") : null;
                if(jsonData != null && jsonData.length() > 0){
                    for(int i = 0; i< jsonData.length(); i++){
                        try {
                            // getJSONObject throws for a non-object entry; only that entry is
                            // skipped.
                            JSONObject jsonObject1 = jsonData.getJSONObject(i);
                            ContentSection bucket = parseTrendingBucket(jsonObject1);
                            if(bucket != null){
                                this.buckets.add(bucket);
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

        // Returns true for any status; a non-200 reply leaves buckets unchanged.
        return true;
    }

    /**
     * Returns null when bucket_data is missing or empty. The section title is built by
     * StringUtils.concat, and priorityID defaults to 0 when absent.
     */
    public final ContentSection parseTrendingBucket(JSONObject jsonObject){
        String id = jsonObject.optString("id");
        String layoutName = jsonObject.optString("type");
        String title = StringUtils.concat("Trending in ", jsonObject.optString("title"));
        int layoutType = LayoutAdapter.LayoutType.fromName(layoutName).typeId;
        int priority = jsonObject.optInt("priorityID");
        // The section type is always empty here; the JSON type field selects only the layout.
        String type = "";
        ContentSection bucket = null;
        JSONArray contentList = jsonObject.optJSONArray("bucket_data");
        if(contentList != null && contentList.length() > 0){
            bucket = new ContentSection(priority, title, id, type, contentList, layoutType,
                    false, 0);
        }
        return  bucket;
    }
}
