/*
 * Reports a coin-earning user event with a GET request. The event type picks one endpoint URL from
 * the app.login.SessionManager2 config. Both getPath and getHeaders rebuild that URL and append an
 * app-id parameter, and getHeaders signs the result for the Authorization header. The name field
 * starts empty and is set only for purchase and movie-watch events, as a side effect of getPath or
 * getHeaders, so getName shows those labels only after one of them has run. StatusOnlyResponse
 * parses the replies.
 */
package app.api.request;

import app.config.AppConstants;
import app.dialog.DeviceUtils;
import app.dialog.UrlSigner;
import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.StatusOnlyResponse;
import app.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class CoinsEventRequest extends BaseRequest {
    /**
     * This mutable label is what getName returns. It stays "" for every event except
     * EVENT_PURCHASE and EVENT_WATCH_MOVIE.
     */
    public String name="";
    public CoinsEventType event;
    public WeakReference<ResponseListener> callbackRef;

    /**
     * Each constant maps to one config URL field in both getPath and getHeaders. A new constant
     * needs a branch in both places, or its URL stays empty.
     */
    public enum CoinsEventType{EVENT_COMMENT,EVENT_DISCOVER,EVENT_PURCHASE,EVENT_REACTION,EVENT_ADD_PREFERENCE,EVENT_SHARE,EVENT_INVITE,EVENT_REGISTRATION,EVENT_SOCIAL_REGISTRATION,EVENT_SOCIAL_CONNECT,EVENT_WATCH_MOVIE}
    /**
     *
     * @param coinsEvent event to update coins for.
     * @param callback callback object.
     */
    public CoinsEventRequest(CoinsEventType coinsEvent, ResponseListener callback) {
       this.event=coinsEvent;
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public String getPath() {
        // Starting from "" keeps the concat below from failing when config is null or no branch
        // matches; the result is then just "&app-id=" followed by the id.
        String url =  "";
        if(SessionManager2.getInstance().config!=null) {
            if (event == CoinsEventType.EVENT_DISCOVER) {
                url = SessionManager2.getInstance().config.eventDiscover;
            } else if (event == CoinsEventType.EVENT_COMMENT) {
                url = SessionManager2.getInstance().config.eventComment;
            } else if (event == CoinsEventType.EVENT_PURCHASE) {
                name="Coins Update API";
                url = SessionManager2.getInstance().config.eventPurchase;
            } else if (event == CoinsEventType.EVENT_REACTION) {
                url = SessionManager2.getInstance().config.eventReaction;
            } else if (event == CoinsEventType.EVENT_ADD_PREFERENCE) {
                url = SessionManager2.getInstance().config.eventAddPreference;
            }  else if (event == CoinsEventType.EVENT_SHARE) {
                url = SessionManager2.getInstance().config.eventShare;
            } else if (event == CoinsEventType.EVENT_INVITE) {
                url = SessionManager2.getInstance().config.eventInvite;
            } else if (event == CoinsEventType.EVENT_REGISTRATION) {
                url = SessionManager2.getInstance().config.eventRegistration;
            } else if (event == CoinsEventType.EVENT_SOCIAL_REGISTRATION) {
                url = SessionManager2.getInstance().config.eventSocialRegistration;
            } else if (event == CoinsEventType.EVENT_SOCIAL_CONNECT) {
                url = SessionManager2.getInstance().config.eventSocialConnect;
            }  else if (event == CoinsEventType.EVENT_WATCH_MOVIE) {
                name="Movie Consumption Coins API";
                url = SessionManager2.getInstance().config.eventWatchMovie;
            }
        }
        // The parameter is appended with & rather than ?, so each config event URL must already
        // carry a query string. For example, "…/event?type=share" with appId "42" becomes
        // "…/event?type=share&app-id=42". A null config field would make concat throw
        // NullPointerException.
        url = url.concat(StringUtils.builderOf("&app-id=").append(AppConstants.appId).toString());
        return url;
    }

    @Override
    public int getId() {
        return 10005;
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
        Map<String, String> headers = new HashMap<String, String>();
        UrlSigner urlSigner = new UrlSigner();
        // Repeats getPath's selection so the signed string equals the requested path; any change
        // to one chain must be copied to the other.
        String url =  "";
        if(SessionManager2.getInstance().config!=null) {
            if (event == CoinsEventType.EVENT_DISCOVER) {
                url = SessionManager2.getInstance().config.eventDiscover;
            } else if (event == CoinsEventType.EVENT_COMMENT) {
                url = SessionManager2.getInstance().config.eventComment;
            } else if (event == CoinsEventType.EVENT_PURCHASE) {
                name="Coins Update API";
                url = SessionManager2.getInstance().config.eventPurchase;
            } else if (event == CoinsEventType.EVENT_REACTION) {
                url = SessionManager2.getInstance().config.eventReaction;
            } else if (event == CoinsEventType.EVENT_ADD_PREFERENCE) {
                url = SessionManager2.getInstance().config.eventAddPreference;
            }  else if (event == CoinsEventType.EVENT_SHARE) {
                url = SessionManager2.getInstance().config.eventShare;
            } else if (event == CoinsEventType.EVENT_INVITE) {
                url = SessionManager2.getInstance().config.eventInvite;
            } else if (event == CoinsEventType.EVENT_REGISTRATION) {
                url = SessionManager2.getInstance().config.eventRegistration;
            } else if (event == CoinsEventType.EVENT_SOCIAL_REGISTRATION) {
                url = SessionManager2.getInstance().config.eventSocialRegistration;
            } else if (event == CoinsEventType.EVENT_SOCIAL_CONNECT) {
                url = SessionManager2.getInstance().config.eventSocialConnect;
            }  else if (event == CoinsEventType.EVENT_WATCH_MOVIE) {
                name="Movie Consumption Coins API";
                url = SessionManager2.getInstance().config.eventWatchMovie;
            }
        }
        url = url.concat(StringUtils.builderOf("&app-id=").append(AppConstants.appId).toString());

        headers.put("Authorization", urlSigner.signUrl(url));
        headers.put("Version", "3.0.6");
        headers.put("X-Device-Info", DeviceUtils.getDeviceInfo());
        // The session is read from app.auth.SessionManager2, while the URLs come from
        // app.login.SessionManager2. The store user must be set, or this line throws.
        headers.put("X-Session-Id", app.auth.SessionManager2.getInstance().store.user.sessionId);

        return headers;
    }




    @Override
    public String getBody() {
        return null;
    }

    @Override
    public ApiResponse getResponseParser() {
        return new StatusOnlyResponse();
    }


    @Override
    public WeakReference<ResponseListener> getCallbackRef() {
        return callbackRef;
    }

    @Override
    public void destroy() {
        callbackRef.clear();
        // The event and name stay set, so getPath still works after destroy, but getCallbackRef
        // returns null.
        callbackRef = null;
    }
}
