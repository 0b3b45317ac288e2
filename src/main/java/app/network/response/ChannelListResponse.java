package app.network.response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.content.model.MediaItem;
import app.list.item.ListItem;
import app.net.FetchException;

/**
 * Parses the channels similar to a Music TV channel: node.data holds one media item each. An
 * entry that fails to parse is skipped.
 */
public class ChannelListResponse extends BaseResponseHandler {

    public ArrayList<ListItem> items;

    @Override
    public boolean handleResponse(int status, String response, Map<String, List<String>> headers) throws FetchException {
        if (status != 200) {
            return false;
        }
        items = new ArrayList<>();
        try {
            JSONArray array = new JSONObject(response).getJSONObject("node").getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                try {
                    MediaItem item = new MediaItem();
                    item.parseJson(array.getJSONObject(i));
                    items.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
