/*
 * One entry of a show's latest-episode list as Gson reads it. Ids, number, name, type and an api
 * string stay raw text, alongside a list of images. Missing keys leave fields null, and the
 * getters return the stored values as they are.
 */
package com.ixtania.movies.model.TvShow;

import com.google.gson.annotations.SerializedName;
import com.ixtania.movies.model.Movie.Image;

import java.util.ArrayList;

public class Episode {
    /**
     * Raw api string from the reply; this class neither calls nor checks it.
     */
    @SerializedName(value = "api")
    private String api;
    /**
     * The episode number is text, so ordering by it needs parsing first; in string order, 10 comes
     * before 2.
     */
    @SerializedName(value = "episode_no")
    private String episode_no;
    @SerializedName(value = "id")
    private String id;
    /**
     * A list here, whereas a season episode holds a single Image under the same images key.
     */
    @SerializedName(value = "images")
    private ArrayList<Image> imageArrayList;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "propertyid")
    private String propertyid;
    @SerializedName(value = "type")
    private String type;
    @SerializedName(value = "typeid")
    private String typeid;

    public String getApi() {
        return this.api;
    }

    public String getEpisode_no() {
        return this.episode_no;
    }

    public String getId() {
        return this.id;
    }

    public ArrayList<Image> getImageArrayList() {
        return this.imageArrayList;
    }

    public String getName() {
        return this.name;
    }

    public String getPropertyid() {
        return this.propertyid;
    }

    public String getType() {
        return this.type;
    }

    public String getTypeid() {
        return this.typeid;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setEpisode_no(String episode_no) {
        this.episode_no = episode_no;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageArrayList(ArrayList<Image> imageArrayList) {
        this.imageArrayList = imageArrayList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPropertyid(String propertyid) {
        this.propertyid = propertyid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
