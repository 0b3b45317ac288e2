package com.ixtania.movies.model;

/**
 * Enum whose constants each carry a lowercase text key; toString returns that key and fromString
 * maps a key back to its constant.
 */
public enum BannerTypes {

	
	KIDS_CATEGORY_HOME("kidscategoryhome"),
	MOVIES_CATEGORY_HOME("moviescategoryhome"),
	TV_SHOWS_CATEGORY_HOME("tvshowscategoryhome"),
	SHORT_FILMS_CATEGORY_HOME("shortfilmscatgeoryhome");

	
	
	private final String text;
	
    private BannerTypes(final String text) {
        this.text = text;
    }

    @Override
    public final String toString() {
        return text;
    }
    
    /**
     * Matching ignores case, so "MoviesCategoryHome" gives MOVIES_CATEGORY_HOME; null or unmatched
     * text returns null rather than throwing.
     */
    public static BannerTypes fromString(final String text) {
        if (text != null) {
          for (BannerTypes n : BannerTypes.values()) {
            if (text.equalsIgnoreCase(n.text)) {
              return n;
            }
          }
        }
        return null;
      }
    
    
}
