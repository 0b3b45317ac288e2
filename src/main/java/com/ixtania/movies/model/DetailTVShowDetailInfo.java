/*
 * Holds a TV show's detail text: basic info, description, synopsis and actor names as plain
 * strings. Each field has a getter and setter, and the constructor that takes basic info sets only
 * that field.
 */
package com.ixtania.movies.model;

import java.io.Serializable;
import java.util.List;

public class DetailTVShowDetailInfo implements IModel, Serializable {

    private BasicInfo mBasicDetailInfo;
    private String mDescription;
    private String mSynopsis;
    private List<String> mActors;


    public BasicInfo getBasicDetailInfo() {
        return mBasicDetailInfo;
    }
    public String getDescription() {
        return mDescription;
    }
    public String getSynopsis() {
        return mSynopsis;
    }
    public List<String> getActors() {
        return mActors;
    }

    public void setActors(List<String> actors) {
        this.mActors = actors;
    }
    public void setBasicDetailInfo(BasicInfo basicDetailInfo) {
        this.mBasicDetailInfo = basicDetailInfo;
    }
    public void setDescription(String description) {
        this.mDescription = description;
    }
    public void setSynopsis(String synopsis) {
        this.mSynopsis = synopsis;
    }

    /**
     * All fields stay null until set.
     */
    public DetailTVShowDetailInfo() {
        //default
    }

    /**
     * Description, synopsis and actors stay null until their setters are called.
     */
    public DetailTVShowDetailInfo(BasicInfo basicDetailInfo) {
        this.mBasicDetailInfo = basicDetailInfo;
    }

}
