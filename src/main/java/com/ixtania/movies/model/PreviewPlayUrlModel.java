package com.ixtania.movies.model;

/**
 * Immutable pair of a preview URL and the point where the preview ends; there are no setters.
 */
public class PreviewPlayUrlModel implements IModel {

    private String mUrl;
    private int mPreviewEndTime;
    
    /**
     * Public Constructor
     * @param pUrl
     * @param pEndTime
     */
    public PreviewPlayUrlModel(String pUrl,int pEndTime) {
        mUrl = pUrl;
        mPreviewEndTime = pEndTime;
    }

    
    /**
     * get endTime 
     * @return int endTime
     */
    public int getPreviewEndTime() {
        return mPreviewEndTime;
    }


    /**
     * get Preview Play url
     * @return String url
     */
    public String getUrl() {
        return mUrl;
    }

}
