/*
 * Carries the core descriptive fields of a movie, read by Gson from the "base_info" object that
 * MovieData holds. Ids, genre, language, certificate and release date all stay unparsed strings.
 * The images list reuses Image, and two rating objects keep the overall and user averages apart.
 * Any key absent from the JSON leaves its field null, including both lists and both rating
 * objects, so callers null-check before iterating or dereferencing.
 */
package com.ixtania.movies.model.Movie;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MovieBasic {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("genre")
    private String genre;

    /**
     * Each id field is paired with a display field, such as genre with genre_id and lang with
     * lang_id. Both come straight from the JSON, and nothing here keeps them consistent.
     */
    @SerializedName("genre_id")
    private String genreId;

    @SerializedName("lang")
    private String lang;

    @SerializedName("lang_id")
    private String langId;

    @SerializedName("certificate")
    private String certificate;

    /**
     * The release date stays the server's raw string. No date format is parsed or checked here.
     */
    @SerializedName("releasedate")
    private String releasedate;

    /**
     * The rights arrive as a plain list of strings with no structure. The list is null if the key
     * is absent, and empty if the JSON array is empty.
     */
    @SerializedName("movierights")
    private ArrayList<String> movierights;

    /**
     * Gson fills this from the JSON key "propertyid". The field name does not affect the mapping,
     * only the annotation value does.
     */
    @SerializedName("propertyid")
    private String properTypeId;

    @SerializedName("typeid")
    private String typeId;

    @SerializedName("type")
    private String type;

    @SerializedName("images")
    private ArrayList<Image> imageArrayList;

    /**
     * Takes the "rating" object, which also carries a type. The "users_rating" object below has
     * only an average and a maximum.
     */
    @SerializedName("rating")
    private MovieRatings movieRatings;

    @SerializedName("users_rating")
    private MovieUserRating movieUserRating;

    public String getCertificate() {
        return certificate;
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

    public ArrayList<Image> getImageArrayList() {
        return imageArrayList;
    }

    public String getLang() {
        return lang;
    }

    public String getLangId() {
        return langId;
    }

    public MovieRatings getMovieRatings() {
        return movieRatings;
    }

    public MovieUserRating getMovieUserRating() {
        return movieUserRating;
    }

    public ArrayList<String> getMovierights() {
        return movierights;
    }

    public String getName() {
        return name;
    }

    public String getProperTypeId() {
        return properTypeId;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public String getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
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

    public void setMovieRatings(MovieRatings movieRatings) {
        this.movieRatings = movieRatings;
    }

    public void setMovieUserRating(MovieUserRating movieUserRating) {
        this.movieUserRating = movieUserRating;
    }

    public void setMovierights(ArrayList<String> movierights) {
        this.movierights = movierights;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProperTypeId(String properTypeId) {
        this.properTypeId = properTypeId;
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
}
