/*
 * Models the "node" object of a like response. It holds total and epoch as raw strings and the
 * LikeData flags read from the key "data". LikeResponse owns one instance, and Gson builds the
 * whole chain by reflection.
 */
package com.ixtania.movies.model.Like;

import com.google.gson.annotations.SerializedName;

public class LikeNode {

    @SerializedName("total")
    private String total;

    @SerializedName("epoch")
    private String epoch;

    /**
     * Stays null when the JSON has no "data" key, so callers check it before reading the flags.
     */
    @SerializedName("data")
    private LikeData likeData;

    public String getEpoch() {
        return epoch;
    }

    public LikeData getLikeData() {
        return likeData;
    }

    public String getTotal() {
        return total;
    }

    public void setEpoch(String epoch) {
        this.epoch = epoch;
    }

    public void setLikeData(LikeData likeData) {
        this.likeData = likeData;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
