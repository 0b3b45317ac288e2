/*
 * Models the "node" object of a movie-details response. It holds total and epoch as raw strings
 * and a MovieData read from "data". MovieDetailsResponse owns it.
 */
package com.ixtania.movies.model.Movie;

import com.google.gson.annotations.SerializedName;

public class MovieNode {

    @SerializedName("total")
    private String total;

    /**
     * The epoch stays a string, so any time arithmetic needs explicit parsing first.
     */
    @SerializedName("epoch")
    private String epoch;

    @SerializedName("data")
    private MovieData movieData;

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
