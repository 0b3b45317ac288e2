/*
 * Parses the home screen response: each node.data entry with a non-empty bucket_data array becomes
 * a ContentSection in buckets, built by parseBucket. Entries that fail to parse are skipped one at
 * a time, while a missing node or data array fails the whole call with false.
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

public class HomeBucketResponse extends BaseResponseHandler {

    /**
     * Null until a 200 response; replaced by a new list on each 200, before parsing starts.
     */
    public ObservableList<ContentItem> buckets;

    @Override
    public boolean onResponse(int statusCode, String response, Map<String, List<String>> headers) throws FetchException {

        StringUtils.debug("Response=========   ", response);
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
                        // A bad entry is logged and skipped so the others still load.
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
                e.printStackTrace();
                // A missing node or data returns false and leaves buckets as the empty list
                // created above, since that array is read before the loop.
                return false;
            }
        }
        // Non-200 statuses return false and leave buckets unchanged.
        return result;
    }


    /**
     * Returns null when bucket_data is absent or empty, and the entry's title becomes the section
     * name. The trailing arguments true, 0, 1 and an empty string differ from the
     * BucketListResponse call, which passes only false and 0.
     */
    public final ContentSection parseBucket(JSONObject jsonObject) throws JSONException {
        ContentSection homeBucket = null;
        String type = jsonObject.optString("type");
        String id = jsonObject.optString("id");
        String typeName = jsonObject.optString("title");
        JSONArray contentList = jsonObject.optJSONArray("bucket_data");
        int priority =  jsonObject.optInt("priorityID");
        int layoutType = LayoutAdapter.LayoutType.fromName(type).typeId;
        if(contentList != null && contentList.length() > 0){
            homeBucket = new ContentSection(priority, typeName, id, "", contentList, layoutType,
                    true, 0, 1, "");
        }

        return homeBucket;
    }
}
