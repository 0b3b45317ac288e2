/*
 * Search result list fixed to plain ContentInfo elements; it passes list, count and type straight
 * to SearchList.
 */
package com.ixtania.movies.model;

import java.util.List;

public class SearchMovieList extends SearchList<ContentInfo> {

	 // Constructors
	public SearchMovieList( final List<ContentInfo> searchList, final String count,
            final String type) {
		super(searchList, count, type);
	}

}
