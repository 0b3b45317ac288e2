/*
 * Top level of a TV show season reply, holding status, message and a Node that Gson reads from the
 * keys named in the annotations.
 */
package com.ixtania.movies.model.TvShow;

import com.google.gson.annotations.SerializedName;

public class TvShowSeasonResponse {
    @SerializedName(value = "message")
    private String message;
    @SerializedName(value = "node")
    private Node node;
    @SerializedName(value = "status")
    private String status;

    public String getMessage() {
        return this.message;
    }

    public Node getNode() {
        return this.node;
    }

    public String getStatus() {
        return this.status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNode(Node node) {
        this.node = node;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
