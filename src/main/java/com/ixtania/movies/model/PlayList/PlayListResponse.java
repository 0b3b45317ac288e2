/*
 * Root Gson model of a playlist response. It holds "status", a message and the "node" object read
 * into a PlayListNode, and it also implements IModel, so it can be passed wherever that type is
 * expected.
 */
package com.ixtania.movies.model.PlayList;

import com.google.gson.annotations.SerializedName;
import com.ixtania.movies.model.IModel;

import java.io.Serializable;

public class PlayListResponse implements IModel,Serializable {
    /**
     * Gson matches the key exactly as written in the annotation, so renaming the field does not
     * change the key it reads.
     */
    @SerializedName("mesage")
    private String message;
    @SerializedName("node")
    private PlayListNode playListNode;
    @SerializedName("status")
    private String status;

    public PlayListResponse() {
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns null when the JSON had no "node" key, so any chain down to PlayListData needs a null
     * check at each step.
     */
    public PlayListNode getPlayListNode() {
        return playListNode;
    }

    public String getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPlayListNode(PlayListNode playListNode) {
        this.playListNode = playListNode;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
