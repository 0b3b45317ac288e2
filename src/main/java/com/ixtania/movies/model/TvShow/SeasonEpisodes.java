/*
 * One episode within a season, read by Gson. It keeps a playback flag beside the JSON fields and
 * offers a public shallow clone.
 */
package com.ixtania.movies.model.TvShow;

import com.google.gson.annotations.SerializedName;
import com.ixtania.movies.model.Movie.Image;

public class SeasonEpisodes implements Cloneable {
    @SerializedName(value = "episode_no")
    private String episode_no;
    @SerializedName(value = "id")
    private String id;
    /**
     * A single Image under images, unlike the list in Episode.
     */
    @SerializedName(value = "images")
    Image images;
    @SerializedName(value = "synopsis")
    String synopsis;
    @SerializedName(value = "title")
    private String title;
    /**
     * Carries no annotation, so Gson with default settings matches it by the name isPlaying. It
     * starts false and is changed through setPlaying.
     */
    boolean isPlaying;

    public SeasonEpisodes(Image images) {
        this.images = images;
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the same Image object. Its own
     * isPlaying can change without touching the original.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getEpisode_no() {
        return episode_no;
    }

    public String getId() {
        return id;
    }

    public Image getImages() {
        return images;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setEpisode_no(String episode_no) {
        this.episode_no = episode_no;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(Image images) {
        this.images = images;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
