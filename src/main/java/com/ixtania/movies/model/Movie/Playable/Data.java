/*
 * Holds what a player needs for one item: the url, preview time, titles, an encryption flag,
 * season and episode, play and last-played numbers, an ad flag and subtitles. Gson fills it from
 * short JSON keys through annotations. Primitive fields default to 0 or false when their key is
 * missing, and object fields default to null.
 */
package com.ixtania.movies.model.Movie.Playable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Data {
    @SerializedName("url")
    private String url;
    /**
     * The "preview" value is kept as an int. It is 0 when the key is absent, so callers cannot
     * tell a missing value from a real zero.
     */
    @SerializedName("preview")
    private int previewTime;
    /**
     * Taken from the key "name". The capitalised field names here are internal only, because the
     * annotation values decide the mapping.
     */
    @SerializedName("name")
    private String VideoTitle;

    @SerializedName("p_name")
    private String VideoAlbumTitle;

    @SerializedName("encrypt")
    private boolean encrypt;

    /**
     * Unlike the Image lists in the Movie models, "images" here is a single string. It is
     * package-private and has no annotation change.
     */
    @SerializedName("images")
    String images;

    /**
     * Season and episode stay strings, so they can be compared or sorted numerically only after
     * parsing.
     */
    @SerializedName("season_no")
    private String season_number;
    @SerializedName("episode_no")
    private String episode_number;

    /**
     * Read from the one-letter key "p" as an int rather than a boolean, and 0 when it is absent.
     */
    @SerializedName("p")
    private int isToPlay;

    @SerializedName("played")
    private int lastPlayed;

    /**
     * The ad indicator is kept as a string, so callers compare string values rather than a
     * boolean.
     */
    @SerializedName("show_ad")
    private String showAd;

    @SerializedName("subtitle")
    ArrayList<Subtitle> subtitle;

    public String getEpisode_number() {
        return episode_number;
    }

    public String getImages() {
        return images;
    }

    public int getIsToPlay() {
        return isToPlay;
    }

    public int getLastPlayed() {
        return lastPlayed;
    }

    public int getPreviewTime() {
        return previewTime;
    }

    public String getSeason_number() {
        return season_number;
    }

    public String getShowAd() {
        return showAd;
    }

    public ArrayList<Subtitle> getSubtitle() {
        return subtitle;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoAlbumTitle() {
        return VideoAlbumTitle;
    }

    public String getVideoTitle() {
        return VideoTitle;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public void setEpisode_number(String episode_number) {
        this.episode_number = episode_number;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setIsToPlay(int isToPlay) {
        this.isToPlay = isToPlay;
    }

    public void setLastPlayed(int lastPlayed) {
        this.lastPlayed = lastPlayed;
    }

    public void setPreviewTime(int previewTime) {
        this.previewTime = previewTime;
    }

    public void setSeason_number(String season_number) {
        this.season_number = season_number;
    }

    public void setShowAd(String showAd) {
        this.showAd = showAd;
    }

    public void setSubtitle(ArrayList<Subtitle> subtitle) {
        this.subtitle = subtitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoAlbumTitle(String videoAlbumTitle) {
        VideoAlbumTitle = videoAlbumTitle;
    }

    public void setVideoTitle(String videoTitle) {
        VideoTitle = videoTitle;
    }
}
