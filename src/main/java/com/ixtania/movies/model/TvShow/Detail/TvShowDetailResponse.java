/*
 * Top-level Gson envelope for a TV show detail reply, holding a message string, a Node and a
 * status string, each bound to the JSON key named in its annotation.
 */
package com.ixtania.movies.model.TvShow.Detail;

import com.google.gson.annotations.SerializedName;

public class TvShowDetailResponse
{
    @SerializedName("mesage")
    private String message;
    @SerializedName("node")
    private Node node;
    @SerializedName("status")
    private String status;

    public String getMessage()
    {
        return this.message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public Node getNode()
    {
        return this.node;
    }

    public void setNode(Node node)
    {
        this.node = node;
    }

    public String getStatus()
    {
        return this.status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }
}
