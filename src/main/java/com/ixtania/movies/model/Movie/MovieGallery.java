package com.ixtania.movies.model.Movie;

import com.google.a.a.c_2;

import java.util.ArrayList;

/**
 * Holds an api string beside its image list, and either may be null if never set.
 */
public class MovieGallery  {

    @c_2(a = "api")
    private String api;

    @c_2(a = "images")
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
