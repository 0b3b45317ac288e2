/*
 * Search result list fixed to MusicVideo elements; the constructor only forwards its arguments to
 * SearchList.
 */
package com.ixtania.movies.model;

import java.util.List;

public class SearchMusicList extends SearchList<MusicVideo> {

	public SearchMusicList( final List<MusicVideo> searchList, final String count, final String type) {
		super(searchList, count, type);
	}

}
