package com.ixtania.movies.model;

import java.util.List;

/**
 * List of discovery entries.
 */
public class DiscoveryList extends ContentList<String> {

	/**
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * CONSTRUCTOR
	 */
	public DiscoveryList() {
		super();
	}

	/**
	 * CONSTRUCTOR
	 * 
	 * @param elementList
	 *            list of entries.
	 */
	public DiscoveryList(List<String> elementList) {
		super(elementList);
	}
}
