/*
 * A Container subtype that adds nothing and only forwards id, title and type to Container.
 */
package com.ixtania.movies.model;

public class PeopleWatchedContainer extends Container {

	public PeopleWatchedContainer(String id, String title, String type) {
		super(id, title, type);
	}
}
