/*
 * Turns one catalogue JSON item into a MediaItem, copying id, name, type, duration and the first
 * image URL, and reports them through the overridden MediaItem getters. The source URL and
 * featured flag come from the caller.
 */
package app.content.model;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediaCard extends MediaItem {
    public String id;
    public String name3;
    public String typeName;
    public String imageUrl3;
    public int duration2;
    public ContentType contentType4;
    public String movieName;
    public String source;
    public boolean isFeatured;


    public MediaCard(JSONObject json, String url, boolean isFeat) {
        id = json.optString("id");
        name3 = json.optString("name");
        int typeid = json.optInt("typeid");
        typeName = json.optString("type");
        String pName = json.optString("p_name");
        movieName = json.optString("MovieName");
        // Only the first image is used. When the images array is absent or empty, imageUrl3 stays
        // null and getImageUrl returns null.
        JSONArray array = json.optJSONArray("images");
        if (array != null && array.length() > 0) {
            JSONObject imageJson = array.optJSONObject(0);
            imageUrl3 = imageJson.optString("image");
        }
        duration2 = json.optInt("duration");
        // The same "type" string feeds both typeName and the enum: "tVSeries" gives TVSHOWS, while
        // a missing type reads as "" and gives UNKNOWN.
        contentType4 = ContentType.fromLabel(json.optString("type"));
        source = url;
        isFeatured = isFeat;
    }

    @Override
    public String getItemId() {
        return id;
    }

    @Override
    public String getImageUrl() {
        return imageUrl3;
    }

    @Override
    public ContentType getContentType() {
        return contentType4;
    }

    @Override
    public String getName() {
        return name3;
    }

    @Override
    public int getDuration() {
        return duration2;
    }

    @Override
    public String getType() {
        return typeName;
    }
}
