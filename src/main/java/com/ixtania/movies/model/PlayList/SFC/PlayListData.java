/*
 * Holds the body of a playlist reply as Gson fills it. The JSON object under base_info becomes the
 * summary, and the array under detail becomes the list of entries.
 */
package com.ixtania.movies.model.PlayList.SFC;

import com.google.gson.annotations.SerializedName;
import com.ixtania.movies.model.Movie.Similar.MovieSimilar;

import java.io.Serializable;
import java.util.ArrayList;

public class PlayListData implements Serializable {
    @SerializedName(value = "base_info")
    private PlayListBasicInfo basic_info;
    @SerializedName(value = "detail")
    private ArrayList<MovieSimilar> play_list;

    public PlayListBasicInfo getBasic_info() {
        return this.basic_info;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object. It is null
     * when the reply has no detail key.
     */
    public ArrayList<MovieSimilar> getPlay_list() {
        return this.play_list;
    }

    public void setBasic_info(PlayListBasicInfo playListBasicInfo) {
        this.basic_info = playListBasicInfo;
    }

    public void setPlay_list(ArrayList<MovieSimilar> play_list) {
        this.play_list = play_list;
    }
}
