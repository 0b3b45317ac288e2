/*
 * Describes one picture by its image string, extension and dimensions. MovieBasic, MovieGallery
 * and MovieTrailer each hold lists of these, and Gson fills them from JSON.
 */
package com.ixtania.movies.model.Movie;

import com.google.gson.annotations.SerializedName;

public class Image {

    /**
     * Height and width are kept as String, so a caller must parse them before doing any arithmetic
     * or layout with them.
     */
    @SerializedName("height")
    private String height;

    @SerializedName("image")
    private String image;

    @SerializedName("width")
    private String width;

    @SerializedName("extn")
    private String extn;

    public String getExtn() {
        return extn;
    }

    public String getHeight() {
        return height;
    }

    public String getImage() {
        return image;
    }

    public String getWidth() {
        return width;
    }

    public void setExtn(String extn) {
        this.extn = extn;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
