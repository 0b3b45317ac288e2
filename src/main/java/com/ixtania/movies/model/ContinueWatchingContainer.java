/*
 * Adds nothing to Container; its constructor only forwards id, title and type.
 */
package com.ixtania.movies.model;

public class ContinueWatchingContainer extends Container implements IModel{
	
	public ContinueWatchingContainer(String containerId, String title, String type) {
		super(containerId, title, type);
	}
}
