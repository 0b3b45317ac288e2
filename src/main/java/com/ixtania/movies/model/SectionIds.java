package com.ixtania.movies.model;

/**
 * Valid section ids to be used by Section and SectionId fields.
 * 
 * 
 */
public enum SectionIds {
	MOVIES("2"), SHORT_FILMS("3"), TVSHOWS("4"), LIVE_SHOWS("5"), KIDS(
			"6"), MUSIC_VIDEOS("7");

	// Fields
	private String mSectionId;

	// Constructor
	private SectionIds(final String sectionId) {
		mSectionId = sectionId;
	}

	// Returns the section id
	public final String getContentType() {
		return mSectionId;
	}

	/**
	 * Returns the id, so "" + MOVIES gives "2"; name() still gives "MOVIES".
	 */
	@Override
	public final String toString() {
		return mSectionId;
	}

	/**
	 * Null or unknown text returns null.
	 */
	public static SectionIds fromString(String text) {
		if (text != null) {
			for (SectionIds b : SectionIds.values()) {
				if (text.equalsIgnoreCase(b.mSectionId)) {
					return b;
				}
			}
		}
		return null;
	}
}
