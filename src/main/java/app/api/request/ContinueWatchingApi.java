/*
 * Builds continue-watching requests whose action string picks the URL shape. "set" fills the
 * caller's template with content id, type, offset, end duration and limit; any other action fills
 * only app, store, version, content id and type. getHeaders rebuilds the same URL as getPath and
 * signs it into the Authorization header, so a change to one builder must be made in the other or
 * the signed URL will differ from the requested one. action and type must be non-null, because
 * every method compares or substitutes them directly.
 */
package app.api.request;

import app.AppConstants;
import app.dialog.DeviceUtils;
import app.dialog.EpisodeType;
import app.dialog.UrlSigner;
import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.ContinueWatchingBroadcastResponse;
import app.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ContinueWatchingApi extends BaseRequest {

    public String  urlTemplate = null;
    public String  contentId   = null;
    public WeakReference<ResponseListener> callbackRef;
    public String action;
    public String offset;
    public String limit;
    public String type;
    public String endDuration;

    /**
     * Short form for actions other than "set": offset, limit and endDuration stay null, and
     * String.replace throws NullPointerException on them if this object is used with "set".
     */
    public ContinueWatchingApi(String action, String type, String template, String contentId, ResponseListener callback)
    {
        this.action=action;
        this.urlTemplate=template;
        this.contentId=contentId;
        this.type=type;
        this.callbackRef = new WeakReference<ResponseListener>(callback);
    }

    /**
     * Full form needed by "set", whose template takes all placeholder values.
     */
    public ContinueWatchingApi(String action, String template, String contentId, String offset, String limit,String type,String endDuration,ResponseListener callback)
    {
        this.urlTemplate= template;
        this.contentId=contentId;
        this.offset=offset;
        this.limit=limit;
        this.endDuration=endDuration;
        this.action=action;
        this.type=type;
        this.callbackRef = new WeakReference<ResponseListener>(callback);
    }
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();

        UrlSigner signer = new UrlSigner();
        String url="";
        if(action.equals("set")){
            // the server expects its own names for series and short film types
            String type1=type;
            // Matching ignores case, so "TVSeries" and "TvSeriesEpisode" both become
            // EpisodeType.TV_SERIES_EPISODE, "ShortFilms" becomes "shortFilm", and any other type
            // such as "movie" passes through unchanged.
            if(type1.equalsIgnoreCase("tvseries")) type1 = EpisodeType.TV_SERIES_EPISODE;
            if(type1.equalsIgnoreCase("tvseriesepisode")) type1 = EpisodeType.TV_SERIES_EPISODE;
            if(type1.equalsIgnoreCase("shortFilms")) type1 = "shortFilm";
            // The app id is replaced before replaceStoreAndVersion fills the store and version
            // placeholders, with "3.0.6" as the version; the content fields are filled after that.
            url = StringUtils.replaceStoreAndVersion(this.urlTemplate.replace("@APP_ID@", AppConstants.appId),
                            "@STORE_ID@", "@VERSION@", "3.0.6")
                    .replace("@CONTENT_ID@",contentId)
                    .replace("@TYPE@", type1)
                    .replace("@OFFSET@",offset)
                    .replace("@END_DURATION@",endDuration)
                    .replace("@LIMIT@",limit);
        } else {
            url = StringUtils.replaceStoreAndVersion(this.urlTemplate.replace("@APP_ID@", AppConstants.appId),
                            "@STORE_ID@", "@VERSION@", "3.0.6")
                    .replace("@CONTENT_ID@",contentId)
                    .replace("@TYPE@",type);
        }
        // The signature covers the fully substituted URL, the same string getPath returns for this
        // action.
        headers.put("Authorization",signer.signUrl(url));
        headers.put("Version", "3.0.6");
        headers.put("X-Device-Info", DeviceUtils.getDeviceInfo());
        // The session id comes from app.auth.SessionManager2, not the imported app.login class,
        // and requires its store and user to be non-null.
        headers.put("X-Session-Id", app.auth.SessionManager2.getInstance().store.user.sessionId);
        return headers;
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public ApiResponse getResponseParser() {
        return new ContinueWatchingBroadcastResponse();
    }

    @Override
    public WeakReference<ResponseListener> getCallbackRef() {
        return this.callbackRef;
    }

    /**
     * Once the template is null, calling getPath or getHeaders throws NullPointerException.
     */
    @Override
    public void destroy() {
        this.urlTemplate = null;
        this.callbackRef.clear();
        this.callbackRef = null;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public int getId() {
        // "set" gives 10039, "unset" gives 10040, and any other action falls through to 10038.
        if(action.equals("set")){
            return 10039;
        } else if(action.equals("unset")){
            return 10040;
        }
        return 10038;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getName() {
        if(action.equals("set")){
            return "Set Continue Watching API";
        } else if(action.equals("unset")){
            return "Delete Continue Watching API";
        }
        // Actions other than "set" and "unset" have no name, so null is returned.
        return null;
    }

    @Override
    public String getPath() {
        // The caller supplies the template, so there is no config check here; a null template
        // throws.
        String url;
        if(action.equals("set")){
            String type1=type;
            if(type1.equalsIgnoreCase("tvseries")) type1 = EpisodeType.TV_SERIES_EPISODE;
            if(type1.equalsIgnoreCase("tvseriesepisode")) type1 = EpisodeType.TV_SERIES_EPISODE;
            if(type1.equalsIgnoreCase("shortFilms")) type1 = "shortFilm";
            url = StringUtils.replaceStoreAndVersion(this.urlTemplate.replace("@APP_ID@", AppConstants.appId),
                            "@STORE_ID@", "@VERSION@", "3.0.6")
                    .replace("@CONTENT_ID@",contentId)
                    .replace("@TYPE@", type1)
                    .replace("@OFFSET@",offset)
                    .replace("@END_DURATION@",endDuration)
                    .replace("@LIMIT@",limit);
            return url;
        }
        url = StringUtils.replaceStoreAndVersion(this.urlTemplate.replace("@APP_ID@", AppConstants.appId),
                        "@STORE_ID@", "@VERSION@", "3.0.6")
                .replace("@CONTENT_ID@",contentId)
                .replace("@TYPE@",type);
        return url;

    }
}
