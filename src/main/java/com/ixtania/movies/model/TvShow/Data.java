/*
 * Full TV show payload filled by Gson and read through the getters. It holds a summary under
 * base_info, the newest episodes, the list of seasons and a purchase_api string.
 */
package com.ixtania.movies.model.TvShow;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Data implements Serializable {
    @SerializedName(value = "base_info")
    private BasicInfo basicInfo;
    /**
     * Episodes under latest_episodes. These are Episode objects, separate from the SeasonEpisodes
     * held inside each season.
     */
    @SerializedName(value = "latest_episodes")
    private ArrayList<Episode> episodeArrayList;
    /**
     * Kept as the raw string from purchase_api; nothing here checks or builds it.
     */
    @SerializedName(value = "purchase_api")
    private String purchaseApi;
    @SerializedName(value = "seasons")
    private ArrayList<Seasons> seasonArrayList;


    public BasicInfo getBasicInfo() {
        return this.basicInfo;
    }

    public ArrayList<Episode> getEpisodeArrayList() {
        return this.episodeArrayList;
    }

    public String getPurchaseApi() {
        return this.purchaseApi;
    }

    public ArrayList<Seasons> getSeasonArrayList() {
        return this.seasonArrayList;
    }

    public void setBasicInfo(BasicInfo basicInfo) {
        this.basicInfo = basicInfo;
    }

    public void setEpisodeArrayList(ArrayList<Episode> episodeArrayList) {
        this.episodeArrayList = episodeArrayList;
    }

    public void setPurchaseApi(String purchaseApi) {
        this.purchaseApi = purchaseApi;
    }

    public void setSeasonArrayList(ArrayList<Seasons> seasonArrayList) {
        this.seasonArrayList = seasonArrayList;
    }
}
