/*
 * Builds the sections of one category screen from a successful reply. Each entry in "data" goes
 * through parseSection, and only sections that are not null are kept in items. An empty bucket can
 * be turned into a single ad entry when the app-open and flag checks pass. After that,
 * "exploreList" is read into SectionInfo objects.
 */
package app.network.response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config.AppConstants;
import app.content.model.ContentSection;
import app.content.model.SectionInfo;
import app.dialog.FeatureFlags;
import app.home.cells.LayoutAdapter;
import app.list.item.ContentItem;
import app.list.observable.ObservableList;
import app.net.FetchException;
import app.prefs.AppPreferences;
import app.util.StringUtils;

public class CategoryResponse extends BaseResponseHandler {

    /**
     * Given at construction and passed into every ContentSection built here.
     */
    public int sourceId;
    public ObservableList<ContentItem> items;
    public ArrayList<SectionInfo> exploreList;
    public String total;
    public int catId;

    public CategoryResponse(int sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public boolean handleResponse(int statusCode, String response, Map<String, List<String>> headers) throws FetchException {

        StringUtils.d("Response=========   ", response);

        if (statusCode == 200) {
            items = new ObservableList<ContentItem>();
            try {
                JSONObject jObj = new JSONObject(response);
                JSONObject nodeObj = jObj.getJSONObject("node");
                total = nodeObj.optString("total");
                catId = nodeObj.optInt("cat_id");
                JSONArray array = nodeObj.getJSONArray("data");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        // A JSONException in one section is printed and only that section is
                        // skipped.
                        ContentSection section = null;
                        try {
                            section = parseSection(array.getJSONObject(i));
                            if (section != null)
                                items.add(section);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                JSONArray explArray = nodeObj.getJSONArray("exploreList");
                if (explArray != null && explArray.length() > 0) {
                    // Created only when the array is non-empty, so an empty "exploreList" leaves
                    // this field as it was.
                    exploreList = new ArrayList<SectionInfo>();
                    for (int i = 0; i < explArray.length(); i++) {
                        SectionInfo info = new SectionInfo();
                        info.parseJson(explArray.getJSONObject(i));
                        exploreList.add(info);
                    }
                }
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    /**
     * Returns null when there is no bucket data and the ad conditions fail, for example on the
     * third app open (a count of 3 is not greater than 3). The caller skips such a null. The "id"
     * value serves both as the section key and as the ad unit id.
     */
    public final ContentSection parseSection(JSONObject obj) throws JSONException {

        String key = obj.optString("id");
        String title = obj.optString("title");
        int layoutType = LayoutAdapter.LayoutType.fromName(obj.optString("type")).typeId;
        int sectionIndex = obj.optInt("priorityID");
        JSONArray array = obj.optJSONArray("bucket_data");
        String adUnitId = obj.optString("id");

        ContentSection section = null;

        if (array != null && array.length() > 0) {
            section = new ContentSection(sectionIndex, title, key, "", array, layoutType, true, 0, sourceId, "");
        } else if (AppPreferences.instance.getAppOpenCount() > 3 && FeatureFlags.isPlaybackAllowed() && !AppConstants.adsDisabled) {
            // an empty bucket is turned into an ad slot
            if (array != null) {
                // put adds the ad object to the existing empty array and returns that same array,
                // so it then holds exactly one element.
                section = new ContentSection(sectionIndex, "", key, "", array.put(new JSONObject().put("adUnitId", adUnitId)), layoutType, true, 0, sourceId, "");
            } else {
                section = new ContentSection(sectionIndex, "", key, "", new JSONArray().put(new JSONObject().put("adUnitId", adUnitId)), layoutType, true, 0, sourceId, "");
            }
        }
        return section;
    }
}
