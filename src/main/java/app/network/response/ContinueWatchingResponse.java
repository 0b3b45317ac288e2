/*
 * Builds the single "Continue Watching" row from a successful reply. handleResponse keeps the
 * bucket name and passes node.data to parseSection. parseSection walks the entries as MediaItems
 * tagged with that name, then wraps the raw array in a ContentSection.
 */
package app.network.response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.content.model.ContentSection;
import app.content.model.ContentType;
import app.content.model.MediaItem;
import app.dialog.AppUtils;
import app.home.cells.LayoutAdapter;
import app.net.FetchException;

public class ContinueWatchingResponse extends BaseResponseHandler {

    public String bucketName;
    /**
     * Null when "data" is missing or empty, or when parsing fails.
     */
    public ContentSection section;

    public ContinueWatchingResponse() {
    }

    @Override
    public boolean handleResponse(int i, String response, Map<String, List<String>> map) throws FetchException {
        String logMessage = " ====Listing Response ==== " + response + " ===Status=== " + i;

        // Any 200 reply returns true, even when the body cannot be parsed; section and bucketName
        // then keep their previous values.
        if (i == 200) {
            try {
                JSONObject jObj = new JSONObject(response);
                JSONObject nodeObj = jObj.getJSONObject("node");
                int sectionId = nodeObj.optInt("sectionId");
                bucketName = nodeObj.optString("bucketName");
                section = parseSection(nodeObj.optJSONArray("data"), bucketName);
            } catch (JSONException e) {
                // parse errors are ignored; the response still counts as handled
            }
            return true;
        }
        return false;
    }

    /**
     * A null array gives null right away. An empty array also gives null, after the loop does
     * nothing. The section uses AppUtils.bufferSize both as its index and, as a string, as its
     * key, with binge UI off and a source id of 0.
     */
    public final ContentSection parseSection(JSONArray array, String name) throws JSONException {
        if (array == null) {
            return null;
        }

        ArrayList<MediaItem> items = new ArrayList<>();
        String title = "Continue Watching";
        int sectionIndex = AppUtils.bufferSize;
        int layoutType = LayoutAdapter.LayoutType.fromName("continueWatching").typeId;
        // Each entry is read in its own try, so a failing entry is printed and skipped. The
        // resulting items list is not used by the returned section.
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
                item.key = name;
                items.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // the section is built from the raw array, not from the parsed items
        return array.length() > 0 ? new ContentSection(sectionIndex, title, String.valueOf(sectionIndex), "", array, layoutType, false, 0, 0, "") : null;
    }
}
