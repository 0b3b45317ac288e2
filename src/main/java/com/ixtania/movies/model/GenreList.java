/*
 * Wraps a list of PreferenceOption values as an IModel. The no-argument constructor starts the
 * list empty, and the list is kept and returned by reference, not copied.
 */
package com.ixtania.movies.model;

import java.util.ArrayList;
import java.util.List;

public class GenreList implements IModel {
	private List<PreferenceOption> mGenreList;


	public GenreList() {
		this(new ArrayList<PreferenceOption>(0));
	}

	public GenreList(List<PreferenceOption> data) {
		mGenreList = data;

	}

	public List<PreferenceOption> getGenreList() {
		return mGenreList;
	}

	public void setGenreList(List<PreferenceOption> genreList) {
		this.mGenreList = genreList;
	}


}
