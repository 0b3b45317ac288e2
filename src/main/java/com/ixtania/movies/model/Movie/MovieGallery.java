/*
 * Pairs an api string with a list of Image entries. Gson fills both from the "api" and "images"
 * keys.
 */
package com.ixtania.movies.model.Movie;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MovieGallery  {

    @SerializedName("api")
    private String api;

    @SerializedName("images")
    private ArrayList<Image> imageArrayList;

    public String getApi() {
        return api;
    }

    public ArrayList<Image> getImageArrayList() {
        return imageArrayList;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setImageArrayList(ArrayList<Image> imageArrayList) {
        this.imageArrayList = imageArrayList;
    }
}
