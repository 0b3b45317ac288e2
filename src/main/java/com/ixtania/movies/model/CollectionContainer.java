/*
 * ContentListContainer under its own type; it adds no state and passes all four arguments to the
 * parent constructor.
 */
package com.ixtania.movies.model;

public class CollectionContainer extends ContentListContainer {

	public CollectionContainer(String containerId, String containerType, String containerTitle, String contentListId) {
		super(containerId, containerType, containerTitle, contentListId);
	}

}
