/*
 * Holds share-link templates for each content kind and fills them in on request. A single lazily
 * created instance stores the templates, which are set from outside through setters. Each getter
 * copies one template, replaces @...@ placeholders with the given id and title, and returns null
 * when no template was set. Most getters pass titles through TitleEncoder.encode, but the music,
 * playlist and SFC getters insert the raw name. Placeholders missing from a template cause no
 * error, because String.replace does nothing when there is no match.
 */
package com.ixtania.movies.model;

import com.ixtania.movies.util.TitleEncoder;

/**
 * Model for share URL data
 */

public class ShareUrlModel {

	/**
	 * Created on the first getInstance call and kept afterwards.
	 */
	private static ShareUrlModel sInstance;
	/**
	 * Placeholder tokens are matched literally by String.replace, not as regular expressions.
	 */
	private static final String CONTENT_TITLE_PLACEHOLDER = "@CONTENT_TITLE@";
	private static final String CONTENT_ID_PLACEHOLDER = "@CONTENT_ID@";
	private static final String SEASON_NO_PLACEHOLDER = "@SEASON_NO@";

	private String mAppURL;
	private String mIxtaniaMovieShareUrl;
	private String mIxtaniaTVShowShareUrl;
	private String mIxtaniaEpisodeShareUrl;
	private String mIxtaniaCollectionShareUrl;
	private String mIxtaniaLiveShowShareUrl;
	private String mIxtaniaThemeShareUrl;
	private String mIxtaniaMusicShareUrl;
	private String mIxtaniaPlayListUrl;
	private String mIxtaniaArtistShareUrl;
	private String mIxtaniaSFCShareUrl;

	/**
	 * Private, so instances come only from getInstance.
	 */
	private ShareUrlModel(){

	}

	public static ShareUrlModel getInstance(){
		if (sInstance == null) {
			sInstance = new ShareUrlModel();
		}
		return sInstance;
	}

	public String getAppURL() {
		return mAppURL;
	}

	public String getIxtaniaArtistShareUrl(final String artistUniqueID, final String artistName) {
		String url = mIxtaniaArtistShareUrl;
		if (url != null) {
			// Both the generic and the artist-specific id tokens are replaced, so a template may
			// use either; e.g. "/artist/@ARTIST_ID@" with id "42" becomes "/artist/42".
			url = url.replace(CONTENT_ID_PLACEHOLDER, artistUniqueID).replace("@ARTIST_ID@", artistUniqueID);
			// The name is encoded once for each token kind, giving the same text for both.
			url = url.replace(CONTENT_TITLE_PLACEHOLDER, TitleEncoder.encode(artistName)).replace("@ARTIST_TITLE@", TitleEncoder.encode(artistName));
		}
		return url;
	}

	public String getIxtaniaCollectionShareUrl(final String uniqueID, final String name) {
		String url = mIxtaniaCollectionShareUrl;
		if (url != null) {
			url = url.replace(CONTENT_ID_PLACEHOLDER, uniqueID);
			url = url.replace(CONTENT_TITLE_PLACEHOLDER, TitleEncoder.encode(name));
		}
		return url;
	}

	public String getIxtaniaEpisodeShareUrl(final String tvShowUniqueID, final String tvShowTitle, final String episodeID, final String episodeTitle, final int seasonNo) {
		String url = mIxtaniaEpisodeShareUrl;
		if (url != null) {
			url = url.replace("@TVSHOW_ID@", tvShowUniqueID).replace("@TVSHOW_TITLE@", TitleEncoder.encode(tvShowTitle));
			url = url.replace("@EPISODE_TITLE@", TitleEncoder.encode(episodeTitle));
			url = url.replace("@EPISODE_ID@", episodeID);
			// String.valueOf writes the int in plain decimal; for season 3, "@SEASON_NO@" becomes
			// "3", and 0 or a negative number is inserted as is.
			url = url.replace(SEASON_NO_PLACEHOLDER, String.valueOf(seasonNo));
		}
		return url;
	}

	public String getIxtaniaLiveShowShareUrl(final String uniqueID, final String name) {
		String url = mIxtaniaLiveShowShareUrl;
		if (url != null) {
			url = url.replace(CONTENT_ID_PLACEHOLDER, uniqueID);
			url = url.replace(CONTENT_TITLE_PLACEHOLDER, TitleEncoder.encode(name));
		}
		return url;
	}

	public String getIxtaniaMovieShareUrl(final String uniqueID, final String name) {
		String url = mIxtaniaMovieShareUrl;
		if (url != null) {
			url = url.replace(CONTENT_ID_PLACEHOLDER, uniqueID);
			url = url.replace(CONTENT_TITLE_PLACEHOLDER, TitleEncoder.encode(name));
		}
		return url;
	}

	public String getIxtaniaTVShowShareUrl(final String uniqueID, final String name) {
		String url = mIxtaniaTVShowShareUrl;
		if (url != null) {
			// As with the artist getter, the generic and the show-specific tokens both receive the
			// same id and encoded title.
			url = url.replace(CONTENT_ID_PLACEHOLDER, uniqueID).replace("@TVSHOW_ID@", uniqueID);
			url = url.replace(CONTENT_TITLE_PLACEHOLDER, TitleEncoder.encode(name)).replace("@TVSHOW_TITLE@", TitleEncoder.encode(name));
		}
		return url;
	}

	public String getIxtaniaThemeShareUrl(final String uniqueID, final String name) {
		String url = mIxtaniaThemeShareUrl;
		if (url != null) {
			url = url.replace(CONTENT_ID_PLACEHOLDER, uniqueID);
			url = url.replace(CONTENT_TITLE_PLACEHOLDER, TitleEncoder.encode(name));
		}
		return url;
	}

	public String getmIxtaniaMusicShareUrl(final String uniqueID, final String name) {
		String url = mIxtaniaMusicShareUrl;
		if (url != null) {
			// Unlike the getters above, the name goes in without TitleEncoder and the title is
			// replaced before the id, so a name that contains "@CONTENT_ID@" would have that text
			// replaced by the id as well.
			url = url.replace("@CONTENT_TITLE@", name);
			url = url.replace("@CONTENT_ID@", uniqueID);
		}
		return url;
	}

	public String getmIxtaniaPlayListUrl(final String uniqueID, final String name) {
		String url = mIxtaniaPlayListUrl;
		if (url != null) {
			// Same steps as the music getter: the raw name first, then the id.
			url = url.replace("@CONTENT_TITLE@", name);
			url = url.replace("@CONTENT_ID@", uniqueID);
		}
		return url;
	}

	public String getmIxtaniaSFCShareUrl(final String uniqueID, final String name) {
		String url = mIxtaniaSFCShareUrl;
		if (url != null) {
			// Same steps as the music getter: the raw name first, then the id.
			url = url.replace("@CONTENT_TITLE@", name);
			url = url.replace("@CONTENT_ID@", uniqueID);
		}
		return url;
	}

	/**
	 * Stored as given; getAppURL returns it unchanged, with no placeholders filled.
	 */
	public void setAppURL(String mAppURL) {
		this.mAppURL = mAppURL;
	}

	public void setIxtaniaArtistShareUrl(String mIxtaniaArtistShareUrl) {
		this.mIxtaniaArtistShareUrl = mIxtaniaArtistShareUrl;
	}

	public void setIxtaniaCollectionShareUrl(String mIxtaniaCollectionShareUrl) {
		this.mIxtaniaCollectionShareUrl = mIxtaniaCollectionShareUrl;
	}

	public void setIxtaniaEpisodeShareUrl(String mIxtaniaEpisodeShareUrl) {
		this.mIxtaniaEpisodeShareUrl = mIxtaniaEpisodeShareUrl;
	}

	public void setIxtaniaLiveShowShareUrl(String mIxtaniaLiveShowShareUrl) {
		this.mIxtaniaLiveShowShareUrl = mIxtaniaLiveShowShareUrl;
	}

	public void setIxtaniaMovieShareUrl(String mIxtaniaMovieShareUrl) {
		this.mIxtaniaMovieShareUrl = mIxtaniaMovieShareUrl;
	}

	public void setIxtaniaTVShowShareUrl(String mIxtaniaTVShowShareUrl) {
		this.mIxtaniaTVShowShareUrl = mIxtaniaTVShowShareUrl;
	}

	public void setIxtaniaThemeShareUrl(String mIxtaniaThemeShareUrl) {
		this.mIxtaniaThemeShareUrl = mIxtaniaThemeShareUrl;
	}

	public void setmIxtaniaMusicShareUrl(String mIxtaniaMusicShareUrl) {
		this.mIxtaniaMusicShareUrl = mIxtaniaMusicShareUrl;
	}

	public void setmIxtaniaPlayListUrl(final String url) {
		mIxtaniaPlayListUrl = url;
	}

	public void setmIxtaniaSFCShareUrl(final String url) {
		mIxtaniaSFCShareUrl = url;
	}
}
