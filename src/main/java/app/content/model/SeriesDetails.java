/*
 * Parses a series detail reply. base_info becomes a BaseInfo holding identity, release date,
 * certificate, genre, language and rating figures. Each entry of seasons becomes a Season with its
 * id, its reported episode count and the episode items from bucket_data. Seasons and episodes keep
 * the order of the JSON arrays, and both lists are rebuilt on every parseJson call.
 */
package app.content.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeriesDetails {
    public BaseInfo baseInfo;
    public ArrayList <Season> seasons;

    /**
     * An inner, non-static class, so it is created through a SeriesDetails instance, as parseJson
     * does.
     */
    public class BaseInfo {
        public String id;
        public String providerId;
        public String name;
        public String type;
        public String releaseDate;
        public String certificate;
        public int avgRating;
        public int usersAvgRating;
        public int userRating;
        public String language;
        public String genre;

        /**
         * json must be non-null. The key "rating" is read both as a string and as an object, and
         * only the object form fills avgRating. Each rating stays 0 on a fresh object when its
         * rating object is absent.
         */
        public void parseJson(JSONObject json) {
            id = json.optString("id");
            providerId = json.optString("p_id");
            name = json.optString("name");
            type = json.optString("type");
            genre = json.optString("genre");
            int genreId = json.optInt("genre_id");
            language = json.optString("lang");
            String languageId = json.optString("lang_id");
            releaseDate = json.optString("releasedate");
            String rating = json.optString("rating");
            String propertyId = json.optString("propertyid");
            certificate = json.optString("certificate");
            String color = json.optString("color");
            JSONObject rating1 = json.optJSONObject("rating");
            if (rating1 != null) {
                avgRating = rating1.optInt("avgrating");
            }
            JSONObject rating2 = json.optJSONObject("users_rating");
            if (rating2 != null) {
                usersAvgRating = rating2.optInt("avgrating");
                userRating = rating2.optInt("user_rating");
            }
        }
    }

    public void parseJson(JSONObject json) {
        String string = json.optString("purchase_api");
        // base_info must be an object: otherwise optJSONObject yields null, and BaseInfo.parseJson
        // runs its first lookup on that null.
        JSONObject baseInfoJson = json.optJSONObject("base_info");
        baseInfo = new BaseInfo();
        baseInfo.parseJson(baseInfoJson);
        JSONObject detail = json.optJSONObject("detail");
        if (detail != null) {
            String synopsis = detail.optString("synopsis");
            String description = detail.optString("description");
        }
        int isDownload = json.optInt("is_download");

        JSONArray seasonArray = json.optJSONArray("seasons");
        seasons = new ArrayList<>();
        if (seasonArray != null) {
            for (int index1 = 0; index1 < seasonArray.length(); index1++) {
                Season season = new Season();
                // Each season entry must be a JSON object, because its lookups run on the result
                // directly.
                JSONObject seasonJson = seasonArray.optJSONObject(index1);
                String id = seasonJson.optString("id");
                String providerId = seasonJson.optString("p_id");
                String title = seasonJson.optString("name");
                int typeId = seasonJson.optInt("typeid");
                String type = seasonJson.optString("type");
                int propertyId = seasonJson.optInt("propertyid");
                season.seasonId = seasonJson.optInt("season_id");
                JSONArray imageArray = seasonJson.optJSONArray("images");
                if (imageArray != null && imageArray.length() > 0) {
                    JSONObject imageJson = imageArray.optJSONObject(0);
                    String image = imageJson.optString("image");
                }

                // episodeCount comes from episode_count, not from the list: a count of 10 with
                // three bucket_data items gives a list of three and a count of 10.
                season.episodeCount = seasonJson.optInt("episode_count");
                JSONArray episodesJson = seasonJson.optJSONArray("bucket_data");
                ArrayList<MediaItemWithDownload> episodes = new ArrayList<>();
                if (episodesJson != null && episodesJson.length() > 0) {
                    for (int index = 0; index < episodesJson.length(); index++) {
                        MediaItemWithDownload mediaItem = new MediaItemWithDownload();
                        JSONObject episode = episodesJson.optJSONObject(index);
                        // Keys map to fields as follows: title and itemId both take id, provider
                        // takes synopsis, playUrl takes name, progress takes episode_no and
                        // resolution takes the first image. So
                        // {"id":"e7","name":"Pilot","episode_no":1} gives title and itemId "e7",
                        // playUrl "Pilot" and progress 1.
                        mediaItem.title = episode.optString("id");
                        mediaItem.itemId = mediaItem.title;
                        mediaItem.provider = episode.optString("synopsis");
                        mediaItem.playUrl = episode.optString("name");
                        mediaItem.progress = episode.optInt("episode_no");
                        JSONArray images = episode.optJSONArray("images");
                        if (images != null && images.length() > 0) {
                            mediaItem.resolution = images.optJSONObject(0).optString("image");
                        }
                        episodes.add(mediaItem);
                    }
                }
                season.episodes = episodes;
                seasons.add(season);
            }
        }
    }
}
