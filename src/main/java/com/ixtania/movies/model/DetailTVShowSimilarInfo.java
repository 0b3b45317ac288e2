/*
 * Pairs a TV show's basic info with a list of similar TV shows. Both are plain references set
 * through the setters, or the basic info through the second constructor.
 */
package com.ixtania.movies.model;

import java.io.Serializable;

public class DetailTVShowSimilarInfo implements IModel,Serializable {

    private BasicInfo mBasicDetailInfo;
    private ContentList<TVShow> mSimilarTVShowList;
    
    public BasicInfo getBasicDetailInfo() {
        return mBasicDetailInfo;
    }
    public ContentList<TVShow> getSimilarTVShowList() {
        return mSimilarTVShowList;
    }

    public void setBasicDetailInfo(BasicInfo basicDetailInfo) {
        this.mBasicDetailInfo = basicDetailInfo;
    }
    /**
     * The argument holds TV shows; the list is stored as given.
     */
    public void setSimilarTVShowList(ContentList<TVShow> similarMovieList) {
        this.mSimilarTVShowList = similarMovieList;
    }
    
    /**
     * Both fields stay null until set.
     */
    public DetailTVShowSimilarInfo() {
        //default
    }
    
    public DetailTVShowSimilarInfo(BasicInfo basicDetailInfo) {
        this.mBasicDetailInfo = basicDetailInfo;
    }

}
