/*
 * Root of the similar-entries JSON tree. Gson reads "status", the message and a "node" object into
 * a MovieNode, whose MovieData holds the MovieSimilar list.
 */
package com.ixtania.movies.model.Movie.Similar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MovieSimilarResponse implements Serializable {
    /**
     * Gson matches the key exactly as written in the annotation, so renaming the field leaves the
     * JSON key unchanged.
     */
    @SerializedName("mesage")
    private String message;
    @SerializedName("node")
    private MovieNode movieNode;
    @SerializedName("status")
    private String status;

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
