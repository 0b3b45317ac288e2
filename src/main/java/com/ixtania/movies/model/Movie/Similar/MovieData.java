/*
 * Holds the "data" object that MovieNode carries. Gson reads the "similar" array into MovieSimilar
 * entries and the "purchase_api" string beside it, building the object through the no-argument
 * constructor.
 */
package com.ixtania.movies.model.Movie.Similar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MovieData implements Serializable {

    /**
     * Stays null, not empty, when the key is absent, so callers check for null before iterating.
     */
    @SerializedName("similar")
    private ArrayList<MovieSimilar> movieSimilars;

    @SerializedName("purchase_api")
    private String purchaseApi;

    public MovieData() {
    }

    public ArrayList<MovieSimilar> getMovieSimilars() {
        return movieSimilars;
    }

    public String getPurchaseApi() {
        return purchaseApi;
    }

    public void setMovieSimilars(ArrayList<MovieSimilar> movieSimilars) {
        this.movieSimilars = movieSimilars;
    }

    public void setPurchaseApi(String purchaseApi) {
        this.purchaseApi = purchaseApi;
    }


}
