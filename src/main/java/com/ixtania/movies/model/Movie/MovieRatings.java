package com.ixtania.movies.model.Movie;

import com.google.a.a.c_2;

/**
 * Average and maximum ratings are strings. A caller computing a ratio such as 3.5 out of 5 must
 * parse both and guard against null.
 */
public class MovieRatings {

    @c_2(a = "avgrating")
    private String avgrating;

    @c_2(a = "maxrating")
    private String maxrating;

    @c_2(a = "type")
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
