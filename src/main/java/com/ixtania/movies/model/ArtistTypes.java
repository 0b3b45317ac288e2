/*
 * Maps artist role code strings to enum constants. toString and getArtistType both return the
 * code.
 */
package com.ixtania.movies.model;

public enum ArtistTypes {
	ARTIST("artist"),
	VENDOR("vendor"),
	ACTOR("actor"), 
	MUSIC_DIRECTOR("musicDirector"), 
	DIRECTOR("director"),
	PLAYBACK_SINGER("playbacksingers"), 
	LYRICIST("lyricist"),	
	CHOREOGRAPHER("choreographer"),
	PRODUCER("producer"),
	BANNER("banner"),
	CINEMATOGRAPHER("cinematographer"), 
	EDITOR("editor"), 
	WRITER("writer");
	
	private String mArtistType;

	private ArtistTypes (String pArtistType) {
		mArtistType = pArtistType;
	}
	
	/**
	 * Matching is case-insensitive on the full code, so "MusicDirector" gives MUSIC_DIRECTOR.
	 * "playbacksinger", missing the trailing s, gives null, and so does a null argument.
	 */
	public static ArtistTypes fromString(String pArtistType) {		
        if (null != pArtistType) {
        	ArtistTypes[] artistTypes = ArtistTypes.values();
            for (ArtistTypes artistType : artistTypes) {
                if (pArtistType.equalsIgnoreCase(artistType.toString())) {
                    return artistType;
                }
            }
        }
        return null;
    }

	/**
	 * @return the mArtistType
	 */
	public final String getArtistType() {
		return mArtistType;
	}
	
	@Override
	public final String toString() {
		return mArtistType;
	}
	
}
