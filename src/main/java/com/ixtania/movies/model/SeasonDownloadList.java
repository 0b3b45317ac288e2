/*
 * Wraps the list of DownloadContent entries for a season download; the list is held and returned
 * as passed in, with no copy and no setter.
 */
package com.ixtania.movies.model;

import java.util.List;

public class SeasonDownloadList implements IModel {

    // Fields
    private List<DownloadContent> mDownloadContentList;

    // Constructor
    public SeasonDownloadList(final List<DownloadContent> mDownloadContentList) {
        this.mDownloadContentList = mDownloadContentList;
    }

    // Getters
    public List<DownloadContent> getDownloadList() {
        return mDownloadContentList;
    }

}
