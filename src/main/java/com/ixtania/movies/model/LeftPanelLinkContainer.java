/*
 * A Container subtype that adds no fields and passes id, type and title straight through.
 */
package com.ixtania.movies.model;

public class LeftPanelLinkContainer extends Container {

	public LeftPanelLinkContainer(String id, String type, String appTitle) {

		super(id, type, appTitle);
	}
}
