package com.ixtania.movies.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Artist detail where movies are grouped per role in a map. Roles are held in a Set, so a
 * duplicate role is kept once.
 */
public class DetailArtistInfoNew extends ContentInfo implements IModel, Serializable {

	/**
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1L;

	// ###################################################################
	// ############ ############ PRIVATE FIELDS ############ ############
	// ###################################################################

	private Set<String> mRoles;
	private String mDescription;
	private List<Image> mGalleryImages;
	/**
	 * Keyed by role name. Each value lists the movies for that role.
	 */
	private HashMap<String, List<MovieInfo>> mMovieListForRoles;

    // ###################################################################
    // ############ ############ CONSTRUCTOR ############ ############
    // ###################################################################
    
    /**
     * CONSTRUCTOR
     * 
     * @param id
     * 			Artist ID.
     * @param type
     *          Artist type.
     * @param name
     *          Artist name.
     * @param image
     *          Artist image.
     */
	public DetailArtistInfoNew(String id, String type, String name, Image image) {
		// Unlike DetailArtistInfo, the type is passed up as given and the image is kept, so
		// callers choose both.
		super(id, type, name, image);
	}

    // ###################################################################
    // ############ ############ GETTERS AND SETTERS ############ ############
    // ###################################################################

    /**
     * GETTER
     *
     * @return  Returns Artist details description.
     */
	public String getDescription() {
		return mDescription;
	}
	
	/**
     * GETTER
     *
     * @return  Returns Artist details gallery.
     */
	public List<Image> getGalleryImages() {
		return mGalleryImages;
	}
	
	/**
     * GETTER
     *
     * @return  Returns Artist map of movie list for role.
     */
	public HashMap<String, List<MovieInfo>> getMovieListForRoles() {
		return mMovieListForRoles;
	}
	
	/**
     * GETTER
     *
     * @return  Returns Artist Roles.
     */
	public Set<String> getRoles() {
		return mRoles;
	}
	
	/**
     * SETTER
     *
     * @param	description
     *          Text.
     */
	public void setDescription(String description) {
		mDescription = description;
	}
	
	/**
     * SETTER
     *
     * @param	galleryImages
     *          All the images of this artist.
     */
	public void setGalleryImages(List<Image> galleryImages) {
		// The list is stored by reference, so later changes by the caller show up here.
		mGalleryImages = galleryImages;
	}
	
	/**
     * SETTER
     *
     * @param	movieListForRoles
     *          Map of all the movies in particular role.
     */
	public void setMovieListForRoles(HashMap<String, List<MovieInfo>> movieListForRoles) {
		mMovieListForRoles = movieListForRoles;
	}
	
	/**
     * SETTER
     *
     * @param	roles
     *          SET of all the artist roles.
     */
	public void setRoles(Set<String> roles) {
		// Stored by reference. Duplicates in the caller's set were already collapsed by the Set.
		mRoles = roles;
	}
}
