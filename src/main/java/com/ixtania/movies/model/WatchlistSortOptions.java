/*
 * Watchlist sort choices, each carrying a fixed key string; for example TITLE gives "alphabetical"
 * from getSortOption.
 */
package com.ixtania.movies.model;

public enum WatchlistSortOptions {
	RECENCY("addedOn"), POPULARITY("rating"), TITLE(
			"alphabetical"), RELEASE_DATE("releasedOn");

	private String sSortOption;

	private WatchlistSortOptions(String sortOption) {
		sSortOption = sortOption;
	}

	public final String getSortOption() {
		return sSortOption;
	}
}
