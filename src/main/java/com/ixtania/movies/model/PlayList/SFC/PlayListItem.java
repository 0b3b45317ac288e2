/*
 * Describes one playlist entry as Gson reads it from JSON, with each field bound to the key named
 * in its annotation. Every scalar value stays the raw text from the reply, counts and dates
 * included, and a key missing from the JSON leaves its field null. Three lists hold the nested
 * details, images and rights. The getters hand back those lists themselves rather than copies.
 */
package com.ixtania.movies.model.PlayList.SFC;

import com.google.gson.annotations.SerializedName;
import com.ixtania.movies.model.Common.CommonDataModel;
import com.ixtania.movies.model.Movie.Image;

import java.io.Serializable;
import java.util.ArrayList;

public class PlayListItem implements Serializable {
    @SerializedName(value = "api")
    private String api;
    /**
     * Kept as the raw bucket_id string; nothing in this class checks its form.
     */
    @SerializedName(value = "bucket_id")
    private String bucketId;
    /**
     * Entries of the details array, each read into the shared common model type.
     */
    @SerializedName(value = "details")
    private ArrayList<CommonDataModel> details;
    @SerializedName(value = "genre")
    private String genre;
    @SerializedName(value = "genre_id")
    private String genreId;
    @SerializedName(value = "id")
    private String id;
    /**
     * Images under the images key; null when the key is missing, so check it before iterating.
     */
    @SerializedName(value = "images")
    private ArrayList<Image> imageArrayList;
    @SerializedName(value = "lang")
    private String lang;
    @SerializedName(value = "lang_id")
    private String langId;
    /**
     * The count is kept as a string, so parse it before any arithmetic. Integer.parseInt throws on
     * null or on non-numeric text.
     */
    @SerializedName(value = "moviecount")
    private String moviecount;
    /**
     * Plain list of strings from the movierights array.
     */
    @SerializedName(value = "movierights")
    private ArrayList<String> movierights;
    @SerializedName(value = "name")
    private String name;
    /**
     * Bound to the JSON key propertyid even though the Java name is properTypeId. Renaming the
     * field keeps the JSON binding as long as the annotation stays.
     */
    @SerializedName(value = "propertyid")
    private String properTypeId;
    /**
     * Release date as raw text; no date format is enforced here.
     */
    @SerializedName(value = "releasedate")
    private String releasedate;
    @SerializedName(value = "section_id")
    private String sectionId;
    @SerializedName(value = "type")
    private String type;
    @SerializedName(value = "typeid")
    private String typeId;
    @SerializedName(value = "p_name")
    private String p_name;

    public String getApi() {
        return this.api;
    }

    public String getBucketId() {
        return this.bucketId;
    }

    public ArrayList<CommonDataModel> getDetails() {
        return this.details;
    }

    public String getGenre() {
        return this.genre;
    }

    public String getGenreId() {
        return this.genreId;
    }

    public String getId() {
        return this.id;
    }

    public ArrayList<Image> getImageArrayList() {
        return this.imageArrayList;
    }

    public String getLang() {
        return this.lang;
    }

    public String getLangId() {
        return this.langId;
    }

    public String getMoviecount() {
        return this.moviecount;
    }

    /**
     * Returns the stored list, so callers that add or remove rights change this item.
     */
    public ArrayList<String> getMovierights() {
        return this.movierights;
    }

    public String getName() {
        return this.name;
    }

    public String getP_name() {
        return this.p_name;
    }

    public String getProperTypeId() {
        return this.properTypeId;
    }

    public String getReleasedate() {
        return this.releasedate;
    }

    public String getSectionId() {
        return this.sectionId;
    }

    public String getType() {
        return this.type;
    }

    public String getTypeId() {
        return this.typeId;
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
