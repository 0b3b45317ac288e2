/*
 * Holds the "rating" object of MovieBasic: an average, a maximum and a type, all as strings. To
 * scale the average, parse both numbers, for example 3.5 out of 5 gives 0.7.
 */
package com.ixtania.movies.model.Movie;

import com.google.gson.annotations.SerializedName;

public class MovieRatings {

    @SerializedName("avgrating")
    private String avgrating;

    @SerializedName("maxrating")
    private String maxrating;

    /**
     * The server sends this type beside the numbers. The class never checks or interprets it.
     */
    @SerializedName("type")
    private String type;

    public String getAvgrating() {
        return avgrating;
    }

    public String getMaxrating() {
        return maxrating;
    }

    public String getType() {
        return type;
    }

    public void setAvgrating(String avgrating) {
        this.avgrating = avgrating;
    }

    public void setMaxrating(String maxrating) {
        this.maxrating = maxrating;
    }

    public void setType(String type) {
        this.type = type;
    }
}
