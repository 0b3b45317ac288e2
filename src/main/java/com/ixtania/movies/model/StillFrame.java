package com.ixtania.movies.model;

/**
 * Represents a still frame. It consists of the content id of a content,
 * a duration, and an image.
 * 
 * 
 */
public class StillFrame implements IModel {
    // Fields
    private String mContentId;
    /**
     * Duration is kept as a String. No unit or format is enforced here.
     */
    private String mDuration;
    private Image    mImage;

    // Constructors
    public StillFrame(final String contentId, final String duration, final Image image) {
        super();
        // No checks are made, so any field may be null. Each setter replaces one field on its own.
        mContentId = contentId;
        mDuration = duration;
        mImage = image;
    }

    // Getters
    public String getContentId() {
        return mContentId;
    }

    public String getDuration() {
        return mDuration;
    }

    public Image getImage() {
        return mImage;
    }

    // Setters
    public void setContentId(final String contentId) {
        mContentId = contentId;
    }

    public void setDuration(final String duration) {
        mDuration = duration;
    }

    public void setImage(final Image image) {
        mImage = image;
    }

}
