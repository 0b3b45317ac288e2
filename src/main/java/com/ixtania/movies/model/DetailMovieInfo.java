package com.ixtania.movies.model;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Contains detailed info about Movie.
 */
public class DetailMovieInfo extends ContentInfo implements IModel, Serializable {

	/**
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 3917795646265718626L;

	// ###################################################################
	// ############ ############ PRIVATE FIELDS ############ ############
	// ###################################################################

	private String mDescription;
	/**
	 * List fields stay null until their setters run. Getters return the stored list itself, so a
	 * caller's changes alter this model.
	 */
	private String mSynopsis;
	private List<DetailArtistInfo> mPrimaryActors;
	private List<DetailArtistInfo> mCastAndCrew;
	private List<DetailArtistInfo> mVendors;
	private List<Video> mTrailers;
	private List<Video> mVideos;
	private String mBudget;
	/**
	 * Default until setRentCost runs. It is kept as a string and passed on as given, never parsed
	 * here.
	 */
	private String mRentCost ="25";
	/**
	 * Default until setSubscribeUnlimitedCost runs. It is kept as a string like the rent cost.
	 */
	private String mSubscribeUnlimitedCost ="199";
	private Country mOriginCountry;
	private String mColor;
	private List<PreferenceOption> mLanguages;
	/**
	 * A double here, unlike the int rating of DetailArtistInfo.
	 */
	private double mRating;
	private List<PreferenceOption> mGenres;
	private List<PreferenceOption> mSubGenres;
	private List<String> mKeywords;
	private List<String> mTags;
	private List<String> mTrivias;
	private List<String> mGoofs;
	private List<Release> mReleases;
	private String mCertificate;
	/**
	 * These four flags default to false until their setters run.
	 */
	private boolean mExplicit;
	private boolean mParentalAdvisory;
	private boolean mNudity;
	private boolean mCompilation;
	private int mTotalMovieDuration;
	private List<Credit> mCompanyCredits;
	private List<Image> mImages;
	/**
	 * Null means no preview video, and getMoviePreviewUrl then returns the URL from
	 * setMoviePreviewUrl, or null.
	 */
	private Video mVideoPreview=null;
	private String mPreviewUrl=null;


	// ###################################################################
	// ############ ############ GETTERS AND SETTERS ############ ############
	// ###################################################################

	/**
	 * GETTER
	 *
	 * @return  Returns budget.
	 */
	public String getBudget() {
		return mBudget;
	}

	/**
	 * GETTER
	 *
	 * @return  Returns cast and crew details.
	 */
	public List<DetailArtistInfo> getCastAndCrew() {
		return mCastAndCrew;
	}

	/**
	 * GETTER
	 *
	 * @return  Returns certificate details.
	 */
	public String getCertificate() {
		return mCertificate;
	}

	/**
	 * GETTER
	 *
	 * @return  Returns color details.
	 */
	public String getColor() {
		return mColor;
	}

	/**
	 * GETTER
	 * <p>
	 * A movie can be produced by one or more production companies.
	 *
	 * @return  Returns company credit details.
	 */
	public List<Credit> getCompanyCredits() {
		return mCompanyCredits;
	}

    /**
     * Gets the default year of the movie details.
     * <p>
     * If multiple release details available, the first one is considered as default.
     *
     * @return  default year of the release.
     */
	public String getDefaultReleaseYear() {
		// With no releases there is nothing to take a year from, so the result is null.
		if(mReleases!=null && mReleases.size()>0) {
			// List order matters: only the first release decides the year.
			Release re = mReleases.get(0);

			// Example: "2014-06-20" yields "2014". Text after the date part is ignored by parse,
			// so "2014-06-20T10:00:00" also yields "2014".
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date inputFormattedTime=null;
			try {
				inputFormattedTime = sdf.parse(re.getDate());

				// The Calendar uses the same default time zone as the parser, so the year read
				// back matches the parsed date.
				Calendar cal = Calendar.getInstance();
				cal.setTime(inputFormattedTime);
				return Integer.toString(cal.get(Calendar.YEAR));
			} catch (ParseException e) {
				// unparseable release date: no year
			}
		}
		// Reached when there are no releases or the first release date cannot be parsed.
		return null;
	}

	/**
	 * GETTER
	 *
	 * @return  Returns description.
	 */
	public String getDescription() {
		return mDescription;
	}

	/**
	 * GETTER
	 * <p>
	 * Gets generic category associated with movies. Possible
	 * values Comedy, Thriller, Drama etc.
	 *
	 * @return  Returns Genre value.
	 */
	public List<PreferenceOption> getGenres() {
		return mGenres;
	}

	/**
	 * GETTER
	 * <p>
	 * Gets list of possible errors in the movies.
	 *
	 * @return  Returns list of goofs.
	 */
	public List<String> getGoofs() {
		return mGoofs;
	}

	/**
	 * GETTER
	 *
	 * @return  Returns list of Images.
	 */
	public List<Image> getImages() {
		return mImages;
	}

	/**
	 * GETTER
	 * <p>
	 *  Keywords associated with the listing
	 *
	 * @return  Returns list of keywords.
	 */
	public List<String> getKeywords() {
		return mKeywords;
	}

	/**
	 * GETTER
	 *
	 * @return  Returns list of languages.
	 */
	public List<PreferenceOption> getLanguages() {
		return mLanguages;
	}

	/**
	 * GETTER
	 *
	 * @return  Returns link of the movie preview if available.
	 */
	public String getMoviePreviewUrl() {
		// A URL set through setMoviePreviewUrl comes first. Otherwise this is the URL of the
		// preview video's default rendition, or null when neither is set.
		if (mPreviewUrl!=null) {
			return mPreviewUrl;
		}
		return (mVideoPreview!=null) ?mVideoPreview.getDefaultRendition().getUrl():null;
	}

	/**
	 * GETTER
	 *
	 * @return  Returns movie preview video.
	 */
	public Video getMoviePreviews() {
		return mVideoPreview;
	}

	/**
	 * GETTER
	 *
	 * @return  Returns origin Country of the produced movie.
	 */
	public Country getOriginCountry() {
		return mOriginCountry;
	}

	/**
	 * GETTER
	 *
	 * @return  Returns movie Rating.
	 */
	public double getRating() {
		return mRating;
	}

	/**
	 * GETTER
	 * <p>
	 * A movie can have multiple releases. For example theatre release date
	 * or video release date.
	 *
	 * @return  Returns release details.
	 */
	public List<Release> getReleases() {
		return mReleases;
	}

	/**
	 * GETTER
	 *
	 * @return  Returns rent cost.
	 */
	public String getRentCost() {
		return mRentCost;
	}

	/**
	 * GETTER
	 * <p>
	 * Gets secondary categories associated with movies.
	 *
	 * @return  subgenre values.
	 */
	public List<PreferenceOption> getSubGenres() {
		return mSubGenres;
	}

	/**
	 * GETTER
	 *
	 * @return  Returns subscribe unlimited cost.
	 */
	public String getSubscribeUnlimitedCost() {
		return mSubscribeUnlimitedCost;
	}

	/**
	 * GETTER
	 *
	 * @return  Returns Synopsis.
	 */
	public String getSynopsis() {
		return mSynopsis;
	}

	/**
	 * GETTER
	 * <p>
	 * Gives list of possible tags of the movies.
	 *
	 * @return  Returns entity tags.
	 */
	public List<String> getTags() {
		return mTags;
	}

	/**
	 * GETTER
	 *
	 * @return  Returns movie Duration.
	 */
	public int getTotalMovieDuration() {
		return mTotalMovieDuration;
	}

	/**
	 * GETTER
	 *
	 * @return  Returns movie Trailers.
	 */
	public List<Video> getTrailers() {
		return mTrailers;
	}

	/**
	 * GETTER
	 * <p>
	 * Gives list of possible Trivia of the movies.
	 *
	 * @return  Returns Trivia.
	 */
	public List<String> getTrivias() {
		return mTrivias;
	}

	/**
	 * GETTER
	 *
	 * @return  List of vendors associated with the movies.
	 */
	public List<DetailArtistInfo> getVendors() {
		return mVendors;
	}

	/**
	 * GETTER
	 *
	 * @return  Returns list of videos related to movies.
	 */
	public List<Video> getVideos() {
		return mVideos;
	}

	/**
	 * GETTER
	 *
	 * @return  primary actors of the movies.
	 */
	public List<DetailArtistInfo> getmPrimaryActors() {
		// The getter keeps the m prefix, while the matching setter is setPrimaryActors.
		return mPrimaryActors;
	}

	/**
	 * GETTER
	 *
	 * @return  Nudity Flag.
	 */
	public boolean hasNudity() {
		return mNudity;
	}

	/**
	 * GETTER
	 *
	 * @return  Parental Advisory Flag.
	 */
	public boolean hasParentalAdvisory() {
		return mParentalAdvisory;
	}

	/**
	 * GETTER
	 * <p>
	 *  A movie can be compilation of episodes.
	 *
	 * @return  Compilation Flag.
	 */
	public boolean isCompilation() {
		return mCompilation;
	}

	/**
	 * GETTER
	 *
	 * @return  Explicit Tag Flag.
	 */
	public boolean isExplicit() {
		return mExplicit;
	}

	/**
	 * SETTER
	 *
	 * @param	budget
	 *          budget of the movies.
	 */
	public void setBudget(String budget) {
		mBudget = budget;
	}

	/**
	 * SETTER
	 *
	 * @param	castAndCrew
	 *          cast and Crew of the movies.
	 */
	public void setCastAndCrew(List<DetailArtistInfo> castAndCrew) {
		mCastAndCrew = castAndCrew;
	}

	/**
	 * SETTER
	 *
	 * @param	certificate
	 *          certificate of the movies.
	 */
	public void setCertificate(String certificate) {
		mCertificate = certificate;
	}

	/**
	 * SETTER
	 *
	 * @param	color
	 *          captured with color of the movies.
	 */
	public void setColor(String color) {
		mColor = color;
	}

	/**
	 * SETTER
	 *
	 * @param	companyCredits
	 *          production Companies of the movies.
	 */
	public void setCompanyCredits(List<Credit> companyCredits) {
		mCompanyCredits = companyCredits;
	}

	/**
	 * SETTER
	 *
	 * @param	compilation
	 *          compilation Flag of the movies.
	 */
	public void setCompilation(boolean compilation) {
		mCompilation = compilation;
	}

	/**
	 * SETTER
	 *
	 * @param	description
	 *          movie description.
	 */
	public void setDescription(String description) {
		mDescription = description;
	}

	/**
	 * SETTER
	 *
	 * @param	explicit
	 *          explicit Tag Flag of the movies.
	 */
	public void setExplicit(boolean explicit) {
		mExplicit = explicit;
	}

	/**
	 * SETTER
	 *
	 * @param	genres
	 *          genres of the movies.
	 */
	public void setGenres(List<PreferenceOption> genres) {
		mGenres = genres;
	}

	/**
	 * SETTER
	 *
	 * @param	goofs
	 *         goofs of the movies.
	 */
	public void setGoofs(List<String> goofs) {
		mGoofs = goofs;
	}

	/**
	 * SETTER
	 *
	 * @param	images
	 *         images of the concerned movies.
	 */
	public void setImages(List<Image> images) {
		mImages = images;
	}

	/**
	 * SETTER
	 *
	 * @param	keywords
	 *         keywords of the movie.
	 */
	public void setKeywords(List<String> keywords) {
		mKeywords = keywords;
	}

	/**
	 * SETTER
	 *
	 * @param	languages
	 *         available in languages of the movies.
	 */
	public void setLanguages(List<PreferenceOption> languages) {
		mLanguages = languages;
	}

	public void setMoviePreviewUrl(String previewUrl){
		mPreviewUrl=previewUrl;
	}

	/**
	 * SETTER
	 *
	 * @param	videoPreview
	 *         movie video preview.
	 */
	public void setMoviePreviews(Video videoPreview) {
		// This is the source used by getMoviePreviewUrl.
		mVideoPreview = videoPreview;
	}

	/**
	 * SETTER
	 *
	 * @param	nudity
	 *         contain objectionable content.
	 */
	public void setNudity(boolean nudity) {
		mNudity = nudity;
	}

	/**
	 * SETTER
	 *
	 * @param	originCountry
	 *         country of production of the movies.
	 */
	public void setOriginCountry(Country originCountry) {
		mOriginCountry = originCountry;
	}

	/**
	 * SETTER
	 *
	 * @param	parentalAdvisory
	 *         with parental advisory ratings movies.
	 */
	public void setParentalAdvisory(boolean parentalAdvisory) {
		mParentalAdvisory = parentalAdvisory;
	}

	/**
	 * SETTER
	 *
	 * @param	primaryActors
	 *         actors of the movies.
	 */
	public void setPrimaryActors(List<DetailArtistInfo> primaryActors) {
		mPrimaryActors = primaryActors;
	}

	/**
	 * SETTER
	 *
	 * @param	rating
	 *         ratings of the movies.
	 */
	public void setRating(double rating) {
		mRating = rating;
	}

	/**
	 * SETTER
	 *
	 * @param	releases
	 *         releases of the movies.
	 */
	public void setReleases(List<Release> releases) {
		// Order matters: the first element supplies getDefaultReleaseYear.
		mReleases = releases;
	}

	/**
	 * SETTER
	 *
	 * @param	rentCost
	 *         rentals of the movies.
	 */
	public void setRentCost(String rentCost) {
		// Replaces the "25" default. No format check is made.
		mRentCost = rentCost;
	}

	/**
	 * SETTER
	 *
	 * @param	subGenre
	 *         sub genres of the movies.
	 */
	public void setSubGenres(List<PreferenceOption> subGenre) {
		mSubGenres = subGenre;
	}

	/**
	 * SETTER
	 *
	 * @param	subscriptionCost
	 *         unlimited subscription cost of the movies.
	 */
	public void setSubscribeUnlimitedCost(String subscriptionCost) {
		// Replaces the "199" default. No format check is made.
		mSubscribeUnlimitedCost = subscriptionCost;
	}

	/**
	 * SETTER
	 *
	 * @param	synopsis
	 *         synopsis of the movies.
	 */
	public void setSynopsis(String synopsis) {
		mSynopsis = synopsis;
	}

	/**
	 * SETTER
	 *
	 * @param	tags
	 *         tags of the movies.
	 */
	public void setTags(List<String> tags) {
		mTags = tags;
	}

	/**
	 * SETTER
	 *
	 * @param	totalMovieDuration
	 *         movie durations of the movies.
	 */
	public void setTotalMovieDuration(int totalMovieDuration) {
		mTotalMovieDuration = totalMovieDuration;
	}

	/**
	 * SETTER
	 *
	 * @param	trailers
	 *         movie Trailers.
	 */
	public void setTrailers(List<Video> trailers) {
		mTrailers = trailers;
	}

	/**
	 * SETTER
	 *
	 * @param	trivias
	 *         movie Trivia.
	 */
	public void setTrivias(List<String> trivias) {
		mTrivias = trivias;
	}

	/**
	 * SETTER
	 *
	 * @param	vendors
	 *         creatives of the movies.
	 */
	public void setVendors(List<DetailArtistInfo> vendors) {
		mVendors = vendors;
	}

	/**
	 * SETTER
	 *
	 * @param	videos
	 *         videos of the movies.
	 */
	public void setVideos(List<Video> videos) {
		mVideos = videos;
	}

	/**
	 * CONSTRUCTOR
	 * 
	 * @param assetId
     *          Asset/Content ID.
     * @param assetName
     *          Asset/Content Name.
     * @param assetType
     *          flag, not used.
	 */
	public DetailMovieInfo(String assetId, String assetName, boolean assetType) {
		// The content type is always MOVIE and no image is passed, whatever assetType holds.
		super(assetId, ContentTypes.MOVIE.toString(), assetName, null);
	}
}
