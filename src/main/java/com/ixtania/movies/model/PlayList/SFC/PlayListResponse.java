/*
 * Top level of a playlist reply, holding message, status and node as Gson fills them. The playlist
 * itself is reached through getPlayListNode and then getData.
 */
package com.ixtania.movies.model.PlayList.SFC;

import com.google.gson.annotations.SerializedName;
import com.ixtania.movies.model.IModel;

import java.io.Serializable;

public class PlayListResponse implements IModel , Serializable{
    /**
     * Read only from the key spelled mesage; a key spelled any other way leaves this field null.
     */
    @SerializedName(value = "mesage")
    private String message;
    @SerializedName(value = "node")
    private PlayListNode playListNode;
    @SerializedName(value = "status")
    private String status;

    public String getMessage() {
        return this.message;
    }

    public PlayListNode getPlayListNode() {
        return this.playListNode;
    }

    public String getStatus() {
        return this.status;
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
