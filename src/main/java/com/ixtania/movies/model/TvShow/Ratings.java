/*
 * Show rating as the reply gives it under rating: an average, a maximum and a type, all as
 * strings.
 */
package com.ixtania.movies.model.TvShow;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ratings implements Serializable {
    @SerializedName(value = "avgrating")
    private String avgrating;
    @SerializedName(value = "maxrating")
    private String maxrating;
    @SerializedName(value = "type")
    private String type;

    public String getAvgrating() {
        return this.avgrating;
    }

    public String getMaxrating() {
        return this.maxrating;
    }

    public String getType() {
        return this.type;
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
