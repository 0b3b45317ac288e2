/*
 * Rating read from the users_rating key, with average and maximum as strings and, unlike Ratings,
 * no type field.
 */
package com.ixtania.movies.model.TvShow;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserRatings implements Serializable {
    @SerializedName(value = "avgrating")
    private String avgrating;
    @SerializedName(value = "maxrating")
    private String maxrating;

    public String getAvgrating() {
        return this.avgrating;
    }

    public String getMaxrating() {
        return this.maxrating;
    }

    public void setAvgrating(String avgrating) {
        this.avgrating = avgrating;
    }

    public void setMaxrating(String maxrating) {
        this.maxrating = maxrating;
    }
}
