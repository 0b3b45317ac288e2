/*
 * Holds the record for one downloaded or downloading item: owner and content identifiers, sizes,
 * progress and status, purchase and expiry strings, playback durations, and flags for HD, token
 * processing and encryption. Every value enters through the single constructor. Only status,
 * progress, both sizes, the token-processed flag, purchase info, content expiry and user purchase
 * expiry can change later through setters, so every other field keeps its constructed value. The
 * nested interfaces hold string constants for purchase kinds and content types, while the record
 * stores both as plain Strings.
 */
package com.ixtania.movies.model;

public class Downloadinfo {

    /**
     * mDownloadId is the value getContentId returns; there is no separate content-id field.
     */
    private String mUserId, mDownloadId, mMediaId, mSeasonId;

    /**
     * Downloaded and total size are set independently, by the constructor or their setters.
     * Nothing keeps the downloaded size at or below the total size or ties either one to
     * mProgress.
     */
    private long mDownloadedSize, mTotalSize;

    private String mTitle, mPurchaseExpiry, mThumbnailUrl, mType;

    private String mDownloadPath, mDescription, mSynopsis, mLicence;

    /**
     * Progress and status are raw ints with no range check here; their meaning is left to the code
     * that sets them.
     */
    private int mProgress, mDownloadStatus;

    private boolean mIsHd, mIsTokenProcessed, mIsEncrypted;
    /**
     * Both durations are stored as passed, in whatever unit the caller uses, and nothing here
     * compares played duration with total duration.
     */
    private long mTotalDuration, mPlayedDuration;
    /**
     * Expiry values are kept as text and never parsed or compared in this class.
     */
    private String mUserPurchaseExpiry, mContentExpiry;
    private String mPurchaseInfo;


    /**
     * Stores the info of a download item.
     */
    public Downloadinfo(String userId, String downloadId, String mediaId, String seasonId,
                        String title, long downloadedSize, long totalSize, String purchaseExpiry,
                        String thumbnailUrl, String type, int downloadStatus,
                        String path, String description, String synopsis, boolean isHd, int progress,
                        boolean isTokenProcessed, String licence, long totalDuration, long playedDuration, boolean isEncrypted, String userPurchaseExpiry,
                        String contentExpiry,String purchaseInfo) {

        // Every argument is stored as given, with no null or range checks, so a null title or a
        // negative size reaches the getters unchanged.
        mUserId = userId;
        mDownloadId = downloadId;
        mMediaId = mediaId;
        mSeasonId = seasonId;
        mTitle = title;
        mDownloadedSize = downloadedSize;
        mTotalSize = totalSize;
        mPurchaseExpiry = purchaseExpiry;
        mThumbnailUrl = thumbnailUrl;
        mType = type;
        mDownloadStatus = downloadStatus;
        mDownloadPath = path;
        mDescription = description;
        mSynopsis = synopsis;
        mIsHd = isHd;
        mProgress = progress;
        mIsTokenProcessed = isTokenProcessed;
        mLicence = licence;
        mTotalDuration = totalDuration;
        mPlayedDuration = playedDuration;
        mIsEncrypted = isEncrypted;
        mUserPurchaseExpiry = userPurchaseExpiry;
        mContentExpiry = contentExpiry;
        mPurchaseInfo = purchaseInfo;


    }

    /**
     * String values for the kind of purchase behind a download; mPurchaseInfo itself is a free
     * String.
     */
    public interface PURCHASE_INFO{

        public static final String FREE_MOVIE = "free_movie";
        public static final String SUBSCRIBED = "subscribed";
        public static final String RENTED="rented";

    }

    /**
     * String values for the content type; the constructor accepts any string for type, so a value
     * outside this set is stored unchanged.
     */
    public interface DOWNLOAD_TYPE {

        public static final String MUSIC_VIDEOS = "musicVideoTrack";
        public static final String TV_SHOWS_SEASON = "tVSeriesSeason";
        public static final String TV_SHOWS_EPISODE = "tVSeriesEpisode";
        public static final String MOVIES = "movie";
        public static final String SHORT_FILMS= "shortFilms";
    }

    public String getContentExpiry() {
        return mContentExpiry;
    }

    /**
     * Returns the download id, so for one record the content id and the download id are the same
     * value.
     */
    public String getContentId() {
        return mDownloadId;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getDownloadPath() {
        return mDownloadPath;
    }

    public int getDownloadStatus() {
        return mDownloadStatus;
    }

    public long getDownloadedSize() {
        return mDownloadedSize;
    }

    public String getLicence() {
        return mLicence;
    }

    public String getMediaId() {
        return mMediaId;
    }

    public long getPlayedDuration() {
        return mPlayedDuration;
    }

    public int getProgress() {
        return mProgress;
    }

    public String getPurchaseExpiry() {
        return mPurchaseExpiry;
    }

    public String getPurchaseInfo(){
        return mPurchaseInfo;
    }

    public String getSeasonId() {
        return mSeasonId;
    }

    public String getSynopsis() {
        return mSynopsis;
    }

    public String getThumbnailUrl() {
        return mThumbnailUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public long getTotalDuration() {
        return mTotalDuration;
    }

    public long getTotalSize() {
        return mTotalSize;
    }

    public String getType() {
        return mType;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserPurchaseExpiry() {
        return mUserPurchaseExpiry;
    }

    public boolean isEncrypted() {
        return mIsEncrypted;
    }

    public boolean isHd() {
        return mIsHd;
    }

    public boolean isTokenProcessed() {
        return mIsTokenProcessed;
    }

    public void setContentExpiry(String contentExpiry) {
        this.mContentExpiry = contentExpiry;
    }

    /**
     * Status, progress and sizes each have their own setter, and updating one leaves the others
     * untouched, so a caller tracking a download must update every value it relies on.
     */
    public void setDownloadStatus(int downloadStatus) {
        this.mDownloadStatus = downloadStatus;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.mDownloadedSize = downloadedSize;
    }

    public void setIsTokenProcessed(boolean value) {
        this.mIsTokenProcessed = value;
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
    }

    public void setPurchaseInfo(String purchaseInfo){
        this.mPurchaseInfo = purchaseInfo;
    }

    public void setTotalSize(long total) {
        this.mTotalSize = total;
    }

    public void setUserPurchaseExpiry(String userPEx) {
        this.mUserPurchaseExpiry = userPEx;
    }


}
