/*
 * Summary of a TV show as Gson reads it from JSON. Identity, genre, language, type and release
 * date stay raw strings, alongside a list of images and two nested rating objects. The rating key
 * feeds Ratings and the users_rating key feeds UserRatings, so the two scores stay apart even
 * though both carry an average and a maximum. Fields whose keys are absent stay null, so check
 * nested objects before reading from them.
 */
package com.ixtania.movies.model.TvShow;

import com.google.gson.annotations.SerializedName;
import com.ixtania.movies.model.Movie.Image;

import java.io.Serializable;
import java.util.ArrayList;

public class BasicInfo implements Serializable {
    @SerializedName(value = "genre")
    private String genre;
    @SerializedName(value = "genre_id")
    private String genreId;
    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "images")
    private ArrayList<Image> imageArrayList;
    @SerializedName(value = "lang")
    private String lang;
    @SerializedName(value = "lang_id")
    private String langId;
    @SerializedName(value = "name")
    private String name;
    /**
     * The JSON key is propertyid; Gson matches it through the annotation, not the Java name.
     */
    @SerializedName(value = "propertyid")
    private String properTypeId;
    /**
     * Object under rating, which also carries a type string that the user rating lacks.
     */
    @SerializedName(value = "rating")
    private Ratings ratings;
    @SerializedName(value = "releasedate")
    private String releasedate;
    @SerializedName(value = "type")
    private String type;
    @SerializedName(value = "typeid")
    private String typeId;
    /**
     * Object under users_rating; null when the reply has no such key, so check it before calling
     * getAvgrating.
     */
    @SerializedName(value = "users_rating")
    private UserRatings user_Ratings;

    public String getGenre() {
        return this.genre;
    }

    public String getGenreId() {
        return this.genreId;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Returns the list held here, not a copy.
     */
    public ArrayList<Image> getImageArrayList() {
        return this.imageArrayList;
    }

    public String getLang() {
        return this.lang;
    }

    public String getLangId() {
        return this.langId;
    }

    public String getName() {
        return this.name;
    }

    public String getProperTypeId() {
        return this.properTypeId;
    }

    public Ratings getRatings() {
        return this.ratings;
    }

    public String getReleasedate() {
        return this.releasedate;
    }

    public String getType() {
        return this.type;
    }

    public String getTypeId() {
        return this.typeId;
    }

    public UserRatings getUser_Ratings() {
        return this.user_Ratings;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setProperTypeId(String properTypeId) {
        this.properTypeId = properTypeId;
    }

    public void setRatings(Ratings ratings) {
        this.ratings = ratings;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setUser_Ratings(UserRatings userRatings) {
        this.user_Ratings = userRatings;
    }
}
