/*
 * Adds or removes watch list entries through a signed GET, in one of two modes chosen by the
 * constructor. The single-item constructor sets contentId, typeId and isSet; the bulk constructor
 * sets contentIds and operationMode and leaves contentId null. getPath, getId, getName and
 * getHeaders all branch on whether contentId is null. That one field decides which placeholders
 * are filled, which id and name are reported, and what is signed. WatchlistUpdateHandler parses
 * the replies.
 */
package app.api.request;

import android.util.Log;

import app.config.AppConstants;
import app.dialog.DeviceUtils;
import app.dialog.UrlSigner;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.WatchlistUpdateHandler;
import app.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WatchlistUpdateRequest extends BaseRequest {
    public String name;
    /**
     * Null marks a bulk request. The single-item constructor must receive a non-null id, or the
     * request is treated as bulk.
     */
    public String contentId = null;
    /**
     * getId reads this only in bulk mode: 0 selects one id, and any other value selects the other.
     */
    public int operationMode;
    public String urlTemplate;
    public String contentIds;
    public WeakReference<ResponseListener> callbackRef;
    /**
     * Only meaningful when contentId is set; it chooses between the add and remove ids and names.
     */
    public boolean isSet;
    public String typeId;

    /**
     * This api call is for removing all the watch list item.
     *
     * @param urlTemplate   url for  removing all the watch list item.
     * @param contentIds    Multiple ids to remove from watch list.
     * @param operationMode remove all or multiple.
     * @param callback      callback object
     */
    public WatchlistUpdateRequest(String urlTemplate, String contentIds, int operationMode, ResponseListener callback) {
        this.operationMode = operationMode;
        this.urlTemplate = urlTemplate;
        this.contentIds = contentIds;
        callbackRef = new WeakReference<>(callback);
    }

    /**
     * This api call is for adding a content item to or removing it from the watch list.
     *
     * @param urlTemplate url for adding or removing the watch list item.
     * @param contentId    content Id which has to be added or removed.
     * @param typeId      Type id of the content.
     * @param set         true when adding and false for Removing.
     * @param callback    callback object
     */
    public WatchlistUpdateRequest(String urlTemplate, String contentId, String typeId, Boolean set, ResponseListener callback) {

        Log.d("WatchlistOperation", "WatchlistSetUnsetOperation: " + urlTemplate + " id " + contentId + " type " + typeId + " set " + set);
        this.urlTemplate = urlTemplate;
        this.contentId = contentId;
        // Auto-unboxing the Boolean set throws NullPointerException if null is passed.
        this.isSet = set;
        this.typeId = typeId;
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public String getPath() {
        String url = null;
        if (contentId != null) {
            url = this.urlTemplate;
            String contentId = this.contentId;
            String typeId = this.typeId;
            url = url.replace("@APP_ID@", AppConstants.appId);
            // For example, template "/wl/@CONTENT_ID@/@TYPE_ID@" with contentId "55" and typeId
            // "2" becomes "/wl/55/2". typeId must be non-null for replace.
            url = StringUtils.fillTemplate(url, "@STORE_ID@","@VERSION@", "3.0.6").replace("@CONTENT_ID@", contentId).replace("@TYPE_ID@", typeId);
        } else {
            url = this.urlTemplate;
            String contentIds = this.contentIds;
            url = url.replace("@APP_ID@", AppConstants.appId);
            // contentIds is inserted exactly as given; no joining or encoding is done here.
            url = StringUtils.fillTemplate(url, "@STORE_ID@","@VERSION@", "3.0.6").replace("@CONTENT_IDS@", contentIds);

        }

        return url;
    }

    @Override
    public int getId() {
        // The mapping is: single add gives 10037, single remove 10038, bulk with operationMode 0
        // gives 10035, and any other bulk mode 10036.
        if (contentId != null) {
            if (isSet) {

                return 10037;
            } else {

                return 10038;
            }

        } else if (operationMode == 0) {

            return 10035;
        } else return 10036;

    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }


    @Override
    public String getName() {
        StringUtils.builderOf("==========API Name=========").append(name).toString();
        // name is recomputed from the mode on every call, so it is correct even though no
        // constructor sets it.
        if (contentId != null) {
            if (isSet) {
                name = "Add watchlist API";
            } else {
                name = "Remove 1 Watchlist API";
            }

        } else {
            name = "Remove Multiple Watchlist API";
        }
        return name;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        UrlSigner urlSigner = new UrlSigner();
        String urlToPrepare = null;
        // Mirrors getPath's two branches so the signature covers the requested URL.
        if (contentId != null) {
            urlToPrepare = this.urlTemplate;
            String contentId1 = contentId;
            String typeId1 = typeId;
            urlToPrepare = urlToPrepare.replace("@APP_ID@", AppConstants.appId);
            urlToPrepare = StringUtils.fillTemplate(urlToPrepare, "@STORE_ID@","@VERSION@", "3.0.6").replace("@CONTENT_ID@", contentId1).replace("@TYPE_ID@", typeId1);
        } else {
            urlToPrepare = this.urlTemplate;
            String contentIds1 = contentIds;
            urlToPrepare = urlToPrepare.replace("@APP_ID@", AppConstants.appId);
            urlToPrepare = StringUtils.fillTemplate(urlToPrepare, "@STORE_ID@","@VERSION@", "3.0.6").replace("@CONTENT_IDS@", contentIds1);

        }

        headers.put("Authorization", urlSigner.signUrl(urlToPrepare));
        headers.put("Version", "3.0.6");
        headers.put("X-Device-Info", DeviceUtils.getDeviceInfo());
        headers.put("X-Session-Id", app.auth.SessionManager2.getInstance().store.user.sessionId);
        return headers;

    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public ApiResponse getResponseParser() {
        return new WatchlistUpdateHandler();
    }

    @Override
    public WeakReference<ResponseListener> getCallbackRef() {
        return callbackRef;
    }

    @Override
    public void destroy() {
        // contentId is left set, so getId and getName keep reporting their mode after destroy.
        typeId = null;
        urlTemplate = null;
        callbackRef.clear();
        callbackRef = null;

    }


}
