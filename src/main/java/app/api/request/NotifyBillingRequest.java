/*
 * Builds a GET request whose whole query is carried in the URL. getPath takes the purchase-receipt
 * template from the session config and fills its placeholders from the content id, the email, the
 * signed-in user, the device hardware id and the purchase object passed in. The reply is parsed by
 * TokenValidationResponse. No body or headers are sent, and the listener is held weakly until
 * destroy clears it.
 */
package app.api.request;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.TokenValidationResponse;

import b.b.a.a.J;
import core.config.AppConstants;
import app.dialog.DeviceUtils;

public class NotifyBillingRequest extends BaseRequest {

    public J purchase;

    public String contentId;

    public String googleEmail;

    /**
     * Response Listener
     */
    public WeakReference<ResponseListener> callback;

    /**
     * contentId and googleEmail are substituted verbatim into the URL. The listener is wrapped
     * weakly so this request does not keep it alive.
     */
    public NotifyBillingRequest(String googleEmail, String contentId, J purchase, final ResponseListener responseListener) {
        this.purchase = purchase;
        this.contentId = contentId;
        this.googleEmail = googleEmail;
        this.callback = new WeakReference<ResponseListener>(responseListener);
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public WeakReference<ResponseListener> getCallback() {
        return callback;
    }

    @Override
    public void destroy() {
        callback.clear();
        callback = null;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public int getId() {
        return 10043;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public ApiResponse getParser() {
        return new TokenValidationResponse();
    }

    @Override
    public String getName() {
        return "Notify Billing API";
    }

    @Override
    public String getPath() {
        // Stays empty when the session has no config yet, so the caller gets an empty path instead
        // of an exception.
        String url = "";
        if (SessionManager2.getInstance().config != null) {
            url = SessionManager2.getInstance().config.purchaseReceipt;
            //Fill in the placeholders of the purchase receipt URL.
            url = url.replace("@APP_ID@", AppConstants.APP_ID)
                    .replace("@STORE_ID@", SessionManager2.getInstance().getStoredFlag())
                    .replace("@VERSION@", "3.0.6")
                    .replace("@CONTENT_ID@", contentId)
                    .replace("@IDENTITY@", app.auth.SessionManager2.getInstance().store.user.ixtaniaId)
                    .replace("@PRODUCT@", AppConstants.paymentProduct)
                    .replace("@PLATFORM@", "android")
                    .replace("@GOOGLE_EMAIL_ID@", googleEmail)
                    .replace("@HARDWARE_ID@", DeviceUtils.getHardwareId())
                    .replace("@SUBSCRIPTION_ID@", purchase.c.optString("productId"))
                    .replace("@PURCHASE_TOKEN@", purchase.b())
                    .replace("@AFF_CODE@", AppConstants.paymentAffCode);
        }

        return url;
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }
}
