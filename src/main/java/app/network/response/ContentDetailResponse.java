/*
 * Parses a successful reply's node.data object into a new ContentDetail. Any parse failure prints
 * the error and returns false.
 */
package app.network.response;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.content.model.ContentDetail;
import app.net.FetchException;
import app.util.StringUtils;

public class ContentDetailResponse extends BaseResponseHandler {

    public ContentDetail contentDetail;

    @Override
    public boolean handleResponse(int i, String response, Map<String, List<String>> map) throws FetchException {
        if (i == 200) {
            StringUtils.d("========Response=======", response);
            try {
                // Created before parsing, so a JSONException can leave a partly filled
                // ContentDetail in the field.
                contentDetail = new ContentDetail();
                JSONObject jObj = new JSONObject(response).getJSONObject("node").getJSONObject("data");
                contentDetail.parseJson(jObj);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return false;
    }
}
