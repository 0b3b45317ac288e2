/*
 * Describes one entry of the "similar" array that MovieData holds. Gson builds it with the
 * no-argument constructor and copies each JSON value into the field whose SerializedName
 * annotation names that key. No field has an initializer, so every key missing from the JSON
 * leaves its getter returning null. Getters and setters pass the stored references straight
 * through, with no copying or checks.
 */
package com.ixtania.movies.model.Movie.Similar;

import com.google.gson.annotations.SerializedName;
import com.ixtania.movies.model.Common.CommonDataModel;
import com.ixtania.movies.model.Movie.Image;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization also writes the elements of the image and details lists. Those element types
 * must therefore be Serializable whenever the lists hold elements.
 */
public class MovieSimilar implements Serializable {


    @SerializedName("section_id")
    private String sectionId;

    @SerializedName("name")
    private String name;

    /**
     * The Java name keeps the key's underscore, so the accessors are getP_name and setP_name.
     */
    @SerializedName("p_name")
    private String p_name;

    @SerializedName("typeid")
    private String typeId;

    @SerializedName("id")
    private String id;

    /**
     * The value arrives as text, so code needing a count must parse it and allow for null.
     */
    @SerializedName("moviecount")
    private String moviecount;

    @SerializedName("api")
    private String api;

    @SerializedName("type")
    private String type;

    @SerializedName("releasedate")
    private String releasedate;

    @SerializedName("bucket_id")
    private String bucketId;

    /**
     * This is the only numeric field here. As a boxed Integer it is null when the key is absent,
     * and unboxing that null into an int throws a NullPointerException.
     */
    @SerializedName("duration")
    private Integer duration;

    @SerializedName("lang")
    private String lang;

    @SerializedName("genre")
    private String genre;

    /**
     * The JSON key is "propertyid" while the field and accessors use properTypeId, so a search for
     * either spelling alone misses the other.
     */
    @SerializedName("propertyid")
    private String properTypeId;
    @SerializedName("lang_id")
    private String langId;

    @SerializedName("genre_id")
    private String genreId;

    @SerializedName("images")
    private ArrayList<Image> imageArrayList;
    @SerializedName("details")
    private ArrayList<CommonDataModel> details;
    /**
     * Each right is kept as a plain string, and nothing here validates or removes duplicate
     * entries.
     */
    @SerializedName("movierights")
    private ArrayList<String> movierights;

    /**
     * This is the only field here without a SerializedName annotation; within this class only setCtag writes
     * it.
     */
    private ArrayList<String> ctag;

    public MovieSimilar() {
    }

    public String getApi() {
        return api;
    }

    public String getBucketId() {
        return bucketId;
    }

    /**
     * Returns null unless setCtag was called or Gson matched a "ctag" key. A default Gson instance
     * uses an unannotated field's own name as its key.
     */
    public ArrayList<String> getCtag() {
        return ctag;
    }

    public ArrayList<CommonDataModel> getDetails() {
        return details;
    }

    public Integer getDuration() {
        return duration;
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
     * Returns the live list, so adding or removing images through it changes this object.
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

    public ArrayList<String> getMovierights() {
        return movierights;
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

    public void setApi(String api) {
        this.api = api;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getCtag.
     */
    public void setCtag(ArrayList<String> ctag) {
        this.ctag = ctag;
    }

    public void setDetails(ArrayList<CommonDataModel> details) {
        this.details = details;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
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

    public void setMovierights(ArrayList<String> movierights) {
        this.movierights = movierights;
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
