/*
 * Wraps the list of preference options offered for languages.
 */
package com.ixtania.movies.model;

import java.util.ArrayList;
import java.util.List;

public class LanguageList implements IModel {

    private List<PreferenceOption> mLanguageList;

    public LanguageList() {
        // Starts with an empty list, so the getter returns null only if null is passed in or set
        // later.
        this(new ArrayList<PreferenceOption>(0));
    }

    public LanguageList(List<PreferenceOption> languageListItems) {

        mLanguageList = languageListItems;
    }

    public List<PreferenceOption> getLanguageList() {
        return mLanguageList;
    }

    public void setLanguageList(List<PreferenceOption> mLanguageList) {
        this.mLanguageList = mLanguageList;
    }

}
