/*
 * Turns a successful listing reply into the media items of one bucket. handleResponse reads the
 * "node" object, keeps its bucketName and hands the "data" array and that name to parseItems.
 * parseItems builds one MediaItem per entry and tags each with the bucket name as its key. Any
 * other status returns false and leaves both fields unchanged.
 */
package app.network.response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.content.model.ContentType;
import app.content.model.MediaItem;
import app.list.item.ListItem;
import app.net.FetchException;

public class BucketItemsResponse extends BaseResponseHandler {


    public String bucketName;
    /**
     * Replaced as a whole on each successful parse, in the same order as the "data" array.
     */
    public ArrayList<ListItem> bucketItems;

    public BucketItemsResponse() {

    }

    @Override
    public boolean handleResponse(int i, String response, Map<String, List<String>> map) throws FetchException {
        String logMessage = " ====Listing Response ==== " + response + " ===Status=== " + i;

        if (i == 200) {
            try {
                JSONObject jObj = new JSONObject(response);
                JSONObject nodeObj = jObj.getJSONObject("node");
                int sectionId = nodeObj.optInt("sectionId");
                int bucketId = nodeObj.optInt("bucketId");
                bucketName = nodeObj.optString("bucketName");
                int total = nodeObj.optInt("total");
                bucketItems = parseItems(nodeObj.getJSONArray("data"), bucketName);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    /**
     * Each entry is read inside its own try, so a failing entry is printed and dropped and the
     * loop goes on. For example, a three-entry array whose middle entry fails gives a two-item
     * list.
     */
    public final ArrayList<ListItem> parseItems(JSONArray array, String name) throws JSONException {

        ArrayList<ListItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                MediaItem item = null;
                ContentType type = ContentType.fromLabel(array.getJSONObject(i).optString("type"));
                // every known content type is parsed as a media item
                switch (type.ordinal()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                        item = new MediaItem();
                        break;
                    default:
                        break;
                }
                item.parseJson(array.getJSONObject(i));
                // Set after parseJson, so the bucket name replaces any key the entry itself
                // supplied.
                item.key = name;
                items.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return items;
    }
}
