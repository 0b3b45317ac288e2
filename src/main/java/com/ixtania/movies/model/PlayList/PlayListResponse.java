package com.ixtania.movies.model.PlayList;

import com.google.a.a.c_2;
import com.ixtania.movies.model.IModel;

import java.io.Serializable;

/**
 * Unlike MovieSimilarResponse, this response also implements IModel; otherwise both carry the same
 * three annotated fields.
 */
public class PlayListResponse implements IModel,Serializable {
    @c_2(a = "mesage")
    private String message;
    @c_2(a = "node")
    private PlayListNode playListNode;
    @c_2(a = "status")
    private String status;

    /**
     * Leaves message, playListNode and status null.
     */
    public PlayListResponse() {
    }

    public String getMessage() {
        return message;
    }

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
