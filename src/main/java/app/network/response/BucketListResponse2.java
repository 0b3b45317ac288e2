/*
 * Parses a successful reply into the list of bucket entries, each built as a MediaItem from the
 * "data" array of the "node" object. Unlike the other list handlers here, it reports success for
 * every 200 reply, even when the body cannot be parsed. In that case buckets keeps whatever value
 * it had before.
 */
package app.network.response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.content.model.ContentType;
import app.content.model.MediaItem;
import app.list.item.ListItem;
import app.net.FetchException;
import app.util.StringUtils;

public class BucketListResponse2 extends BaseResponseHandler {


    /**
     * Assigned only after the whole array has been walked, so readers never see a partly filled
     * list.
     */
    public ArrayList<ListItem> buckets;

    public BucketListResponse2() {

    }

    @Override
    public boolean handleResponse(int i, String response, Map<String, List<String>> map) throws FetchException {

        // Only a 200 status is handled; any other status returns false without reading the body.
        if (i == 200) {
            StringUtils.d("========Response=======", response);
            try {
                JSONObject nodeObj = new JSONObject(response).getJSONObject("node");
                JSONArray array = nodeObj.getJSONArray("data");
                int bucketId = nodeObj.optInt("bucketId");
                ArrayList<ListItem> list = new ArrayList<>();
                for (int j = 0; j < array.length(); j++) {
                    // Each entry is read inside its own try, so one bad entry is printed and
                    // skipped without ending the loop. Entries keep their array order, and no
                    // bucket name is written into them.
                    try {
                        MediaItem item = null;
                        ContentType type = ContentType.fromLabel(array.getJSONObject(j).optString("type"));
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
                        item.parseJson(array.getJSONObject(j));
                        list.add(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                buckets = list;
                int total = nodeObj.optInt("total");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached after the outer catch too, so a missing "node" or "data" still gives true.
            return true;
        }
        return false;
    }
}
