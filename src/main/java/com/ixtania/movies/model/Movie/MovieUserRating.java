package com.ixtania.movies.model.Movie;

import com.google.a.a.c_2;

/**
 * Like MovieRatings but without a type field; both values are unparsed strings.
 */
public class MovieUserRating {
    @c_2(a = "avgrating")
    private String avgrating;

    @c_2(a = "maxrating")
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
