package com.ixtania.movies.model.Movie;

import com.google.a.a.c_2;

import java.util.ArrayList;

/**
 * Each trailer carries its own title, api string and image list. The list is returned by reference
 * and may be null.
 */
public class MovieTrailer {

    @c_2(a = "title")
    private String title;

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
