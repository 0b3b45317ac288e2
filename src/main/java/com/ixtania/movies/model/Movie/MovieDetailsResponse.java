/*
 * Top-level wrapper for a movie-details request. The path to the content is
 * getMovieNode().getMovieData(), then getMovieBasic() or getMovieDetails(), and each step can be
 * null.
 */
package com.ixtania.movies.model.Movie;

import com.google.gson.annotations.SerializedName;

public class MovieDetailsResponse {

    @SerializedName("status")
    private String status;

    /**
     * Bound to the key "mesage" exactly as the server spells it. Any other spelling leaves this
     * null.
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
