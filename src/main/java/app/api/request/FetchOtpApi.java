/*
 * Sends a POST with a JSON body to a fixed signup service path resolved through
 * BackendHost.resolve, asking for a PIN for an email address. The body carries the email under
 * client_data.email.value, the device IMEI under hardware_id.value, and fixed process and method
 * strings. There are no headers, and ResultCodeResponse parses the reply.
 */
package app.api.request;

import app.dialog.DeviceUtils;
import app.net.ApiResponse;
import app.net.BackendHost;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.ResultCodeResponse;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchOtpApi extends BaseRequest {

    public WeakReference<ResponseListener> callbackRef;
    public String email;

    public FetchOtpApi(String emailId, ResponseListener callback) {
        this.callbackRef = new WeakReference<ResponseListener>(callback);
        this.email = emailId;
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public String getBody() {
        // Resulting shape:
        // {"client_data":{"email":{"value":email}},"hardware_id":{"value":imei},"process":...,"method":...}.
        // JSONObject does not guarantee key order.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            JSONObject jsonObject1 = new JSONObject();
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("value", email);
            jsonObject1.put("email", jsonObject2);
            jsonObject.put("client_data", jsonObject1);
            JSONObject jsonObject3 = new JSONObject();
            jsonObject3.put("value", DeviceUtils.getImei());
            jsonObject.put("hardware_id", jsonObject3);
            jsonObject.put("process", "hplaygenerate_pin");
            jsonObject.put("method", "signup_login");
            jsonObject.toString();
        }catch (JSONException e){
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public ApiResponse getResponseParser() {
        return new ResultCodeResponse();
    }

    @Override
    public WeakReference<ResponseListener> getCallbackRef() {
        return this.callbackRef;
    }

    @Override
    public void destroy() {
        this.callbackRef.clear();
        this.callbackRef = null;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public int getId() {
        return 10028;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getName() {
        return "Fetch Otp API";
    }

    @Override
    public String getPath() {
        // The base address is passed through BackendHost.resolve and not used directly.
        return BackendHost.resolve("https://203.0.113.10/signup_service/signup_login/");
    }
}
