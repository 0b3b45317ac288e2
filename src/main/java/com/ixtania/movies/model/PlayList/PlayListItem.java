/*
 * Flat Gson model of one entry. It carries the same annotated JSON keys as MovieSimilar except
 * that it has no duration field and no ctag field. Gson builds it with the no-argument constructor
 * and fills each field from the key named in its annotation, leaving absent keys null. Accessors
 * read and write the stored references directly, with no copying or validation.
 */
package com.ixtania.movies.model.PlayList;

import com.google.gson.annotations.SerializedName;
import com.ixtania.movies.model.Common.CommonDataModel;
import com.ixtania.movies.model.Movie.Image;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable covers this object's own fields only. For Java serialization to succeed, the Image
 * and CommonDataModel elements in its lists must also be Serializable whenever the lists are
 * non-empty.
 */
public class PlayListItem implements Serializable {
    @SerializedName("section_id")
    private  String sectionId ;

    @SerializedName("name")
    private  String name ;
    /**
     * The field keeps the key's underscore, so its accessors are getP_name and setP_name.
     */
    @SerializedName("p_name")
    private  String p_name ;
    @SerializedName("typeid")
    private  String typeId ;
    @SerializedName("id")
    private  String id ;
    /**
     * Stored as text rather than a number, so parse it with a null and format check before any
     * arithmetic.
     */
    @SerializedName("moviecount")
    private  String moviecount ;
    @SerializedName("api")
    private  String api ;
    @SerializedName("type")
    private  String type ;
    @SerializedName("releasedate")
    private  String releasedate ;
    @SerializedName("bucket_id")
    private  String bucketId ;
    @SerializedName("lang")
    private  String lang ;
    @SerializedName("genre")
    private  String genre ;
    /**
     * The key is "propertyid" but the Java side uses properTypeId, so a search for one spelling
     * misses the other.
     */
    @SerializedName("propertyid")
    private  String properTypeId ;
    @SerializedName("lang_id")
    private  String langId ;
    @SerializedName("genre_id")
    private  String genreId ;
    /**
     * Both list fields stay null, not empty, when their keys are absent, so iterate them only
     * after a null check.
     */
    @SerializedName("images")
    private  ArrayList<Image> imageArrayList ;
    @SerializedName("details")
    private  ArrayList<CommonDataModel> details ;
    @SerializedName("movierights")
    private ArrayList<String> movierights;
    public PlayListItem() {
    }

    public String getApi() {
        return api;
    }

    public String getBucketId() {
        return bucketId;
    }

    public ArrayList<CommonDataModel> getDetails() {
        return details;
    }

    public String getGenre() {
        return genre;
    }

    public String getGenreId() {
        return genreId;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so changes made through it change this item.
     */
    public ArrayList<Image> getImageArrayList() {
        return imageArrayList;
    }

    public String getLang() {
        return lang;
    }

    public String getLangId() {
        return langId;
    }

    public String getMoviecount() {
        return moviecount;
    }


    public String getName() {
        return name;
    }

    public String getP_name() {
        return p_name;
    }

    public String getProperTypeId() {
        return properTypeId;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }

    /**
     * Hands back the stored list itself, so any change made through it is a change to this item.
     */
    public ArrayList<String> getMovierights() {
        return movierights;
    }

    /**
     * Keeps the caller's list by reference, so the caller and this item share it afterwards.
     */
    public void setMovierights(ArrayList<String> movierights) {
        this.movierights = movierights;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setDetails(ArrayList<CommonDataModel> details) {
        this.details = details;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setGenreId(String genreId) {
        this.genreId = genreId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageArrayList(ArrayList<Image> imageArrayList) {
        this.imageArrayList = imageArrayList;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }

    public void setMoviecount(String moviecount) {
        this.moviecount = moviecount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public void setProperTypeId(String properTypeId) {
        this.properTypeId = properTypeId;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
