/*
 * Holds a TV show's season view: basic info, a continue-watching API string, the latest episodes
 * and the list of seasons. Values are stored as given through the setters, and the constructor
 * that takes basic info sets only that field.
 */
package com.ixtania.movies.model;

import java.io.Serializable;
import java.util.List;

public class DetailTVShowSeasonInfo implements IModel, Serializable {

    private BasicInfo mBasicDetailInfo;
    /**
     * API string stored as given; this class does not call it.
     */
    private String mContinueWatchingApi;
    private List<Episode> mLatestEpisodes;
    private List<TVShowDetailSeason> mSeasons;


    public BasicInfo getBasicDetailInfo() {
        return mBasicDetailInfo;
    }
    public String getContinueWatchingApi() {
        return mContinueWatchingApi;
    }
    public List<Episode> getLatestEpisodes() {
        return mLatestEpisodes;
    }
    public List<TVShowDetailSeason> getSeasons() {
        return mSeasons;
    }

    public void setBasicDetailInfo(BasicInfo basicDetailInfo) {
        this.mBasicDetailInfo = basicDetailInfo;
    }
    public void setContinueWatchingApi(String continueWatchingApi) {
        this.mContinueWatchingApi = continueWatchingApi;
    }
    public void setLatestEpisodes(List<Episode> latestEpisodes) {
        this.mLatestEpisodes = latestEpisodes;
    }
    public void setSeasons(List<TVShowDetailSeason> seasons) {
        this.mSeasons = seasons;
    }

    /**
     * All four fields stay null until set.
     */
    public DetailTVShowSeasonInfo() {
        //default
    }

    /**
     * The API string and both lists stay null until their setters are called.
     */
    public DetailTVShowSeasonInfo(BasicInfo basicDetailInfo) {
        this.mBasicDetailInfo = basicDetailInfo;
    }

}
