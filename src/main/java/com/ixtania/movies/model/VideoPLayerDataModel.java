/*
 * Player-facing view of one playable item, built from whichever model the caller holds: detail
 * info, downloads, episodes, a generic ContentInfo or a movie node. Each constructor passes id,
 * type, title and poster up to ContentInfo and then copies what that source offers into language,
 * genre, synopsis, description, gallery, rights and show fields. String fields start as "", so a
 * source that lacks a value reads as empty rather than null. Plan type and transaction type are
 * never set by a constructor and must be set afterwards.
 */
package com.ixtania.movies.model;

import com.ixtania.movies.model.Movie.MovieNode;
import com.ixtania.movies.util.download.data.model.DownloadEpisodeInfo;
import com.ixtania.movies.util.download.data.model.DownloadItem;

import java.util.List;

public class VideoPLayerDataModel extends ContentInfo {
    private String mLanguage = "";
    private String mGenre = "";
    private String mSynopsis = "";
    private String mDescription = "";
    private String mTransactionType;
    // Show details for episode
    private String mShowId = "";
    private String mShowTitle= "";
    private List<Image> mGalleryImages;
    private String mMovieRights= "";
    private String mPlanType;
    private boolean showAd = false;

    /**
     * Only synopsis and description are copied; language and genre stay "" and the poster is null.
     */
    public VideoPLayerDataModel(DetailMovieInfo movieInfo) {
        super(movieInfo.getContentId(), movieInfo.getContentType(),
                movieInfo.getTitle(), null);
        mSynopsis = movieInfo.getSynopsis();
        mDescription = movieInfo.getDescription();
    }

    /**
     * This source has no separate description, so the synopsis fills both fields; the show id and
     * name link the episode to its parent show.
     */
    public VideoPLayerDataModel(DownloadEpisodeInfo diTemp) {
        super(
                diTemp.getEpisodeContentId(),
                diTemp.getContentType(), diTemp.getEpisodeName(), null);
        mSynopsis = diTemp.getSynopsis();
        mDescription = diTemp.getSynopsis();
        mShowId = diTemp.getTvShowContentId();
        mShowTitle = diTemp.getTvShowName();
    }

    /**
     * As with downloaded episodes, the description repeats the synopsis, and the show fields stay
     * "".
     */
    public VideoPLayerDataModel(DownloadItem di) {
        super(
                di.getContentId(),
                di.getContentType(), di.getName(), null);
        mSynopsis = di.getSynopsis();
        mDescription = di.getSynopsis();
    }

    /**
     * The one source-model constructor that forwards a poster and gallery images to the player.
     */
    public VideoPLayerDataModel(DetailMovieDetailInfo movieInfo) {
        super(
                movieInfo.getBasicDetailInfo().getContentId(),
                movieInfo.getBasicDetailInfo().getContentType(),
                movieInfo.getBasicDetailInfo().getTitle(),
                movieInfo.getBasicDetailInfo().getPoster());
        mLanguage = movieInfo.getBasicDetailInfo().getLanguage();
        mGenre = movieInfo.getBasicDetailInfo().getGenre();
        mSynopsis = movieInfo.getSynopsis();
        mDescription = movieInfo.getDescription();
        mGalleryImages = movieInfo.getGalleryImages();
        // Without rights the field keeps its "" default rather than becoming null.
        if (movieInfo.getRights() != null) {
            mMovieRights = movieInfo.getRights()
                    .getCommaSeperatedMovieRights();
        }
    }

    /**
     * The show title is taken from the episode's own title, so getShowTitle returns the episode
     * name here.
     */
    public VideoPLayerDataModel(Episode episodesItem) {
        super(episodesItem.getContentId(),
                episodesItem.getContentType(), episodesItem.getTitle(), null);
        mSynopsis = "";
        mDescription = "";
        mShowId = episodesItem.getShowId();
        mShowTitle = episodesItem.getTitle();
    }

    /**
     * Note the order: title comes before contentType here, the reverse of the four-argument
     * constructor, and both are Strings, so swapping them still compiles. Movie rights end up
     * null, not "".
     */
    public VideoPLayerDataModel(String contentId, String title,
                                String contentType, Image poster, String temp) {
        super(contentId, contentType, title, poster);
        mLanguage = "";
        mGenre = "";
        mSynopsis = "";
        mDescription = "";
        mGalleryImages = null;
        mMovieRights = null;
    }

    public VideoPLayerDataModel(String contentId, String contentType,
                                String title, Image poster) {
        super(contentId, contentType, title, poster);
    }

    /**
     * A plain ContentInfo gets empty text fields; only when it is actually an Episode are the show
     * id and title copied.
     */
    public VideoPLayerDataModel(ContentInfo contentInfo) {
        super(
                contentInfo.getContentId(),
                contentInfo.getContentType(),
                contentInfo.getTitle(),
                null);
        mSynopsis = "";
        mDescription = "";
        if (contentInfo instanceof Episode) {
            mShowId = ((Episode) contentInfo).getShowId();
            mShowTitle = ((Episode) contentInfo).getTitle();
        }
    }

    /**
     * Walks movieNode.getMovieData().getMovieBasic() and getMovieDetails(); a null anywhere in
     * that chain throws a NullPointerException.
     */
    public VideoPLayerDataModel(MovieNode movieNode) {
        super(movieNode.getMovieData().getMovieBasic().getId(), movieNode.getMovieData().getMovieBasic().getType(), movieNode.getMovieData().getMovieBasic().getName(), null);
        mLanguage = movieNode.getMovieData().getMovieBasic().getLang();
        mGenre = movieNode.getMovieData().getMovieBasic().getGenre();
        mSynopsis = movieNode.getMovieData().getMovieDetails().getSynopsis();
        mDescription = movieNode.getMovieData().getMovieDetails().getDescription();
        mGalleryImages = null;
        // Rights are stored as whatever toString() of the rights object yields; when absent the
        // field stays "".
        if (movieNode.getMovieData().getMovieBasic().getMovierights() != null) {
            mMovieRights = movieNode.getMovieData().getMovieBasic().getMovierights().toString();
        }
    }

    public String getLanguage() {
        return mLanguage;
    }

    public String getGenre() {
        return mGenre;
    }

    public String getSynopsis() {
        return mSynopsis;
    }

    public String getDescription() {
        return mDescription;
    }

    public List<Image> getGalleryImages() {
        return mGalleryImages;
    }

    public String getMovieRights() {
        return mMovieRights;
    }

    public String getPlanType() {
        return mPlanType;
    }

    public void setPlanType(String mPlanType) {
        this.mPlanType = mPlanType;
    }

    /**
     * @return the mTransactionType
     */
    public String getTransactionType() {
        return mTransactionType;
    }

    /**
     * @param mTransactionType the mTransactionType to set
     */
    public void setTransactionType(String mTransactionType) {
        this.mTransactionType = mTransactionType;
    }


    public String getShowId() {
        return mShowId;
    }

    /**
     * @return the mShowTitle
     */
    public String getShowTitle() {
        return mShowTitle;
    }
}
