/*
 * Holds one group of search results: a name, an API string, a search type and that group's content
 * list, which is created empty and never replaced.
 */
package com.ixtania.movies.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Represents Search result item.
 *
 */
public class SearchItem implements Serializable {
    // Fields
    public String mName;
    public String mAPI;
    public String mSearchType;//eg.shortFilms, tVSeries, liveshows etc
    public ArrayList<ContentInfo> mContentList = new ArrayList<ContentInfo>();

    // Getters

    public String getAPI() {
        return mAPI;
    }

    public ArrayList<ContentInfo> getContentlist() {
        return mContentList;
    }

    public String getName() {
        return mName;
    }

    public String getSearchType() {
        return mSearchType;
    }

    // Setters
    public void setAPI(final String mAPI) {
        this.mAPI = mAPI;
    }

    public void setContentlist(final ArrayList<ContentInfo> mMovielist) {
        // Copying first keeps this correct when the argument is mContentList itself, which clear()
        // would otherwise empty before addAll; a null argument throws here, before anything is
        // cleared.
        final ArrayList<ContentInfo> copy = new ArrayList<ContentInfo>(mMovielist);
        mContentList.clear();
        mContentList.addAll(copy);
    }

    public void setName(final String mName) {
        this.mName = mName;
    }

    public void setSearchType(final String mSearchType) {
        this.mSearchType = mSearchType;
    }

}
