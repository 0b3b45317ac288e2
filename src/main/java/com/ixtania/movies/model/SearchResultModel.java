package com.ixtania.movies.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * SearchResultModel has all the result items comprising of songs,videos ,movies, tvshows ,etc
 *
 */
public class SearchResultModel implements IModel, Serializable{

	/**
	 * Package-private, so classes in this package can change the list directly. Items stay in the
	 * order they were added.
	 */
	ArrayList<SearchItem> mDataList = new ArrayList<>();
	private String pop_message;

	/**
	 * Method to add SearchItem to mDataList
	 * @param name					e.g.Songs, Videos, Movies etc
	 * @param api					API to be called for this type
	 * @param searchType			Search type (e.g. movies, shortFilms, etc)
	 * @param searchItemList		list to be added in this search item
	 */
	public void addSearchResultItem(String name,String api,String searchType,ArrayList<ContentInfo> searchItemList) {

		SearchItem mSearchitem = new SearchItem();
		mSearchitem.setName(name);
		mSearchitem.setAPI(api);
		mSearchitem.setSearchType(searchType);
		// Copies the entries, so later changes to searchItemList don't reach this item.
		mSearchitem.mContentList.addAll(searchItemList);
		mDataList.add(mSearchitem);
	}

	/**
	 * Method to get Search item List
	 * @return the list of search items
	 */
	public ArrayList<SearchItem> getSeatchItemsList() {
		// Returns the live list, not a copy.
		return mDataList;
	}

	public void setPop_message(String pop_message) {
		this.pop_message = pop_message;
	}

	public String getPop_message() {
		return pop_message;
	}
}
