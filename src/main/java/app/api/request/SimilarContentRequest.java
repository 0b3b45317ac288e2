/*
 * Builds a GET request for content similar to a given item, using the consumption URL template
 * from the session config. The item is identified by its type and id, and optionally by a list of
 * tags joined with commas. When there are no tags, the id takes their place in the last argument
 * to AppConstants.buildUrl. One constructor takes a display name and the other derives the name
 * from the type.
 */
package app.api.request;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.HomeBucketResponse;
import common.app.constants.AppConstants;

public class SimilarContentRequest extends BaseRequest {

    public String id;

    public int type;

    /**
     * Starts as an empty list, so the name-based constructor always builds its path from the id.
     */
    public ArrayList<String> tags = new ArrayList<>();

    public String name;

    public WeakReference<ResponseListener> callback;

    public SimilarContentRequest(int type, String id, String name, ResponseListener callback) {
        this.id = id;
        this.type = type;
        this.name = name;

        this.callback = new WeakReference<>(callback);
    }

    public SimilarContentRequest(int type, String id, ArrayList<String> tags, ResponseListener callback) {
        this.id = id;
        this.type = type;
        this.tags = tags;

        // Type 39 selects the music label, and every other type selects the video label.
        if(this.type == 39) {
            this.name = "Similar Music API";
        } else {
            this.name = "Similar Video API";
        }

        this.callback = new WeakReference<>(callback);
    }

    @Override
    public int getId() {
        return 10047;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getPath() {

        String path = "";
        if(SessionManager2.getInstance().config != null) {
            path = SessionManager2.getInstance().config.consumption;
            StringBuilder tagsString = new StringBuilder();
            if (tags.size() > 0) {
                Iterator<String> it = tags.iterator();
                while (it.hasNext()) {
                    tagsString.append(it.next());
                    tagsString.append(",");
                }
                // Drops the trailing comma, so the tags ["drama", "thriller"] give
                // "drama,thriller".
                if (tagsString.length() > 0) {
                    tagsString.deleteCharAt(tagsString.length() - 1);
                }
            }
            // An empty join falls back to the id, so id "42" with no tags passes "42" twice;
            // "similar" and "1" are fixed arguments.
            path = AppConstants.buildUrl(path, "similar", type+"", id, "1", tagsString.length() > 0 ? tagsString.toString() : id);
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
        return new HomeBucketResponse();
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
