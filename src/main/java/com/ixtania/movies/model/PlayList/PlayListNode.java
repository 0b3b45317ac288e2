/*
 * Middle layer of the playlist JSON tree. PlayListResponse holds it under "node", and it holds a
 * PlayListData under "data" next to the text fields "epoch" and "total".
 */
package com.ixtania.movies.model.PlayList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlayListNode implements Serializable {
    @SerializedName("epoch")
    private String epoch;
    /**
     * Kept as text, so callers must parse it and allow for null or non-numeric values.
     */
    @SerializedName("total")
    private String total;
    @SerializedName("data")
    private PlayListData data;

    public PlayListNode() {
    }

    public PlayListData getData() {
        return data;
    }

    public String getEpoch() {
        return epoch;
    }

    public String getTotal() {
        return total;
    }

    public void setData(PlayListData data) {
        this.data = data;
    }

    public void setEpoch(String epoch) {
        this.epoch = epoch;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
