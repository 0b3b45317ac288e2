/*
 * Wraps a list of TrendingItem entries for trending search results; the list is stored and
 * returned as given, so it may be null and is shared with the caller.
 */
package com.ixtania.movies.model;

import com.ixtania.movies.search.TrendingItem;

import java.util.List;

public class SearchTrendingList implements IModel {

	// Fields
	private List<TrendingItem> mTrendingItems;

	// Constructor
	public SearchTrendingList(final List<TrendingItem> items) {
		this.mTrendingItems = items;
	}

	// Getters
	public List<TrendingItem> getTrendingItems() {
		return mTrendingItems;
	}

	// Setter
	public void setTrendingItems(final List<TrendingItem> items) {
		this.mTrendingItems = items;
	}
}
