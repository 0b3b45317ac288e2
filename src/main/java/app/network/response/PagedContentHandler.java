package app.network.response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.content.model.ContentType;
import app.content.model.MediaItem;
import app.net.FetchException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles paginated content responses by parsing JSON data into MediaItem objects.
 * Keeps the total count and the parsed content list.
 */
public class PagedContentHandler extends BaseResponseHandler {

    public int total;
    /**
     * Replaced on each successful parse. The previous list is kept when status is not 200 or
     * parsing fails.
     */
    public ArrayList<MediaItem> items = new ArrayList<>();

    /**
     * Parses JSON array into MediaItem objects based on content type.
     *
     * @param titles JSON array containing content data
     * @param key    Key assigned to every parsed item
     * @return List of parsed MediaItem objects
     */
    public final ArrayList<MediaItem> parseItems(JSONArray titles, String key) throws JSONException {
        // This local list shadows the field; the caller decides whether to assign it.
        ArrayList<MediaItem> items = new ArrayList<>();
        for (int index = 0; index < titles.length(); index++) {
            // Any exception while building one entry drops only that entry, so a bad item does not
            // abort the page.
            try {

                MediaItem item;
                String type = titles.getJSONObject(index).optString("type");
                ContentType title = ContentType.fromLabel(type);

                // Ordinals 0 to 27 all produce a plain MediaItem.
                switch (title.ordinal()) {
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
                        item = null;
                        break;
                }


                item.parseJson(titles.getJSONObject(index));
                // Every item gets the same key, and onResponse passes an empty string.
                item.key = key;
                items.add(item);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return items;
    }

    @Override
    public boolean onResponse(int status, String response, Map<String, List<String>> headers) throws FetchException {

        // BaseResponseHandler.parse has stored the session headers and handled a 421 before this.
        super.onResponse(status, response, headers);

        if (status == 200) {


            try {
                JSONObject node = new JSONObject(response).getJSONObject("node");
                JSONArray titles = node.getJSONArray("data");
                total = node.optInt("total");

                items = parseItems(titles, "");
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return false;
    }

}
