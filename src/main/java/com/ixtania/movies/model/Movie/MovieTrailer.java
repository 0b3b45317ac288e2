/*
 * Describes one trailer with a title, an api string and its Image list. MovieDetails keeps these
 * in a list under "trailer".
 */
package com.ixtania.movies.model.Movie;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MovieTrailer {

    @SerializedName("title")
    private String title;

    @SerializedName("api")
    private String api;

    /**
     * Uses the same Image model as the movie images, and is null if the trailer JSON has no
     * "images" key.
     */
    @SerializedName("images")
    private ArrayList<Image> imageArrayList;

    public String getApi() {
        return api;
    }

    public ArrayList<Image> getImageArrayList() {
        return imageArrayList;
    }

    public String getTitle() {
        return title;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setImageArrayList(ArrayList<Image> imageArrayList) {
        this.imageArrayList = imageArrayList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
