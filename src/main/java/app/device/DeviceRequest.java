/*
 * Describes a POST to baseUrl plus /device that carries a prebuilt JSON body with a JSON content
 * type, has caching disabled and uses the fixed id 1001, which DeviceSession.onSuccess checks. Its
 * response handler carries the request's update type back to the callback, so the session can tell
 * which kind of update succeeded.
 */
package app.device;

import app.http.HttpException;
import app.http.HttpMethod;
import app.http.HttpRequest;
import app.http.RequestCallback;
import app.http.ResponseHandler;
import common.util.json.JsonHelper;

import java.util.HashMap;
import java.util.Map;

public final class DeviceRequest implements HttpRequest {
    public String value;
    public String type;
    public String body;
    public String baseUrl;
    public RequestCallback owner;

    public DeviceRequest(RequestCallback owner, String type, String body, String baseUrl) {
        this.type = type;
        this.body = body;
        this.baseUrl = baseUrl;
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public String getPayload() {
        return this.body;
    }

    @Override
    public ResponseHandler getResponseHandler() {
        return new DeviceResponse(this.type, this.value);
    }

    @Override
    public RequestCallback getCallback() {
        return owner;
    }

    /**
     * Drops the callback reference, so getCallback returns null from then on.
     */
    @Override
    public void destroy() {
        owner = null;
    }

    @Override
    public boolean isCacheEnabled() {
        return false;
    }

    @Override
    public int getId() {
        return 1001;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getPath() {
        return JsonHelper.concat(this.baseUrl, "/device");
    }

    /**
     * Built fresh by getResponseHandler from the request's type and value; onSuccess casts the
     * handler back to this class to read them.
     */
    public class DeviceResponse implements ResponseHandler {
        public String updateType;
        public String value;

        private DeviceResponse(String updateType, String value) {
            this.updateType = updateType;
            this.value = value;
        }

        @Override
        public boolean handle(int statusCode, String response) throws HttpException {
            // Only status 200 counts as handled; 201 or 204 also return false.
            return statusCode == 200;
        }
    }
}
