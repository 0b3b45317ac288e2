/*
 * Listing payload that Gson fills from the response node: an epoch and total kept as raw strings
 * plus a list of MovieSimilar items. Two more fields, category and bucket name, carry no
 * annotation, so callers usually fill them through setters to tag the node with where it belongs.
 */
package com.ixtania.movies.model.BucketData;

import com.google.gson.annotations.SerializedName;
import com.ixtania.movies.model.Movie.Similar.MovieSimilar;

import java.io.Serializable;
import java.util.ArrayList;

public class MovieNode implements Serializable {

    /**
     * Kept as text; callers must parse it themselves if they need a number.
     */
    @SerializedName("epoch")
    private String epoch;

    @SerializedName("total")
    private String total;

    /**
     * Null when the JSON has no "data" key; an empty array gives an empty list instead.
     */
    @SerializedName("data")
    private ArrayList<MovieSimilar> dataList;

    private String categoryName;

    private String bucketName;

    public String getBucketName () {
        return bucketName;
    }

    public String getCategoryName () {
        return categoryName;
    }

    public ArrayList<MovieSimilar> getDataList () {
        return dataList;
    }

    public String getEpoch () {
        return epoch;
    }

    public String getTotal () {
        return total;
    }

    public void setBucketName (String bucketName) {
        this.bucketName = bucketName;
    }

    public void setCategoryName (String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDataList (ArrayList<MovieSimilar> dataList) {
        this.dataList = dataList;
    }

    public void setEpoch (String epoch) {
        this.epoch = epoch;
    }

    public void setTotal (String total) {
        this.total = total;
    }
}
