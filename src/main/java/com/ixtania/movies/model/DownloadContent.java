/*
 * Holds what a download request returns: licence, download link, expiry and message as strings,
 * plus an optional content ID. Values come only through the two constructors, with no setters, so
 * they stay fixed after construction.
 */
package com.ixtania.movies.model;

public class DownloadContent implements IModel {

    private String mLicence;
    private String mDownloadLink;
    private String mExpiry;
    private String mMessage;
    private String mId;

    /**
     * Leaves the ID null, so getId returns null for objects built this way.
     */
    public DownloadContent(String licence, String downloadLink, String expiry, String message) {
        mLicence= licence;
        mDownloadLink=downloadLink;
        mExpiry=expiry;
        mMessage=message;
    }

    /**
     * Same as the four-argument form but also records the content ID.
     */
    public DownloadContent(String id, String licence, String downloadLink, String expiry, String message) {
        mId=id;
        mLicence= licence;
        mDownloadLink=downloadLink;
        mExpiry=expiry;
        mMessage=message;
    }

    public String getId() {
        return mId;
    }

    public String getDownloadLink() {
        return mDownloadLink;
    }

    public String getExpiry() {
        return mExpiry;
    }

    public String getLicence() {
        return mLicence;
    }

    public String getMessage() {
        return mMessage;
    }
}
