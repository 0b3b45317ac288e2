package com.ixtania.movies.model.Movie;

import com.google.a.a.c_2;

import java.util.ArrayList;

/**
 * Every field may be null when unset. The lists are returned and stored by reference, so a caller
 * that changes a returned list changes this object.
 */
public class MovieBasic {

    @c_2(a = "id")
    private String id;

    @c_2(a = "name")
    private String name;

    @c_2(a = "genre")
    private String genre;

    @c_2(a = "genre_id")
    private String genreId;

    @c_2(a = "lang")
    private String lang;

    @c_2(a = "lang_id")
    private String langId;

    @c_2(a = "certificate")
    private String certificate;

    @c_2(a = "releasedate")
    private String releasedate;

    /**
     * Rights are a list of plain strings, and callers must treat an empty list and null as
     * separate cases.
     */
    @c_2(a = "movierights")
    private ArrayList<String> movierights;

    /**
     * The annotated key is "propertyid", while the field and its accessors use properTypeId.
     */
    @c_2(a = "propertyid")
    private String properTypeId;

    @c_2(a = "typeid")
    private String typeId;

    @c_2(a = "type")
    private String type;

    /**
     * Images come under the key "images" and are exposed as getImageArrayList().
     */
    @c_2(a = "images")
    private ArrayList<Image> imageArrayList;

    /**
     * There are two separate rating objects. "rating" maps to MovieRatings, which carries a type,
     * and "users_rating" maps to MovieUserRating, which does not.
     */
    @c_2(a = "rating")
    private MovieRatings movieRatings;

    @c_2(a = "users_rating")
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
