/*
 * Gives callers a SeriesDetails in detail when the status is 200 and the body holds node.data,
 * passing that object to SeriesDetails.parseJson; any other status, or a JSONException while
 * parsing, makes onResponse return false.
 */
package app.network.response;

import java.util.List;
import java.util.Map;

import app.content.model.SeriesDetails;
import app.net.FetchException;
import app.util.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses node.data into a new SeriesDetails.
 */
public class ContentDetailHandler extends BaseResponseHandler {

    public SeriesDetails detail;
    public String contentId;

    public ContentDetailHandler(String contentId) {
        this.contentId = contentId;
    }

    @Override
    public boolean onResponse(int status, String response, Map<String, List<String>> headers) throws FetchException {

        if (status == 200) {
            StringUtils.concat("========Response=======", response);

            try {
                // detail is replaced before parsing, so after a failed parse it holds a fresh
                // object that parseJson may have left partly filled, not the earlier result.
                detail = new SeriesDetails();
            
                // getJSONObject throws when node or data is missing, which lands in the catch and
                // returns false.
                JSONObject payload = new JSONObject(response).getJSONObject("node").getJSONObject("data");
                detail.parseJson(payload);
          
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return false;
    }


}
