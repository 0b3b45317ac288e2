package com.ixtania.movies.model.Movie;

import com.google.a.a.c_2;

/**
 * Mirrors LikeNode: total and epoch stay strings for the caller to parse, and data may be null.
 */
public class MovieNode {

    @c_2(a = "total")
    private String total;

    @c_2(a = "epoch")
    private String epoch;

    @c_2(a = "data")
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
