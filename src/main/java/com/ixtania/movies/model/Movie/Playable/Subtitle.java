/*
 * Describes one subtitle track by title, language id and link, with Gson mapping the keys
 * one-to-one. It implements Serializable, so a track can go through Java serialization as long as
 * its three String fields do.
 */
package com.ixtania.movies.model.Movie.Playable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Subtitle implements Serializable {

    @SerializedName("title")
    String title;
    @SerializedName("lang_id")
    String lang_id;
    @SerializedName("link")
    String link;

    public String getLang_id() {
        return lang_id;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public void setLang_id(String lang_id) {
        this.lang_id = lang_id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
