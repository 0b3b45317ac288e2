/*
 * Movie list container that hands its id, title, image URL and API straight to its parent.
 */
package com.ixtania.movies.model;

public class MovieContainer extends ContentListContainer implements IModel {

	public MovieContainer(String id, String title, String imageUrl, String api) {
		super(id, title, imageUrl, api);
	}
}
