package com.ixtania.movies.model.Like;

import com.google.a.a.c_2;

/**
 * Total and epoch are kept as text. A caller that needs numbers must parse them and handle null
 * when they were never set.
 */
public class LikeNode {

    @c_2(a = "total")
    private String total;

    @c_2(a = "epoch")
    private String epoch;

    @c_2(a = "data")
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
