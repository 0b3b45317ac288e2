/*
 * Serializable description of one content item: id, content type, title and poster, plus an
 * optional playlist flag, api string and list of ConsumptionBucketData. The five constructors fill
 * overlapping subsets of these, and anything a constructor does not take keeps its default of null
 * or false. Type id and duration are set only through setters, while the playlist flag, api and
 * current list have no setters and are read back as given at construction.
 */
package com.ixtania.movies.model;

import com.ixtania.movies.model.Common.ConsumptionBucketData;

import java.io.Serializable;
import java.util.List;

public class ContentInfo implements IModel, Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes earlier serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = 1L;
    private String mContentId;
    private String mContentType;
    private String mTitle;
    private String mTypeId;
    private Image mPoster;
    private Integer mDuration;
    private String mApi;
    private boolean isFromPlayList;
    /**
     * Package-private with no setter, so outside the constructors only classes in this package can
     * change it.
     */
    List<ConsumptionBucketData> mCurrentList;

    /**
     * Leaves isFromPlayList false and mApi and mCurrentList null.
     */
    public ContentInfo(String id, String contentType, String title, Image poster) {
        this.mContentId = id;
        this.mContentType = contentType;
        this.mTitle = title;
        this.mPoster = poster;
    }
    
    public ContentInfo(String id, String contentType, String title, Image poster,boolean isFromPlayList) {
        this.mContentId = id;
        this.mContentType = contentType;
        this.isFromPlayList = isFromPlayList;
        this.mTitle = title;
        this.mPoster = poster;
    }
    
    

    public ContentInfo(String id, String contentType, String title, Image poster,boolean isFromPlayList,String api) {
        this.mContentId = id;
        this.mApi = api;
        this.isFromPlayList = isFromPlayList;
        this.mContentType = contentType;
        this.mTitle = title;
        this.mPoster = poster;
    }

    public ContentInfo(String id, String contentType, String title, Image poster,boolean isFromPlayList,String api, List<ConsumptionBucketData> list) {
        this.mContentId = id;
        this.mApi = api;
        this.isFromPlayList = isFromPlayList;
        this.mContentType = contentType;
        this.mTitle = title;
        this.mPoster = poster;
        this.mCurrentList = list;
    }


    /**
     * Like the six-argument form but without an api, so getmApi returns null.
     */
    public ContentInfo(String id, String contentType, String title, Image poster,boolean isFromPlayList,List<ConsumptionBucketData> list) {
        this.mContentId = id;
        this.mContentType = contentType;
        this.isFromPlayList = isFromPlayList;
        this.mTitle = title;
        this.mPoster = poster;
        this.mCurrentList = list;
    }

    public boolean isFromPlayList() {
        return isFromPlayList;
    }
    
    public String getContentId() {
        return mContentId;
    }

    public String getContentType() {
        return mContentType;
    }

    /**
     * Returns null when the object was built by a constructor that takes no list.
     */
    public List<ConsumptionBucketData> getCurrentList(){
        return mCurrentList;
    }

    public Image getPoster() {
        return mPoster;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setContentId(String id) {
        this.mContentId = id;
    }

    public void setContentType(String contentType) {
        this.mContentType = contentType;
    }

    public void setPoster(Image poster) {
        this.mPoster = poster;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getTypeId() {
        return mTypeId;
    }

    /**
     * Null until setmDuration is called; unboxing that into an int throws NullPointerException.
     */
    public Integer getmDuration() {
        return mDuration;
    }

    public void setTypeId(String typeId) {
        this.mTypeId = typeId;
    }

    public void setmDuration(Integer duration) {
        this.mDuration = duration;
    }

    public String getmApi() {
        return mApi;
    }
}
