/*
 * Handles the sign-in reply in two steps. First it stores the "epoch" string in shared
 * preferences. Then it flattens each data entry's "details" array into Category entries and saves
 * them as the title list. It returns true only when "data" is present and non-empty.
 */
package app.network.response;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.content.model.Category;
import app.prefs.AppPreferences;

public class EpochSignInResponse extends BaseResponseHandler {

    public ArrayList<Category> carouselEntries;

    public EpochSignInResponse() {
    }

    @Override
    public boolean handleResponse(int i, String response, Map<String, List<String>> map) {
        String logMessage = " ====Response ==== " + response + " ===Status=== " + i;

        if (i == 200) {
            carouselEntries = new ArrayList<>();
            try {
                JSONObject jObj = new JSONObject(response);
                AppPreferences preferences = AppPreferences.instance;
                // getString throws when "epoch" is absent, so nothing is stored and the method
                // returns false.
                String epoch = jObj.getString("epoch");
                SharedPreferences.Editor editor = preferences.preferences.edit();
                editor.putString("epoch_sign_in", epoch);
                // commit writes synchronously, so the epoch is saved even if the later data
                // parsing fails or "data" is empty.
                editor.commit();
                JSONArray data = jObj.optJSONArray("data");
                if (data != null && data.length() > 0) {
                    for (int j = 0; j < data.length(); j++) {
                        JSONObject object = data.optJSONObject(j);
                        JSONArray details = object.optJSONArray("details");
                        // Entries without a "details" array add nothing.
                        if (details == null) {
                            continue;
                        }
                        for (int k = 0; k < details.length(); k++) {
                            Category entry = new Category();
                            JSONObject objContainer = details.optJSONObject(k);
                            // Titles go into id and subtitles into name. With no "images" object
                            // the url is an empty string.
                            entry.id = objContainer.optString("title");
                            entry.name = objContainer.optString("subtitle");
                            JSONObject imagesObj = objContainer.optJSONObject("images");
                            entry.url = imagesObj != null ? imagesObj.optString("image") : "";
                            carouselEntries.add(entry);
                        }
                    }
                    // Reached only for a non-empty "data" array, even if no entry had details; in
                    // that case an empty list is saved.
                    AppPreferences.instance.saveTitleList(carouselEntries);
                    return true;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

}
