/*
 * Holds auto-suggestion results as two insertion-ordered maps: one from a string key to a list of
 * AutoSuggestionsModel entries, one from a string key to a string. The no-argument constructor
 * starts both maps empty, so callers can put into them at once. The other constructor and the
 * setters store the given maps by reference, so later changes the caller makes to those maps show
 * here.
 */
package com.ixtania.movies.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SearchSuggestionsList implements IModel {

	// Fields
	private LinkedHashMap<String,ArrayList<AutoSuggestionsModel>> mAutoSuggestionHashMap;
	private LinkedHashMap<String,String> mImageHashMap;
	// Constructor
	public SearchSuggestionsList() {
		this(new LinkedHashMap<String,ArrayList<AutoSuggestionsModel>>(), new LinkedHashMap<String,String> ());
	}
	// Constructor
	public SearchSuggestionsList(final LinkedHashMap<String,ArrayList<AutoSuggestionsModel>> mAutoSuggestionHashMap, final LinkedHashMap<String,String> mImageHashMap) {
		this.mAutoSuggestionHashMap = mAutoSuggestionHashMap;
		this.mImageHashMap = mImageHashMap;
	}

	// Getters
	public LinkedHashMap<String,ArrayList<AutoSuggestionsModel>> getAutoSuggestionHashMap() {
		return mAutoSuggestionHashMap;
	}

	public LinkedHashMap<String,String>  getmImageHashMap() {
		return mImageHashMap;
	}


	// Setter
	public void setAutoSuggestionHashMap(final LinkedHashMap<String,ArrayList<AutoSuggestionsModel>>  mAutoSuggestionHashMap) {
		this.mAutoSuggestionHashMap = mAutoSuggestionHashMap;
	}

	public void setmImageHashMap(final LinkedHashMap<String,String>  mImageHashMap) {
		this.mImageHashMap = mImageHashMap;
	}
}
