/*
 * Parses a sections list into Season objects, keyed off a status_code field in the body rather
 * than the HTTP status. Each section's id, title and cat_id fill seasonNumber, name and
 * episodeCount, and each color pair becomes an Episode with light as title and dark as subtitle.
 */
package app.network.response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.tvshow.model.Episode;
import app.tvshow.model.Season;
import app.util.StringUtils;

public class SectionListResponse extends BaseResponseHandler {

    /**
     * Reset only when status_code is 200; otherwise keeps its prior value, which is null on first
     * use.
     */
    public ArrayList<Season> sections;

    @Override
    public boolean onResponse(int statusCode, String response, Map<String, List<String>> headers) {

        StringUtils.debug(" ========Response===== ", response);

        try {
            JSONObject jsonObject = new JSONObject(response);


            int code = jsonObject.optInt("status_code");
            // The code comes from the JSON body; a missing field reads as 0 and skips parsing.
            if (code == 200) {
                sections = new ArrayList<>();
                JSONArray jsonArray = jsonObject.optJSONArray("sections");
                if(jsonArray != null && jsonArray.length() >0){

                    for(int i = 0; i< jsonArray.length(); i++){
                        Season season = new Season();
                        JSONObject jsonSection1 = jsonArray.optJSONObject(i);

                        int id = jsonSection1.optInt("id");
                        season.seasonNumber = id;
                        String title = jsonSection1.optString("title");
                        season.name = title;
                        int cat_id = jsonSection1.optInt("cat_id");
                        season.episodeCount = cat_id;
                        String icon = jsonSection1.optString("icon");

                        // color is required; a section without it throws and ends parsing, leaving
                        // sections with the ones added before it.
                        JSONArray color = jsonSection1.getJSONArray("color");
                        ArrayList<Episode> episodes = new ArrayList<>();
                        for(int j = 0; j< color.length(); j++){
                            Episode episode = new Episode();
                            JSONObject jsonColor = color.getJSONObject(j);

                            // getString throws if light or dark is missing, with the same effect
                            // as a missing color array.
                            String light = jsonColor.getString("light");
                            String dark = jsonColor.getString("dark");
                            episode.title = light;
                            episode.subtitle = dark;
                            episodes.add(episode);
                        }

                        season.episodes = episodes;
                        int position = jsonSection1.optInt("position");
                        // Sections keep the order of the JSON array.
                        sections.add(season);
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returns true in every case, including malformed JSON.
        return true;

    }
}
