// Stand-in for the Facebook Graph API (outside SDK). No network: the "me" request answers from the
// stand-in's one known account, the fixed test user, with the fields asked for ("email" only when the
// token holds that permission); any other user gets an error. The answer comes on the main looper.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {
    private static final String TEST_USER_ID = "10000000000001";

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * In this stub executeAsync returns nothing and builds the response on the calling thread
     * before posting the callback, unlike the SDK, whose executeAsync runs the request in the
     * background and returns a GraphRequestAsyncTask.
     */
    public void executeAsync() {
        final GraphResponse response = execute();
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    private GraphResponse execute() {
        if (accessToken == null || !TEST_USER_ID.equals(accessToken.getUserId())) {
            return new GraphResponse(null, "An active access token must be used to query information about the current user.");
        }
        try {
            JSONObject user = new JSONObject();
            user.put("id", TEST_USER_ID);
            user.put("name", "Test User");
            user.put("first_name", "Test");
            user.put("last_name", "User");
            if (accessToken.getPermissions().contains("email")) {
                user.put("email", "test.user@example.com");
            }
            // This stub gives a fixed picture, an empty URL with is_silhouette true, where the
            // Graph API returns the account's own picture data.
            JSONObject data = new JSONObject();
            data.put("url", "");
            data.put("is_silhouette", true);
            user.put("picture", new JSONObject().put("data", data));

            String fields = parameters.getString("fields");
            if (fields == null) {
                fields = "id,name";
            }
            JSONObject answer = new JSONObject();
            for (String field : fields.split(",")) {
                String name = field.trim();
                if (user.has(name)) {
                    answer.put(name, user.get(name));
                }
            }
            return new GraphResponse(answer, null);
        } catch (JSONException e) {
            return new GraphResponse(null, e.getMessage());
        }
    }
}
