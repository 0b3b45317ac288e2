package com.ixtania.movies.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * <p>Container for the minimal amount of content information.</p>
 * <p></p>
 * <p>The content information should contain the following fields as a minimum:
 * <ul>
 * <li>Content ID</li>
 * <li>Content type</li>
 * <li>Content title</li>
 * <li>Artwork</li>
 * </ul></p>
 */
public class BasicInfo
	extends ContentInfo
	implements IModel, Serializable {

	/**
	 * Changing this stops BasicInfo objects serialized with the current value from being read
	 * back.
	 */
	private static final long serialVersionUID = -76359897245004095L;
	private String sectionId;
	
	/**
	 * Instantiates a new {@link BasicInfo} object with the specified content information.
	 * @param contentId The content identifier.
	 * @param contentType The content type.
	 * @param contentTitle The content title.
	 * @param poster The content artwork.
	 */
	public BasicInfo(String contentId, String contentType, String contentTitle, Image poster) {
		// Only the core fields are set; every other field starts null.
		super(contentId, contentType, contentTitle, poster);
	}

	/**
	 * Instantiates a new {@link BasicInfo} object with the specified configuration.
	 * @param contentId The content identifier.
	 * @param contentType The content type.
	 * @param contentTitle The content title.
	 * @param poster The content artwork.
	 * @param propertyId String
	 * @param yearOfRelease String
	 * @param endDate String
	 * @param language String
	 * @param languageId String
	 * @param genre String
	 * @param genreId String
	 * @param certificate String
	 * @param api String
	 * @param primaryCastList List<PrimaryCastModel>
	 * @param rating Rating
	 */
	public BasicInfo(String contentId, String contentType, String contentTitle, Image poster,
			String propertyId, String yearOfRelease, String endDate, String language,
			String languageId, String genre, String genreId, String certificate, String api,
			List<PrimaryCastModel> primaryCastList, Rating rating) {
		// Sets the four core fields first; sectionId is not set by this constructor and stays
		// null.
		this(contentId, contentType, contentTitle, poster);
		
		mPropertyId = propertyId;
		mYearOfRelease = yearOfRelease;
		mEndDate = endDate;
		this.language = language;
		this.languageId = languageId;
		this.genre = genre;
		this.genreId = genreId;
		this.certificate = certificate;		
		mApi = api;
		this.primaryCastList = primaryCastList;
		this.rating = rating;		
	}
	
	/**
	 * Instantiates {@link BasicInfo} object for the specified
	 * {@link BasicInfo} object.
	 * @param contentInfo the contentInfo {@link BasicInfo}
	 */
	public BasicInfo(BasicInfo contentInfo) {
		// Field-by-field copy. The cast list and the rating are the same objects as in the source,
		// so a change made through one copy is seen by the other.
		this(contentInfo.getContentId(),
				contentInfo.getContentType(), contentInfo.getTitle(),
				contentInfo.getPoster());

		mPropertyId = contentInfo.getPropertyId();
		// Reads the field directly, because getYearOfRelease returns only the derived year and
		// would lose the full date.
		mYearOfRelease = contentInfo.mYearOfRelease;
		mEndDate = contentInfo.getEndDate();
		this.language = contentInfo.getLanguage();
		this.languageId = contentInfo.getLanguageId();
		this.genre = contentInfo.getGenre();
		this.genreId = contentInfo.getGenreId();
		this.certificate = contentInfo.getCertificate();
		mApi = contentInfo.getApi();
		this.primaryCastList = contentInfo.getPrimaryCastList();
		this.rating = contentInfo.getRating();
		this.setTypeId(contentInfo.getTypeId());
		this.sectionId = contentInfo.getSectionId();
	}
	
	/**
	 * @return the api
	 */
	public String getApi() {
		return mApi;
	}

	/**
	 * @return the certificate
	 */
	public String getCertificate() {
		return certificate;
	}
	
	/**
	 * @return the primary cast names separated by commas.
	 */
	public String getCommaSeparatedPrimaryCast() {
		
		// A null list gives an empty string; an empty list gives one too, through join.
		if(primaryCastList == null) {
			return "";
		}

		ArrayList<String> list = new ArrayList<String>();
		
		Iterator<PrimaryCastModel> iteratorModel = primaryCastList.iterator();
		
		while(iteratorModel.hasNext()) {
			
			PrimaryCastModel model = iteratorModel.next();
			list.add(model.getCaseName());
		}
		// For two cast entries named A and B this returns "A, B".
		return TextUtils.join(", ", list);
	}

	/**
	 * @return the endDate
	 */
	public String getEndDate() {

		return mEndDate;
	}

	/**
	 * @return the genre
	 */
	public String getGenre() {
		return genre;
	}


	/**
	 * @return the genreId
	 */
	public String getGenreId() {
		return genreId;
	}

	/**
	 * @return language.
	 */
	public String getLanguage() {
		return language;
	}
	
	/**
	 * @return languageId.
	 */
	public String getLanguageId() {
		return languageId;
	}
	
	/**
	 * @return primaryCastList.
	 */
	public List<PrimaryCastModel> getPrimaryCastList() {
		return primaryCastList;
	}

	/**
	 * @return the propertyId
	 */
	public String getPropertyId() {
		return mPropertyId;
	}

	/**
	 * @return rating.
	 */
	public Rating getRating() {
		return rating;
	}

	/**
	 * @return the sectionId
	 */
	public String getSectionId() {
		return sectionId;
	}

	/**
	 * 
	 * @return year of release.
	 */
	public String getYearOfRelease() {
		
		// Expects a yyyy-MM-dd date and returns only its year, so "2015-08-14" gives "2015". Null,
		// or a value that does not parse such as "2015" alone, gives an empty string.
		if(this.mYearOfRelease == null) {
			return "";
		}
		try
		{
			final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			// parse reads from the start and ignores trailing text, so "2015-08-14T10:00" still
			// gives 2015. The format is lenient, so "2015-13-01" rolls over to 2016.
			Date date = format.parse(this.mYearOfRelease);
			// The format and the calendar both use the default time zone, so the year read back is
			// the one that was parsed.
			final Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			final int year = calendar.get(Calendar.YEAR);
			return Integer.toString(year);
		}
		catch(ParseException pe)
		{
			
		}
		return "";		
	}
	
	/**
	 * @param api the api to set
	 */
	public void setApi(String api) {
		this.mApi = api;
	}

	/**
	 * @param certificate the certificate to set
	 */
	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	/**
	 * 
	 * @param endDate String.
	 */
	public void setEndDate(String endDate) {
		this.mEndDate = endDate;
	}

	/**
	 * @param genre the genre to set
	 */
	public void setGenre(String genre) {
		this.genre = genre;
	}

	/**
	 * @param genreId the genreId to set
	 */
	public void setGenreId(String genreId) {
		this.genreId = genreId;
	}

	/**
	 * 
	 * @param language String.
	 */
	public void setLanguage(String language) {
		this.language = language;
	}
	
	/**
	 * 
	 * @param languageId String.
	 */
	public void setLanguageId(String languageId) {
		this.languageId = languageId;
	}
	
	/**
	 * 
	 * @param primaryCastList List<PrimaryCastModel>.
	 */
	public void setPrimaryCastList(List<PrimaryCastModel> primaryCastList) {
		this.primaryCastList = primaryCastList;
	}

	/**
	 * @param propertyId the propertyId to set
	 */
	public void setPropertyId(String propertyId) {
		this.mPropertyId = propertyId;
	}
	
	/**
	 * 
	 * @param rating Rating.
	 */
	public void setRating(Rating rating) {
		this.rating = rating;
	}

	/**
	 * @param sectionId the sectionId to set
	 */
	public void setSectionId(String sectionId) {
		this.sectionId = sectionId;
	}
	
	/**
	 * @param yearOfRelease the yearOfRelease to set
	 */
	public void setYearOfRelease(String yearOfRelease) {
		this.mYearOfRelease = yearOfRelease;
	}

	private List<PrimaryCastModel> primaryCastList;
	
	private Rating rating;

	private String mYearOfRelease;
	
	private String mPropertyId;
	
	private String mEndDate;
	
	private String language;
	
	private String languageId;
	
	private String genre;
	
	private String genreId;
	
	private String certificate;
	
	private String mApi;	
}
