/*
 * Parses a successful registration reply into a RegistrationInfo tied to the user id given at
 * construction. The base handler always runs first.
 */
package app.network.response;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.content.model.RegistrationInfo;
import app.net.FetchException;

public class RegistrationResponse2 extends BaseResponseHandler {

    public RegistrationInfo registration;

    public String userId;

    public RegistrationResponse2(String userId) {
        this.userId = userId;
    }

    @Override
    public boolean handleResponse(int i, String response, Map<String, List<String>> map) throws FetchException {
        super.handleResponse(i, response, map);

        String logMessage = " ==Response == " + response + " =Status= " + i;

        if (i == 200) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A new object is made for each parse, so a failed parse can leave it partly
                // filled in the field.
                registration = new RegistrationInfo(userId);
                registration.parseJson(jsonObject);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
