/*
 * Top-level result of a playable request. It holds the status and message, a Node read from
 * "node", and a list of Subtitle read from a top-level "subtitle" key. It implements IModel.
 * Subtitles can therefore come at this level and also inside Data, and each list is filled
 * independently.
 */
package com.ixtania.movies.model.Movie.Playable;

import com.google.gson.annotations.SerializedName;
import com.ixtania.movies.model.IModel;

import java.util.ArrayList;

public class PlayableResponse implements IModel{
    @SerializedName("status")
    private String status;

    /**
     * Mapped to the key "mesage" as spelled, matching the other response models.
     */
    @SerializedName("mesage")
    private String message;

    @SerializedName("node")
    private Node node;

    /**
     * This list sits beside the node rather than inside it. It is null when the server omits the
     * top-level "subtitle" array.
     */
    @SerializedName("subtitle")
    ArrayList<Subtitle> subtitleArrayList;

    public String getMessage() {
        return message;
    }

    public Node getNode() {
        return node;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<Subtitle> getSubtitleArrayList() {
        return subtitleArrayList;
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

    public void setSubtitleArrayList(ArrayList<Subtitle> subtitleArrayList) {
        this.subtitleArrayList = subtitleArrayList;
    }
}
