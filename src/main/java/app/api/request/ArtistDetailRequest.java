/*
 * Builds a GET request for an artist detail page, identified by a content id. The URL comes from
 * the artistDetail template in the shared app.login.SessionManager2 config rather than from the
 * caller, so getPath depends on that config having been loaded. The response is parsed with a
 * HomeSectionsHandler, and the listener is held weakly.
 */
package app.api.request;

import app.config.AppConstants;
import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.HomeSectionsHandler;
import app.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ArtistDetailRequest  extends BaseRequest{
    private static final String name = "Artist Detail API";
    public String contentId;
    public WeakReference<ResponseListener> callbackRef;

    /**
     *
     * @param contentId content id.
     * @param callback callback object.
     */
    public ArtistDetailRequest(String contentId, ResponseListener callback) {
        this.contentId=contentId;
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public String getPath() {
        // Without a loaded config the path is an empty string rather than an exception, so the
        // request is still produced but carries no URL.
        if(SessionManager2.getInstance().config!=null) {
            String link = SessionManager2.getInstance().config.artistDetail;
            String contentId = this.contentId;
            // With a config present, artistDetail and contentId must both be non-null, because
            // String.replace throws NullPointerException on a null target or replacement.
            link=link.replace("@APP_ID@", AppConstants.appId).replace("@CONTENT_ID@", contentId);
            return StringUtils.fillTemplate(link, "@STORE_ID@","@VERSION@", "3.0.6");
        }else{
            return "";
        }
    }

    @Override
    public int getId() {
        return 10006;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }


    @Override
    public String getName() {
        return name;
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }



    @Override
    public String getBody() {
        return null;
    }

    @Override
    public ApiResponse getResponseParser() {
        return new HomeSectionsHandler();
    }


    @Override
    public WeakReference<ResponseListener> getCallbackRef() {
        return callbackRef;
    }

    @Override
    public void destroy() {
        contentId = null;
        callbackRef.clear();
        callbackRef = null;
    }
}
