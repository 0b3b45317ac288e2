/*
 * On a 200 response, reads node.data.user_devices and builds one DeviceInfo per array element
 * through DeviceInfo.parseJson.
 */
package app.network.response;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.content.model.DeviceInfo;
import app.net.FetchException;

public class DeviceListResponse extends BaseResponseHandler {

    /**
     * Null until a 200 response gets past node, data and user_devices; then holds one entry per
     * element.
     */
    public ArrayList<DeviceInfo> devices;

    @Override
    public boolean onResponse(int statusCode, String response, Map<String, List<String>> headers) throws FetchException {
        boolean result = statusCode == HttpURLConnection.HTTP_OK;
        if(result){
            try {

                JSONObject jsonObject = new JSONObject(response);
                JSONObject node = jsonObject.getJSONObject("node");
                JSONObject data = node.getJSONObject("data");

                String userId = data.optString("user_id");
                String username = data.optString("username");
                // If node, data or user_devices is missing, the JSONException is swallowed before
                // the list is replaced, so devices keeps its previous value.
                JSONArray devices = data.getJSONArray("user_devices");
                this.devices = new ArrayList<>();
                for (int i = 0; i < devices.length(); i++) {
                    DeviceInfo deviceInfo = new DeviceInfo();
                    // A non-object element makes optJSONObject return null, which is handed to
                    // parseJson as is.
                    deviceInfo.parseJson(devices.optJSONObject(i));
                    this.devices.add(deviceInfo);
                }
            } catch (JSONException e) {

            }
        }

        // Depends only on the status code, not on whether parsing succeeded.
        return result;
    }
}
