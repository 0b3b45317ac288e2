/*
 * Holds a subtitle track's title and link, set either from a direct pair or from a JSON entry's
 * title and link keys. The JSON form reads missing keys as empty strings.
 */
package app.content.model;

import org.json.JSONObject;

public class Subtitle {
    public String title;
    public String link;

    public Subtitle(String link, String title) {
        this.link = link;
        this.title = title;
        if (title != null) {
            title.toLowerCase();
        }
    }

    public String getLink() {
        return link;
    }


    public Subtitle(JSONObject subtitleJson) {
        subtitleJson.optString("lang_id");
        this.title = subtitleJson.optString("title");
        this.link = subtitleJson.optString("link");
    }
}
