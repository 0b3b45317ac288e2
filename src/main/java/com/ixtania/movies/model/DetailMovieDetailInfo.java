/*
 * Holds the detail-page data for one movie: basic info, text, rights, trailers, gallery images,
 * artists, two API strings and a download flag. Every field is a plain reference or value with a
 * matching getter and setter. The constructor that takes basic info sets only that field.
 */
package com.ixtania.movies.model;

import java.io.Serializable;
import java.util.List;

public class DetailMovieDetailInfo implements IModel, Serializable {

    private BasicInfo mBasicDetailInfo;
    private String mDescription;
    private String mSynopsis;
    private Rights mRights;
    private List<Trailer> mTrailers;
    private List<Image> mGalleryImages;
    private List<Artist> mArtists;
    /**
     * API string kept as given; nothing in this class calls it.
     */
    private String mPurchaseApi;
    private String mGalleryApi;
    /**
     * Defaults to false; it is read and written only through ismIs_Download and setmIs_Download.
     */
    private boolean mIs_Download;


    public BasicInfo getBasicDetailInfo() {
        return mBasicDetailInfo;
    }
    public String getDescription() {
        return mDescription;
    }
    public String getSynopsis() {
        return mSynopsis;
    }
    public Rights getRights() {
        return mRights;
    }
    public List<Artist> getArtists() {
        return mArtists;
    }
    public List<Trailer> getTrailers() {
        return mTrailers;
    }
    public List<Image> getGalleryImages() {
        return mGalleryImages;
    }
    public String getPurchaseApi() {
        return mPurchaseApi;
    }
    public String getGalleryApi() {
        return mGalleryApi;
    }

    public void setArtists(List<Artist> artists) {
        this.mArtists = artists;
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
    public void setRights(Rights rights) {
        this.mRights = rights;
    }
    public void setTrailers(List<Trailer> trailers) {
        this.mTrailers = trailers;
    }
    public void setGalleryImages(List<Image> galleryImages) {
        this.mGalleryImages = galleryImages;
    }
    public void setPurchaseApi(String purchaseApi) {
        this.mPurchaseApi = purchaseApi;
    }
    public void setGalleryApi(String galleryApi) {
        this.mGalleryApi = galleryApi;
    }

    /**
     * Accessor names repeat the field name, prefix included, and callers must use them exactly as
     * spelled.
     */
    public void setmIs_Download(boolean mIs_Download) {
        this.mIs_Download = mIs_Download;
    }

    public boolean ismIs_Download() {
        return mIs_Download;
    }

    /**
     * All references stay null and the download flag stays false until the setters run.
     */
    public DetailMovieDetailInfo() {
        //default
    }

    public DetailMovieDetailInfo(BasicInfo basicDetailInfo) {
        this.mBasicDetailInfo = basicDetailInfo;
    }

}
