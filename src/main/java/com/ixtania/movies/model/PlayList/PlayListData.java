/*
 * Holds the "data" object of a playlist response. It pairs a PlayListBasicInfo read from
 * "base_info" with the "detail" array, whose entries Gson reads as MusicVideoModelResponseSimilar
 * objects.
 */
package com.ixtania.movies.model.PlayList;

import com.google.gson.annotations.SerializedName;
import com.ixtania.movies.model.MusicVideoModelResponseSimilar;

import java.io.Serializable;
import java.util.ArrayList;

public class PlayListData implements Serializable {
    @SerializedName("base_info")
    private PlayListBasicInfo basic_info;
    /**
     * The field name play_list differs from the key "detail". Matching goes by the annotation
     * alone, so the field can be renamed as long as the annotation keeps "detail".
     */
    @SerializedName("detail")
    private ArrayList<MusicVideoModelResponseSimilar> play_list;

    public PlayListData() {
    }

    public PlayListBasicInfo getBasic_info() {
        return basic_info;
    }

    public ArrayList<MusicVideoModelResponseSimilar> getPlay_list() {
        return play_list;
    }

    public void setBasic_info(PlayListBasicInfo basic_info) {
        this.basic_info = basic_info;
    }

    public void setPlay_list(ArrayList<MusicVideoModelResponseSimilar> play_list) {
        this.play_list = play_list;
    }
}
