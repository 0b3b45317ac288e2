/*
 * Holds one artist's profile for a detail screen: identity, rating, type, birth date, description,
 * media and the movie IDs they worked on, grouped by role. The constructor passes the ID and name
 * to ContentInfo with the ARTIST content type and no image, and keeps its own copies of the ID.
 * The other fields are filled through setters afterwards. The raw birth date is stored as
 * received, and getBirthDate turns it into a display string on each call.
 */
package com.ixtania.movies.model;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Contains detailed info about Artist.
 */
public class DetailArtistInfo extends ContentInfo implements IModel, Serializable {
    private static final long serialVersionUID = 1L;
    private String mArtistId;
    private String mArtistName;
    /**
     * Stays 0 until setRating is called.
     */
    private int mRating = 0;
    private String mType;
    /**
     * Raw timestamp text; only getBirthDate, through formatBirthdate, exposes it, never in its raw
     * form.
     */
    private String mBirthDate;
    private String mDescription;
    private List<Video> mVideos;
    private List<Image> mImages;
    /**
     * Keyed by role name, with each value the list of movie IDs for that role; getMovieIdsForRole
     * reads from it directly.
     */
    private HashMap<String, List<String>> mMovieIds;
    private List<String> mRoles;

    /**
     * Parses the stored text as an ISO-style timestamp with a numeric zone offset, then formats it
     * as day, full month name and year. For example, "1975-03-14T10:00:00.000+0000" becomes "14
     * March, 1975" in an English locale with a UTC default zone. Formatting uses the default zone
     * and locale, so the day and month words can vary between devices. Null, empty or unparseable
     * text gives null.
     */
    private String formatBirthdate() {
        if(mBirthDate!=null && !mBirthDate.isEmpty()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            Date inputFormattedTime = null;
            try {
                inputFormattedTime = sdf.parse(mBirthDate);

                SimpleDateFormat sdfDate = new SimpleDateFormat("dd MMMM, yyyy");
                return sdfDate.format(inputFormattedTime);
            } catch (ParseException e) {
                // unparseable birth date: no formatted value
            }
        }
        return null;
    }

    public String getArtistId() {
        return mArtistId;
    }

    public String getArtistName() {
        return mArtistName;
    }

    /**
     * Returns the formatted form, not the stored text, and builds it again on each call.
     */
    public String getBirthDate() {
        String formattedDate=formatBirthdate();
        return formattedDate;
    }

    public String getDescription() {
        return mDescription;
    }

    public List<Image> getImages() {
        return mImages;
    }

    public HashMap<String, List<String>> getMovieIds() {
        return mMovieIds;
    }

    /**
     * Returns null for a role with no entry; if setMovieIds was never called, the map is null and
     * this call throws NullPointerException.
     */
    public List<String> getMovieIdsForRole(String role) {
        return mMovieIds.get(role);
    }

    public int getRating() {
        return mRating;
    }

    public List<String> getRoles() {
        return mRoles;
    }

    public String getType() {
        return mType;
    }

    public List<Video> getVideos() {
        return mVideos;
    }

    public void setArtistId(String artistId) {
        mArtistId = artistId;
    }

    /**
     * @param artistName  artist name
     */
    public void setArtistName(String artistName) {
        mArtistName = artistName;
    }

    public void setBirthDate(String birthDate) {
        mBirthDate = birthDate;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setImages(List<Image> images) {
        mImages = images;
    }

    public void setMovieIds(HashMap<String, List<String>> movieIds) {
        mMovieIds = movieIds;
    }

    public void setRating(int rating) {
        mRating = rating;
    }

    public void setRoles(List<String> roles) {
        mRoles = roles;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setVideos(List<Video> videos) {
        mVideos = videos;
    }

    /**
     * The first entry of the roles list counts as the primary role; a null or empty list gives
     * null.
     */
    public String getPrimaryArtistRole() {
        if (mRoles != null && mRoles.size() > 0) {
            return mRoles.get(0);
        }

        return null;
    }

    /**
     * CONSTRUCTOR
     * 
     * @param artistId
     *            artist ID.
     * @param artistName
     *            artist name.
     * @param type
     *            type.
     */
    public DetailArtistInfo(String artistId, String artistName, String type) {
        // The content type is always ARTIST here; the type argument goes only into mType.
        super(artistId, ContentTypes.ARTIST.toString(), artistName, null);
        mArtistId = artistId;
        setArtistName(artistName);
        mType = type;
    }
}
