/*
 * Describes one section by an id, a type string and the list of Container models it holds. The
 * no-argument constructor leaves all three null until the setters are called, and the list is
 * stored by reference.
 */
package com.ixtania.movies.model;

import java.util.List;

public class Section implements IModel {

	// Fields
	private String mSectionId;
	private String mSectionType;
	private List<Container> mContainerModels;


	// Constructor
	public Section() {

	}

	// Constructor
	public Section(final String sectionId, final String type,
            final List<Container> mContainerModels) {
		this.mSectionId = sectionId;
		this.mSectionType = type;
		this.mContainerModels = mContainerModels;
	}

	// Getters
	public List<Container> getContainerIds() {
		// getContainerIds and setContainerIds read and write the Container list itself, not a list
		// of ids.
		return mContainerModels;
	}

	public String getSectionId() {
		return mSectionId;
	}

	public String getType() {
		return mSectionType;
	}


	// Setters
	public void setContainerIds(final List<Container> containerIds) {
		this.mContainerModels = containerIds;
	}

	public void setSectionId(final String sectionId) {
		this.mSectionId = sectionId;
	}

	public void setType(final String type) {
		this.mSectionType = type;
	}

}
