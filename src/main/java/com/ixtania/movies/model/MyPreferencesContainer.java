package com.ixtania.movies.model;

/**
 * Adds nothing to Container. It exists only so the type can be told apart.
 */
public class MyPreferencesContainer extends Container {

	public MyPreferencesContainer(String id, String title, String type) {
		super(id, title, type);
	}
}
