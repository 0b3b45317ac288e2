package com.ixtania.movies.model;

import java.io.Serializable;

/**
 * Valid Search Type s to be used by Search Type  fields.
 * 
 * 
 */
public  enum SearchType implements Serializable{

	/**
	 * fromString matches these strings exactly, case included, so changing one changes which input
	 * parses.
	 */
	MOVIES("movies"),
	TVSHOWS("tVSeries"),
	EPISODES("tVSeriesEpisode"),
	SHORT_FILMS("shortFilms"),
	LIVE_SHOWS("liveshows"),
	KIDS("kids"),
	MUSIC_VIDEOS("musicVideoTrack"),
	SHORT_FORMAT_LISTING("shortformatvideos"),
	SHORT_FORMAT_VIDEOS("shortformatvideotype"),
	EXPLORE_VIDEOS("exploreVideoTrack");

	// Fields
	private final String mSearchtype;

	// Constructor
	private SearchType(final String searchtype) {
		this.mSearchtype = searchtype;
	}

	// Returns the search type
	public final String getSearchType() {
		return this.mSearchtype;
	}

	/**
	 * Returns the search type of an enum constant
	 * @param text
	 * @return searchtype enum constant
	 */
	public static SearchType fromString(String text) {
	    // Null or unknown text returns null rather than throwing, so callers must check for null.
	    if (text != null) {
	      for (SearchType b : SearchType.values()) {
	        if (text.equals(b.getSearchType())) {
	          return b;
	        }
	      }
	    }
	    return null;
	}
}
