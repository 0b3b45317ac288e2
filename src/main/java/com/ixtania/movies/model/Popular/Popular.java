/*
 * Body of a popular-titles reply. The data array becomes a list of MovieSimilar entries, kept
 * beside epoch and total as raw strings.
 */
package com.ixtania.movies.model.Popular;

import com.google.gson.annotations.SerializedName;
import com.ixtania.movies.model.IModel;
import com.ixtania.movies.model.Movie.Similar.MovieSimilar;

import java.io.Serializable;
import java.util.ArrayList;

public class Popular implements  IModel , Serializable {

    @SerializedName(value = "epoch")
    private String epoch;
    @SerializedName(value = "data")
    ArrayList<MovieSimilar> popularList  ;
    @SerializedName(value = "total")
    private String total;

    public String getEpoch() {
        return epoch;
    }

    public ArrayList<MovieSimilar> getPopularList() {
        return popularList;
    }

    public String getTotal() {
        return total;
    }

    public void setEpoch(String epoch) {
        this.epoch = epoch;
    }

    public void setPopularList(ArrayList<MovieSimilar> popularList) {
        this.popularList = popularList;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
