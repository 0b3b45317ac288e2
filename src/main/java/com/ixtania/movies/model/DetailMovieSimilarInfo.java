/*
 * Pairs a movie's basic info with a list of similar movies. Both fields are set through the
 * setters, or the basic info through the second constructor.
 */
package com.ixtania.movies.model;

import java.io.Serializable;

public class DetailMovieSimilarInfo implements IModel,Serializable {

    private BasicInfo mBasicDetailInfo;
    private ContentList<MovieInfo> mSimilarMovieList;
    
    public BasicInfo getBasicDetailInfo() {
        return mBasicDetailInfo;
    }
    public ContentList<MovieInfo> getSimilarMovieList() {
        return mSimilarMovieList;
    }

    public void setBasicDetailInfo(BasicInfo basicDetailInfo) {
        this.mBasicDetailInfo = basicDetailInfo;
    }
    public void setSimilarMovieList(ContentList<MovieInfo> similarMovieList) {
        this.mSimilarMovieList = similarMovieList;
    }
    
    /**
     * Both fields stay null until the setters are called.
     */
    public DetailMovieSimilarInfo() {
        //default
    }
    
    /**
     * The similar list stays null until setSimilarMovieList is called.
     */
    public DetailMovieSimilarInfo(BasicInfo basicDetailInfo) {
        this.mBasicDetailInfo = basicDetailInfo;
    }

}
