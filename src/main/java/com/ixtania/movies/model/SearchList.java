/*
 * Generic search result list that adds a result count and a type string to ContentList;
 * SearchMovieList and SearchMusicList fix the element type.
 */
package com.ixtania.movies.model;

import java.io.Serializable;
import java.util.List;

public class SearchList<Data extends ContentInfo> extends ContentList<Data>
		implements IModel, Serializable {
	private static final long serialVersionUID = 1L;
	// Fields
	private String mCount;
	private String mType;

	// Constructors
	public SearchList(final List<Data> dataList, final String count, final String type) {
		// The list goes to ContentList; the count is kept as a string with no check against the
		// list size.
		super(dataList);
		this.mCount = count;
		this.mType = type;
	}

	// Getters
	public String getSearchCount() {
		return mCount;
	}

	public String getType() {
		return mType;
	}

	// Setters
	public void setSearchCount(final String mCount) {
		this.mCount = mCount;
	}

	public void setType(final String mType) {
		this.mType = mType;
	}

}
