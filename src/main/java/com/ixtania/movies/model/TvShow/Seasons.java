/*
 * One season of a show as Gson reads it. Ids, name, type and episode count stay strings, alongside
 * lists of images and of SeasonEpisodes. A moreClicked flag lives beside the JSON fields for
 * callers to set and read. clone gives a shallow copy, so both copies share the same lists.
 */
package com.ixtania.movies.model.TvShow;

import com.google.gson.annotations.SerializedName;
import com.ixtania.movies.model.Movie.Image;

import java.io.Serializable;
import java.util.ArrayList;

public class Seasons implements Serializable,Cloneable{
    /**
     * Calls Object.clone, which copies field values only, so the image and episode lists are
     * shared. Changing an episode through the clone also changes it in the original. Reassigning a
     * field or the flag on the clone leaves the original alone.
     */
    public Object clone() throws
            CloneNotSupportedException
    {
        return super.clone();
    }
    /**
     * The count is kept as text and is not checked against the size of the episodes list.
     */
    @SerializedName(value = "episode_count")
    private String episode_count;
    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "images")
    private ArrayList<Image> imageArrayList;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "propertyid")
    private String propertyid;
    @SerializedName(value = "episodes")
    private ArrayList<SeasonEpisodes> seasonEpisodes;
    @SerializedName(value = "season_id")
    private String season_id;
    @SerializedName(value = "type")
    private String type;
    @SerializedName(value = "typeid")
    private String typeid;
    /**
     * No annotation, so Gson with default settings matches it by the key moreClicked. It stays
     * false until setMoreClicked is called.
     */
    private boolean moreClicked;

    public String getEpisode_count() {
        return this.episode_count;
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

    public ArrayList<SeasonEpisodes> getSeasonEpisodes() {
        return this.seasonEpisodes;
    }

    public String getSeason_id() {
        return this.season_id;
    }

    public String getType() {
        return this.type;
    }

    public String getTypeid() {
        return this.typeid;
    }

    public boolean isMoreClicked() {
        return this.moreClicked;
    }

    public void setEpisode_count(String episode_count) {
        this.episode_count = episode_count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageArrayList(ArrayList<Image> imageArrayList) {
        this.imageArrayList = imageArrayList;
    }


    public void setMoreClicked(boolean moreClicked) {
        this.moreClicked = moreClicked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPropertyid(String propertyid) {
        this.propertyid = propertyid;
    }

    public void setSeasonEpisodes(ArrayList<SeasonEpisodes> seasonEpisodes) {
        this.seasonEpisodes = seasonEpisodes;
    }

    public void setSeason_id(String season_id) {
        this.season_id = season_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
