/*
 * Holds a movie's long-form content: the synopsis, a text read from "trivia", and lists of
 * MovieArtist and MovieTrailer entries. It is reached through MovieData.getMovieDetails(), and
 * each list is null when its key is absent.
 */
package com.ixtania.movies.model.Movie;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MovieDetails {

    @SerializedName("synopsis")
    private String synopsis;

    /**
     * The JSON key is "trivia", but the value is exposed as description through getDescription and
     * setDescription.
     */
    @SerializedName("trivia")
    private String description;

    @SerializedName("artist")
    private ArrayList<MovieArtist> movieArtists;

    @SerializedName("trailer")
    private ArrayList<MovieTrailer> movieTrailers;

    public String getDescription() {
        return description;
    }

    public ArrayList<MovieArtist> getMovieArtists() {
        return movieArtists;
    }

    public ArrayList<MovieTrailer> getMovieTrailers() {
        return movieTrailers;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMovieArtists(ArrayList<MovieArtist> movieArtists) {
        this.movieArtists = movieArtists;
    }

    public void setMovieTrailers(ArrayList<MovieTrailer> movieTrailers) {
        this.movieTrailers = movieTrailers;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }
}
