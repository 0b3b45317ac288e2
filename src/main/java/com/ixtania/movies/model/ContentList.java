package com.ixtania.movies.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Class for holding data for content-list.
 * 
 *
 * @param <Data> generic for what kind of content-item is present.
 */
public class ContentList<Data> implements IModel, Serializable {

	/**
	 * Keep this fixed so data written by earlier builds still deserializes. Every element must
	 * also be Serializable.
	 */
	private static final long serialVersionUID = 6775396900107466726L;

	private List<Data> mContentList;

	
	public ContentList() {
		this.mContentList = new ArrayList<Data>();
	}
	
	/**
	 * @param contents null object is ignored. for setting null use {@link ContentList#setContents(List)}
	 */
	public ContentList(List<Data> contents) {
		// A null argument leaves mContentList null. getContents then returns null, while getCount
		// still returns 0.
		if (contents != null) {
			this.mContentList = contents;
		}
	}

	/**
	 * @return Data-list of generic type
	 */
	public List<Data> getContents() {
		return mContentList;
	}

	/**
	 * @return total count for data-items
	 */
	public int getCount() {
		if (mContentList == null) {
			return 0;
		}
		return mContentList.size();
	}

	public void setContents(List<Data> contents) {
		this.mContentList = contents;
	}
	
	
}
