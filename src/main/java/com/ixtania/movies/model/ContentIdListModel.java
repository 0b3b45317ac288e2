/*
 * Holds a list of content id strings, starting empty; the setter swaps in the given list.
 */
package com.ixtania.movies.model;

import java.util.ArrayList;
import java.util.List;

public class ContentIdListModel implements IModel {

	
	private List<String> mContentId = new ArrayList<String>();

	public List<String> getContentList() {
		return mContentId;
	}

	public void setContentList(List<String> mList) {
		this.mContentId = mList;
	}

	
}
