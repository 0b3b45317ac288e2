/*
 * Top-level result of a like request, and Gson deserializes it into a status, a message and a
 * LikeNode. Callers reach the flags through getLikeNode().getLikeData(), and either level can be
 * null when its key is missing. The class implements IModel and Serializable.
 */
package com.ixtania.movies.model.Like;

import com.google.gson.annotations.SerializedName;
import com.ixtania.movies.model.IModel;

import java.io.Serializable;

public class LikeResponse implements IModel,Serializable{
    @SerializedName("status")
    private String status;

    /**
     * Gson matches the key "mesage" exactly as written, so this field fills only when the server
     * sends that spelling.
     */
    @SerializedName("mesage")
    private String message;

    @SerializedName("node")
    private LikeNode likeNode;

    public LikeNode getLikeNode() {
        return likeNode;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setLikeNode(LikeNode likeNode) {
        this.likeNode = likeNode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
