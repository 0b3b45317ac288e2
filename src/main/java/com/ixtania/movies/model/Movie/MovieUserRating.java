/*
 * Holds the "users_rating" object of MovieBasic, an average and a maximum as strings. Unlike
 * MovieRatings, it has no type field.
 */
package com.ixtania.movies.model.Movie;

import com.google.gson.annotations.SerializedName;

public class MovieUserRating {
    @SerializedName("avgrating")
    private String avgrating;

    @SerializedName("maxrating")
    private String maxrating;

    public String getAvgrating() {
        return avgrating;
    }

    public String getMaxrating() {
        return maxrating;
    }

    public void setAvgrating(String avgrating) {
        this.avgrating = avgrating;
    }

    public void setMaxrating(String maxrating) {
        this.maxrating = maxrating;
    }
}
