package com.ixtania.movies.model;

import android.text.TextUtils;

import com.ixtania.movies.model.Movie.Playable.Subtitle;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represent the playback info of content. This class contains detail of content like
 * id, url, Image etc.
 */
public class ContentPlaybackInfo implements IModel {

    // The media info identifier.
    private String mId;

    // The movie name
    private String mTitle;

    // The type of content
    private String mType;

    // The type id of content
    private String mTypeId;

    private Image image;

    // The list of images of the content
    private List<Image> mImages;
    /**
     * This defaults to 0 unless the showAd/toPlay constructor or the setter supplies a value.
     */
    private int mIsToPlay;
    private String mShowAd;
    /**
     * Played duration and runtime are kept as strings and parsed only when read. A malformed value
     * therefore fails in the getter, not at construction.
     */
    private String mDurationPlayed;
    private String mUrl;
    private String mUrlType;
    private String mBBContentId;
    private String mBBLicenseToken;
    private String mRuntime;
    private String mPlanType;
    private Payment.PAYMENT_TYPE mPurchasedPaymentType;
    /**
     * This defaults to PURCHASED. Only the constructors that take a VideoPlayingType replace it,
     * and they store null as given.
     */
    private VideoPlayingType mVideoPlayingType = VideoPlayingType.PURCHASED;
    private String mPurchasedPlanId;
    private boolean isDrm;
    /**
     * This is 0 until setmPreviewTime is called. No constructor sets it.
     */
    private int mPreviewTime;

    private String mNextEpisodeId;
    private String mPrevEpisodeId;
    private String mNextEpisodeTitle;
    private String mPrevEpisodeTitle;
    private String mTransactionType;
    private  String mVodType;
    private ArrayList<Subtitle> subtitleArrayList;
    /**
     * This is false until setExpired is called. No constructor sets it.
     */
    private boolean mIsExpired;

    /**
     * Constructs a new Movie Play-Back info with Id,Duration Played and URL
     * 
     * @param id Id of content
     * @param durationPlayed Duration for which is content has been played
     * @param url URl of content
     */
    public ContentPlaybackInfo(String id, String durationPlayed, String url) {
        mId = id;
        mDurationPlayed = durationPlayed;
        mUrl = url;
    }

    /**
     * Constructs a new Movie Play-Back info with Id,Duration Played and URL
     * 
     * @param id Id of content
     * @param durationPlayed Duration for which is content has been played
     * @param url URl of content
     */
    public ContentPlaybackInfo(String id, String durationPlayed, String url,
            VideoPlayingType videoPlayingType) {
        mId = id;
        mDurationPlayed = durationPlayed;
        mUrl = url;
        mVideoPlayingType = videoPlayingType;
    }

    /**
     * Constructs a new Movie Play-Back info with Id,Duration Played ,URL,mShowAd and mIsToPlay
     * 
     * @param id Id of content
     * @param durationPlayed Duration for which is content has been played
     * @param url URl of content
     * @param showAd Show advertisement
     * @param toPlay Content is to play
     */
    public ContentPlaybackInfo(String id, String durationPlayed, String url, String showAd,
            int toPlay) {
        mId = id;
        mDurationPlayed = durationPlayed;
        mUrl = url;
        mShowAd = showAd;
        mIsToPlay = toPlay;
    }

    /**
     * This is the only constructor that sets the runtime. The others leave it null, so getRuntime
     * returns 0 until setRuntime is called.
     */
    public ContentPlaybackInfo(String id, String durationPlayed, String runtime, String url,
            VideoPlayingType videoPlayingType, String mUrlType, String mBBContentId) {
        mId = id;
        mDurationPlayed = durationPlayed;
        mRuntime = runtime;
        mUrl = url;
        mVideoPlayingType = videoPlayingType;
        this.mUrlType = mUrlType;
        this.mBBContentId = mBBContentId;
    }

    /**
     * This constructor leaves the playing type at its PURCHASED default.
     */
    public ContentPlaybackInfo(String id, String durationPlayed, String url, String mUrlType,
            String mBBContentId) {
        mId = id;
        mDurationPlayed = durationPlayed;
        mUrl = url;
        this.mUrlType = mUrlType;
        this.mBBContentId = mBBContentId;
    }

    /**
     * Constructs a new Movie Play-Back with Id, Title, TypeId, Type, DurationPlayed and URL
     * 
     * @param id Id of content
     * @param type Type of content
     * @param durationPlayed Duration for which content has been played
     * @param url Url of content
     */
    public ContentPlaybackInfo(String id, String title, String typeId, String type,
            String durationPlayed, String url) {
        mId = id;
        mTitle = title;
        mTypeId = typeId;
        mType = type;
        mUrl = url;
        mDurationPlayed = durationPlayed;
    }

    public String getBBContentId() {
        return mBBContentId;
    }

    public String getBBLicenseToken() {
        return mBBLicenseToken;
    }

    /**
     * Getter for the duration Played .
     * 
     * @return durationPlayed Duration for which content has been played
     */
    public long getDurationPlayed() {
        // Null or empty returns 0. Otherwise the text must be a whole number: "1500" gives 1500,
        // while "1500.5" or "12:30" throws NumberFormatException.
        if (!TextUtils.isEmpty(mDurationPlayed)) {
            return Long.parseLong(mDurationPlayed);
        } else {
            return 0;
        }
    }

    /**
     * Getter for the Id.
     * 
     * @return id Id of content
     */
    public String getId() {
        return mId;
    }

    /**
     * Getter for the Image
     * 
     * @return Image Image of content
     */
    public Image getImage() {
        // image and mImages are separate fields, so setting one never changes the other.
        return image;
    }

    /**
     * Getter for the mImages.
     * 
     * @return content mImages
     */
    public List<Image> getImages() {
        return mImages;
    }

    public String getNextEpisodeId() {
        return mNextEpisodeId;
    }

    public String getNextEpisodeTitle() {
        return mNextEpisodeTitle;
    }

    public String getPlanType() {
        return mPlanType;
    }

    public String getPrevEpisodeId() {
        return mPrevEpisodeId;
    }

    public String getPrevEpisodeTitle() {
        return mPrevEpisodeTitle;
    }

    public Payment.PAYMENT_TYPE getPurchasedPaymentType() {
        return mPurchasedPaymentType;
    }

    public String getPurchasedPlanId() {
        return mPurchasedPlanId;
    }

    /**
     * Getter for the Runtime.
     * 
     * @return runtime Runtime of content
     */
    public int getRuntime() {
        if (TextUtils.isEmpty(mRuntime)) {
            return 0;
        } else {
            // Fractions are accepted, unlike in getDurationPlayed, and the cast truncates toward
            // zero: "5400.9" gives 5400 and "-0.5" gives 0. "NaN" gives 0, and values past the int
            // range clamp to Integer.MAX_VALUE. Non-numeric text throws NumberFormatException.
            return (int) Double.parseDouble(mRuntime);
        }
    }

    public ArrayList<Subtitle> getSubtitleArrayList() {
        return subtitleArrayList;
    }

    /**
     * Getter for the mTitle.
     * 
     * @return title title of content
     */
    public String getTitle() {
        return mTitle;
    }

    public String getTransactionType() {
        return mTransactionType;
    }

    /**
     * Getter for the mType.
     * 
     * @return type Type of content
     */
    public String getType() {
        return mType;
    }

    /**
     * Getter for the Type Id.
     * 
     * @return typeId Type id of content
     */
    public String getTypeId() {
        return mTypeId;
    }

    /**
     * Getter for the URL.
     * 
     * @return url URL of content
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * @return the mUrlType
     */
    public String getUrlType() {
        return mUrlType;
    }

    public VideoPlayingType getVideoPlayingType() {
        return mVideoPlayingType;
    }

    public String getVodType() {
        return mVodType;
    }

    /**
     * Getter for the mIsToPlay
     * 
     * @return mIsToPlay content to play
     */
    public int getmIsToPlay() {
        return mIsToPlay;
    }

    public int getmPreviewTime() {
        return mPreviewTime;
    }

    /**
     * Getter for the mShowAd.
     * 
     * @return mShowAd show Advertisement
     */
    public String getmShowAd() {
        return mShowAd;
    }

    public boolean isDrm() {
        return isDrm;
    }

    public boolean isExpired() {
        return mIsExpired;
    }

    public void setBBContentId(String mBBContentId) {
        this.mBBContentId = mBBContentId;
    }

    public void setBBLicenseToken(String mBBLicenseToken) {
        this.mBBLicenseToken = mBBLicenseToken;
    }

    public void setDrm(boolean drm) {
        this.isDrm = drm;
    }

    /**
     * Setter for DurationPlayed
     * 
     * @param durationPlayed The Duration for which content played
     */
    public void setDurationPlayed(String durationPlayed) {
        // Any string is accepted here. Whether it parses is checked only in getDurationPlayed.
        mDurationPlayed = durationPlayed;
    }

    public void setExpired(boolean expired) {
        mIsExpired = expired;
    }

    /**
     * Setter for Id
     * 
     * @param id The id of content
     */
    public void setId(String id) {
        mId = id;
    }

    /**
     * Setter for Image
     * 
     * @param image The Image for content
     */
    public void setImage(Image image) {
        this.image = image;
    }

    /**
     * Setter for mImages
     * 
     * @param images mImages for content
     */
    public void setImages(List<Image> images) {
        this.mImages = images;
    }

    public void setNextEpisodeId(String nextEpisodeId) {
        this.mNextEpisodeId = nextEpisodeId;
    }

    public void setNextEpisodeTitle(String nextEpisodeTitle) {
        this.mNextEpisodeTitle = nextEpisodeTitle;
    }

    public void setPlanType(String mPlanType) {
        this.mPlanType = mPlanType;
    }

    public void setPrevEpisodeId(String prevEpisodeId) {
        this.mPrevEpisodeId = prevEpisodeId;
    }

    public void setPrevEpisodeTitle(String prevEpisodeTitle) {
        this.mPrevEpisodeTitle = prevEpisodeTitle;
    }

    public void setPurchasedPaymentType(Payment.PAYMENT_TYPE mPurchasedPaymentType) {
        this.mPurchasedPaymentType = mPurchasedPaymentType;
    }

    public void setPurchasedPlanId(String mPurchasedPlanId) {
        this.mPurchasedPlanId = mPurchasedPlanId;
    }

    /**
     * Setter for Runtime
     * 
     * @param runtime The Runtime of content
     */
    public void setRuntime(String runtime) {
        mRuntime = runtime;
    }

    /**
     * The list is stored by reference, not copied.
     */
    public void setSubtitleArrayList(ArrayList<Subtitle> subtitleArrayList) {
        this.subtitleArrayList = subtitleArrayList;
    }

    /**
     * Setter for mTitle
     * 
     * @param title The title of content
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTransactionType(String transactionType) {
        this.mTransactionType = transactionType;
    }

    /**
     * Setter for Type
     * 
     * @param type The type of content
     */
    public void setType(String type) {
        mType = type;
    }

    /**
     * Setter for TypeId
     * 
     * @param typeId The type Id of content
     */
    public void setTypeId(String typeId) {
        mTypeId = typeId;
    }

    /**
     * Setter for the url.
     * 
     * @param url the url to set
     */
    public void setUrl(String url) {
        this.mUrl = url;
    }

    /**
     * @param urlType the mUrlType to set
     */
    public void setUrlType(String urlType) {
        this.mUrlType = urlType;
    }

    public void setVodType(String mVodType) {
        this.mVodType = mVodType;
    }

    /**
     * Setter for mIsToPlay
     * 
     * @param isToPlay The content to be played
     */
    public void setmIsToPlay(int isToPlay) {
        mIsToPlay = isToPlay;
    }

    public void setmPreviewTime(int previewTime) {
        mPreviewTime = previewTime;
    }

    /**
     * Setter for mShowAd
     * 
     * @param showAd to show Advertisement
     */
    public void setmShowAd(String showAd) {
        mShowAd = showAd;
    }
}
