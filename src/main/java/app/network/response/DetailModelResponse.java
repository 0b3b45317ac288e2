/*
 * Wraps node.data of a successful reply in a DownloadItem, together with the section name and id
 * given at construction.
 */
package app.network.response;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.content.model.DownloadItem;
import app.net.ApiResponse;
import app.net.FetchException;

/**
 * Implements ApiResponse directly instead of extending BaseResponseHandler, so no shared base
 * handling runs.
 */
public class DetailModelResponse implements ApiResponse {

    public String sectionId;
    public String detailId;
    public DownloadItem detailModel;

    /**
     * The key argument is not stored; sectionId takes the section name.
     */
    public DetailModelResponse(String key, String sectionName, String id) {
        this.sectionId = sectionName;
        this.detailId = id;

    }

    @Override
    public boolean handleResponse(int i, String response, Map<String, List<String>> map) throws FetchException {
        if (i == 200) {
            try {
                JSONObject obj = new JSONObject(response);
                JSONObject node = obj.getJSONObject("node");
                // optJSONObject returns null when "data" is absent, and that null is still passed
                // to DownloadItem.
                JSONObject data = node.optJSONObject("data");

                detailModel = new DownloadItem(sectionId, detailId, data);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return false;
    }
}
