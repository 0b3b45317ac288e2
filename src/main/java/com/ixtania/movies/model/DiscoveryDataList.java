package com.ixtania.movies.model;

import java.util.List;

/**
 * List of discovery content items.
 */
public class DiscoveryDataList extends ContentList<ContentInfo> {

	/**
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * CONSTRUCTOR
	 */
	public DiscoveryDataList() {
		super();
	}

	/**
	 * CONSTRUCTOR
	 * 
	 * @param elementList
	 *            list of content items.
	 */
	public DiscoveryDataList(List<ContentInfo> elementList) {
		// The list is passed to ContentList as given.
		super(elementList);
	}
}
