/*
 * Middle layer of the similar-entries JSON tree. MovieSimilarResponse holds this object under
 * "node", and it holds a MovieData under "data" beside the text fields "epoch" and "total".
 */
package com.ixtania.movies.model.Movie.Similar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MovieNode implements Serializable {

    @SerializedName("epoch")
    private String epoch;

    @SerializedName("data")
    private MovieData movieData;

    /**
     * Kept as a String, like epoch, so callers that need a number must parse it and handle null or
     * non-numeric text.
     */
    @SerializedName("total")
    private String total;

    public MovieNode() {
    }

    public String getEpoch() {
        return epoch;
    }

    public MovieData getMovieData() {
        return movieData;
    }

    public String getTotal() {
        return total;
    }

    public void setEpoch(String epoch) {
        this.epoch = epoch;
    }

    public void setMovieData(MovieData movieData) {
        this.movieData = movieData;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
