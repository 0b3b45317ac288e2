/*
 * Builds a GET request for TV detail data, where the tab type selects between two variants. A tab
 * type of "detail", in any letter case, gives the info id and name, and any other value gives the
 * season id and name. getPath fills the config's tvDetails template with the app id, a basic-info
 * flag of "1", store and version, content id and tab type. The same tab type is given to the
 * ContentDetailHandler that c() creates.
 */
package app.api.request;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.ContentDetailHandler;
import common.app.constants.AppConstants;
import common.lang.text.util.StringUtils;

public class TvDetailRequest extends BaseRequest {

    public String tabType = "";
    public String contentId = "";
    /**
     * The callback.
     */
    public WeakReference<ResponseListener> callback;

    /**
     * The parameters arrive in the order content id, then tab type.
     */
    public TvDetailRequest(String content_id, String tab_type, ResponseListener callback) {
        this.tabType = tab_type;
        this.contentId = content_id;
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public int getId() {
        // For example "Detail" yields 10009 and "seasons" yields 10010.
        if(tabType.equalsIgnoreCase("detail")) {
            return 10009;
        } else {
            return 10010;
        }
    }

    @Override
    public String getName() {
        if(tabType.equalsIgnoreCase("detail")) {
            return "TV Detail Info API";
        } else {
            return "TV Detail Season API";
        }
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getPath() {
        String path = "";
        if(SessionManager2.getInstance().config != null) {
            path = SessionManager2.getInstance().config.tvDetails
                    .replace("@APP_ID@", AppConstants.appId).replace("@BASIC_INFO@", "1");
            path = StringUtils.replaceTokens(path, "@STORE_ID@", "@VERSION@", "3.0.6");
            // The content id and tab type are inserted as given, without encoding.
            path = path.replace("@CONTENT_ID@", contentId);
            path = path.replace("@TAB_VALUE@", tabType);
        }
        return path;
    }

    @Override
    public Map<String, String> a() {
        return null;
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public ApiResponse c() {
        return new ContentDetailHandler(tabType);
    }

    @Override
    public WeakReference<ResponseListener> d() {
        return callback;
    }

    @Override
    public boolean e() {
        return false;
    }

    @Override
    public void destroy() {

        callback.clear();
        callback = null;
    }
}
