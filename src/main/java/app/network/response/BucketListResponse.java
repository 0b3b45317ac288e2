/*
 * Parses a 200 response whose node.data array lists sections into an observable list of
 * ContentSection buckets. onResponse walks the array and hands each entry to parseBucket, keeping
 * only the entries that come back non-null. The caller reads buckets afterwards; sectionTitle is
 * only stored from the constructor.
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

public class BucketListResponse extends BaseResponseHandler {

    /**
     * Null until a 200 response arrives; after that a fresh list, which stays empty if the body
     * fails to parse.
     */
    public ObservableList<ContentItem> buckets;

    public String sectionTitle;

    public BucketListResponse(String categoryTitle){
        this.sectionTitle = categoryTitle;
    }

    @Override
    public boolean onResponse(int statusCode, String response, Map<String, List<String>> headers) throws FetchException {
        String statusText = " ====Response ==== "  + response + " ===Status=== " +statusCode;
        boolean result = statusCode == HttpURLConnection.HTTP_OK;
        if(result){
            this.buckets = new ObservableList<>();
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject jsonNode = jsonObject.getJSONObject("node");
                String total = jsonNode.optString("total");
                JSONArray jsonData = jsonNode.getJSONArray("data");
                if(jsonData != null && jsonData.length() > 0){
                    for(int i = 0; i< jsonData.length(); i++){
                        // A malformed entry only skips itself; the remaining entries are still
                        // parsed.
                        try {
                            JSONObject jsonObject1 = jsonData.getJSONObject(i);
                            ContentSection bucket = parseBucket(jsonObject1);
                            if(bucket != null){
                                this.buckets.add(bucket);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (JSONException e) {
                // A body without node or data ends parsing here, keeping whatever buckets were
                // already added.
                e.printStackTrace();
            }
        }

        // Returns true whatever the status; a non-200 reply shows only as buckets left unchanged.
        return true;
    }

    /**
     * Returns null when bucket_data is missing or empty, which onResponse treats as skip. Missing
     * id, title or type fall back to empty strings and priorityID to 0, as optString and optInt
     * do. Example: an entry with "bucket_data":[] yields null.
     */
    public final ContentSection parseBucket(JSONObject jsonObject){
        String id = jsonObject.optString("id");
        String title = jsonObject.optString("title");
        String type = jsonObject.optString("type");
        int layoutType = LayoutAdapter.LayoutType.fromName(type).typeId;
        int priority = jsonObject.optInt("priorityID");
        ContentSection bucket = null;
        JSONArray contentList = jsonObject.optJSONArray("bucket_data");
        if(contentList != null && contentList.length() > 0){
            bucket = new ContentSection(priority, title, id, "", contentList, layoutType,
                    false, 0);
        }
        return  bucket;
    }
}
