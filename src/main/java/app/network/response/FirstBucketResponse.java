/*
 * Builds at most one section from a successful reply: the first element of node.data. Each of
 * sourceId and sections is public. sourceId is never assigned in this class, so it is 0 unless set
 * from outside before parsing.
 */
package app.network.response;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.content.model.ContentSection;
import app.home.cells.LayoutAdapter;
import app.list.item.ContentItem;
import app.list.observable.ObservableList;

public class FirstBucketResponse extends BaseResponseHandler {

    /**
     * Replaced by a new, empty list on every 200 reply, even if parsing then fails.
     */
    public ObservableList<ContentItem> sections;
    public int sourceId;

    @Override
    public boolean handleResponse(int statusCode, String response, Map<String, List<String>> headers) {

        String logMessage = " ====Response ==== " + response + " ===Status=== " + statusCode;

        if (statusCode == 200) {
            sections = new ObservableList<>();
            try {
                JSONObject jObj = new JSONObject(response);
                JSONObject nodeObj = jObj.getJSONObject("node");
                JSONArray array = nodeObj.optJSONArray("data");
                // An empty array makes getJSONObject(0) throw, and the method returns false. A
                // missing array skips straight to false.
                if (array != null) {
                    try {
                        ContentSection section = parseSection(array.getJSONObject(0));
                        if (section != null)
                            sections.add(section);
                        // Returns true even when parseSection returned null because the bucket was
                        // empty.
                        return true;
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {

                e.printStackTrace();
            }

        }
        return false;
    }

    public final ContentSection parseSection(JSONObject obj) throws JSONException {

        String key = obj.optString("id");
        String title = obj.optString("title");
        int layoutType = LayoutAdapter.LayoutType.fromName(obj.optString("type")).typeId;
        int sectionIndex = obj.optInt("priorityID");
        // Binge UI is off only for layout type ids 18 and 19.
        boolean bingeUI = (layoutType != 18 && layoutType != 19);
        JSONArray array = obj.optJSONArray("bucket_data");

        if (array != null && array.length() > 0) {
            return new ContentSection(sectionIndex, title, key, "", array, layoutType, bingeUI, 0, sourceId, "");
        }
        return null;
    }
}
