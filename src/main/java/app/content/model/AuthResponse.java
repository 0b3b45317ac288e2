/*
 * Parses an authentication response: it reads errorCode and, only when that is zero, copies the
 * first identity's provider, uid, names, email and update timestamp into public fields. Otherwise
 * those fields keep their previous values.
 */
package app.content.model;

import org.json.JSONArray;
import org.json.JSONObject;

public class AuthResponse {
    public String firstName;
    public String lastName;
    public String email;
    public String provider;
    public String providerUid;
    public String lastUpdatedTimestamp;

    public int errorCode;

    public void parseJson(JSONObject obj) {

        // optInt yields 0 when errorCode is missing or not numeric, so such a response is parsed
        // as a success.
        errorCode = obj.optInt("errorCode");
        if (0 == errorCode) {

            JSONArray identityArray = obj.optJSONArray("identities");
            // A missing or empty identities array leaves every identity field untouched.
            if (null != identityArray && identityArray.length() > 0) {

                JSONObject userObject = identityArray.optJSONObject(0);

                if (null != userObject) {

                    this.provider = userObject.optString("provider");
                    this.providerUid = userObject.optString("providerUID");
                    this.firstName = userObject.optString("firstName");
                    this.lastName = userObject.optString("lastName");
                    String nickName = userObject.optString("nickname");
                    this.email = userObject.optString("email");
                    String lastLoginTime = userObject.optString("lastLoginTime");
                    this.lastUpdatedTimestamp = userObject.optString("lastUpdatedTimestamp");
                    String profileUrl = userObject.optString("photoURL");
                }
            }
        }
    }
}
