/*
 * A content entry parsed from one JSON cell and used as a list item. parseJson fills identity,
 * display, rights and playback fields, derives contentType from the type label, and builds a
 * MediaCard for each details entry. Missing keys leave empty strings, zeros or false because the
 * fields are read with org.json opt getters, with getJSONObject used only inside the details loop.
 */
package app.content.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.list.item.ListItem;

public class MediaItem extends ListItem {

    public String itemId;

    public String adUnitId;

    public String genre;

    public String name;

    public String type;

    public String language;

    public String imageUrl;

    public String apiUrl;

    public int duration;

    public String sectionId;

    public String key;

    public int runtime;

    public int playedSeconds;

    public String bucketId;

    public int showId;

    public int partnerId;

    public String partnerName;

    public String iconSymbol;

    public boolean expired;

    public ArrayList<String> movieRights;

    public ContentType contentType;

    public ArrayList<MediaCard> details;

    public String movieCount;

    public String extraId;

    public String iconColor;


    public String getItemId() {
        return itemId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public void parseJson(JSONObject obj) {

        this.itemId = obj.optString("id");
        this.adUnitId = obj.optString("adUnitId");
        this.name = obj.optString("name");
        this.playedSeconds = obj.optInt("played");
        this.runtime = obj.optInt("runtime");
        // optBoolean also accepts the strings true and false in any case; any other value gives
        // false.
        this.expired = obj.optBoolean("isExpire");

        int typeId = obj.optInt("typeid");
        this.type = obj.optString("type");


        String dateString = obj.optString("releasedate");


        JSONArray rightsArray = obj.optJSONArray("movierights");
        // Rebuilt on each call, so a cell without movierights ends with an empty list.
        this.movieRights = new ArrayList<>();
        if (null != rightsArray && rightsArray.length() > 0) {

            for (int r = 0; r < rightsArray.length(); r++) {

                String val = rightsArray.optString(r);

                this.movieRights.add(val);
            }
        }

        this.genre = obj.optString("genre");
        int genreId = obj.optInt("genre_id");

        this.language = obj.optString("lang");
        String langId = obj.optString("lang_id");

        JSONArray imagesArray = obj.optJSONArray("images");
        if (null != imagesArray && imagesArray.length() > 0) {
            // Only the first image's URL is kept; without images, imageUrl keeps its previous
            // value.
            this.imageUrl = imagesArray.optJSONObject(0).optString("image");
        }

        this.apiUrl = obj.optString("api");
        this.duration = obj.optInt("duration");
        // optInt gives 0 when p_id or show_id is missing or not numeric.
        this.partnerId = obj.optInt("p_id");
        this.showId = obj.optInt("show_id");
        this.partnerName = obj.optString("p_name");
        int subId = obj.optInt("sub_id");

        int episodeNumber = obj.optInt("episode_no");
        int seasonNumber = obj.optInt("season_number");

        String purchaseApi = obj.optString("purchase_api");

        String typeString = obj.optString("type");
        this.contentType = ContentType.fromLabel(typeString);

        // apiUrl is assigned above so each MediaCard receives this item's api value; running this
        // loop before that assignment would pass null or a previous value.
        JSONArray detailsArray = obj.optJSONArray("details");
        this.details = new ArrayList<>();
        if (null != detailsArray && detailsArray.length() > 0) {

            for (int d = 0; d < detailsArray.length(); d++) {

                // A malformed details entry is printed and skipped, and the others still become
                // cards.
                try {
                    MediaCard card = new MediaCard(detailsArray.getJSONObject(d), this.apiUrl, true);
                    this.details.add(card);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // section_id and bucket_id are kept as strings, so numeric ids arrive as their text.
        this.sectionId = obj.optString("section_id");
        this.bucketId = obj.optString("bucket_id");
        // Without an icon object, iconSymbol and iconColor keep their previous values.
        JSONObject iconObj = obj.optJSONObject("icon");
        if (null != iconObj) {

            this.iconSymbol = iconObj.optString("symbol");
            this.iconColor = iconObj.optString("color");
            String iconName = iconObj.optString("name");
        }

        // Kept as text; optString turns a numeric count into its string form.
        this.movieCount = obj.optString("moviecount");

    }


}
