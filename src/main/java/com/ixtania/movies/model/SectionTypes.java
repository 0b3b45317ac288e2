/*
 * Maps section types to string keys; toString returns the key, and fromString returns the constant
 * whose key matches the text ignoring case, or null for null or unknown text.
 */
package com.ixtania.movies.model;

public enum SectionTypes {
	LEFT_PANEL("leftPanel"),

	DEFAULT_HOME("defaulthome"),
	MOVIES_CATEGORY_HOME("moviescategoryhome"), TVSHOWS_CATEGORY_HOME(
			"tvshowscategoryhome"), SHORTFILMS_CATEGORY_HOME(
					"shortfilmscategoryhome"), KIDS_CATEGORY_HOME("kidscategoryhome"), MUSIC_VIDEO_CATEGORY_HOME(
							"musicvideocategoryHome"), LIVE_SHOW_CATEGORY_HOME("liveshow");

	// Fields
	private String sectionType;

	// Constructor
	private SectionTypes(final String sectionType) {
		this.sectionType = sectionType;
	}

	// Returns the section type
	@Override
	public final String toString() {
		return sectionType;
	}

	public static SectionTypes fromString(String text) {
		if (text != null) {
			for (SectionTypes b : SectionTypes.values()) {
				// Case is ignored, so "MusicVideoCategoryHome" and "musicvideocategoryHome" both
				// give MUSIC_VIDEO_CATEGORY_HOME.
				if (text.equalsIgnoreCase(b.sectionType)) {
					return b;
				}
			}
		}
		return null;
	}
}
