/*
 * Parses a 200 response whose node holds base_info and a data array. base_info supplies
 * description, title and the first image URL, and each data row with non-empty bucket_data becomes
 * an untitled ContentSection in items. A row that throws JSONException is skipped alone, while a
 * failure in node or base_info makes onResponse return false and keeps any fields already set.
 */
package app.network.response;

import java.util.List;
import java.util.Map;

import app.content.model.ContentSection;
import app.home.cells.LayoutAdapter.LayoutType;
import app.list.item.ContentItem;
import app.list.observable.ObservableList;
import app.net.FetchException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeSectionsHandler extends BaseResponseHandler {

    public ObservableList<ContentItem> items;
    public String description;
    public String title, type;
    public String imageUrl;

    @Override
    public boolean onResponse(int status, String response, Map<String, List<String>> headers) throws FetchException {

        String responseLog = " ====Response ==== " + response + " ===Status=== " + status;
        // Shadows the type field; the field is set separately from each row.
        String type = "moviesHorizontalList";
        if (status == 200) {
            items = new ObservableList<>();
            try {
                JSONObject payload = new JSONObject(response).getJSONObject("node");

                JSONObject basicInfo = payload.getJSONObject("base_info");
                description = basicInfo.getString("description");
                title = basicInfo.getString("title");
                JSONArray jsonArray = basicInfo.getJSONArray("images");

                if (jsonArray != null && jsonArray.length() > 0) {

                    // getJSONArray throws when images is missing, so that also fails the whole
                    // response.
                    imageUrl = jsonArray.getJSONObject(0).getString("image");
                }


                JSONArray buckets = payload.getJSONArray("data");
                if (buckets != null && buckets.length() > 0) {

                    for (int i = 0; i < buckets.length(); i++) {
                        try {
                            JSONObject rowObject = buckets.getJSONObject(i);
                            String title = rowObject.optString("title");
                            // layoutType comes from the local type, not from the row, so every
                            // section gets the moviesHorizontalList layout.
                            int layoutType = LayoutType.fromName(type).typeId;
                            JSONArray bucketArray = rowObject.optJSONArray("bucket_data");
                            ContentSection section = null;
                            if (bucketArray != null && bucketArray.length() > 0) {
                                section = new ContentSection(0, title, "", "", bucketArray, layoutType, false, 0);
                            }

                            // The field ends up holding the type of the last row read; a row
                            // without type throws here and is dropped even if its section was
                            // built.
                            this.type = buckets.getJSONObject(i).getString("type");

                            if (section != null) {
                                items.add(section);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }


                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

}
