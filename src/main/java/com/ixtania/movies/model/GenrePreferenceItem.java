/*
 * Holds a language key together with preference items wrapped in a GenericList. One constructor
 * wraps a single item; the other takes a list and puts the default item from DefaultPreferences at
 * its head.
 */
package com.ixtania.movies.model;

import com.ixtania.movies.controller.DefaultPreferences;

import java.util.ArrayList;
import java.util.List;

public class GenrePreferenceItem implements IModel {

    private GenericList<PreferenceItem> mGenreList;
    private String mLanguageKey;

    /**
     * A null item leaves the GenericList with no list set.
     */
    public GenrePreferenceItem(String languageKey, PreferenceItem singleItem) {

        mGenreList = new GenericList<PreferenceItem>();
        mLanguageKey = languageKey;

        if (singleItem != null) {

            final List<PreferenceItem> items = new ArrayList<PreferenceItem>();
            items.add(singleItem);

            mGenreList.setList(items);
        }
    }

    public GenrePreferenceItem(String languageKey, List<PreferenceItem> itemList, boolean addDefaultItemInNull) {

        mGenreList = new GenericList<PreferenceItem>();
        mLanguageKey = languageKey;

        // With the flag set, a null list becomes an empty one, so the result holds just the
        // default item; without the flag, a null list leaves the GenericList unset.
        if (addDefaultItemInNull && itemList == null) {
            itemList = new ArrayList<PreferenceItem>();
        }

        if (itemList == null) {
            return;
        }

        DefaultPreferences defaultPreferences = new DefaultPreferences();
        // Inserts at index 0 of the caller's own list, so the caller's list also gains the default
        // item.
        itemList.add(0, DefaultPreferences.getDefaultItem());

        mGenreList.setList(itemList);
    }

    public GenericList<PreferenceItem> getGenreList() {
        return mGenreList;
    }

    public String getLanguageKey() {
        return mLanguageKey;
    }

    public void setLanguageKey(String mLanguageKey) {
        this.mLanguageKey = mLanguageKey;
    }
}
