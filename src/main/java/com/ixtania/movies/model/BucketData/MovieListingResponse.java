/*
 * Gson-mapped envelope for a listing reply: a status string, a message string and a node that
 * holds the actual listing. It is Serializable, so it can be passed whole, and its getters and
 * setters do nothing beyond reading and writing these fields.
 */
package com.ixtania.movies.model.BucketData;

import com.google.gson.annotations.SerializedName;
import com.ixtania.movies.model.IModel;

import java.io.Serializable;

public class MovieListingResponse implements IModel, Serializable {

    @SerializedName("status")
    private String status;

    /**
     * Gson fills this field only from a key spelled exactly "mesage"; a payload keyed "message"
     * leaves it null.
     */
    @SerializedName("mesage")
    private String message;

    @SerializedName("node")
    private MovieNode movieNode;

    public String getMessage() {
        return message;
    }

    public MovieNode getMovieNode() {
        return movieNode;
    }

    public String getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMovieNode(MovieNode movieNode) {
        this.movieNode = movieNode;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
