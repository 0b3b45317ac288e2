/*
 * Wraps a playlist body under data together with the epoch and total values that sit beside it in
 * the reply.
 */
package com.ixtania.movies.model.PlayList.SFC;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlayListNode implements Serializable {
    @SerializedName(value = "data")
    private PlayListData data;
    @SerializedName(value = "epoch")
    private String epoch;
    @SerializedName(value = "total")
    private String total;

    public PlayListData getData() {
        return this.data;
    }

    public String getEpoch() {
        return this.epoch;
    }

    public String getTotal() {
        return this.total;
    }

    public void setData(PlayListData playListData) {
        this.data = playListData;
    }

    public void setEpoch(String epoch) {
        this.epoch = epoch;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
