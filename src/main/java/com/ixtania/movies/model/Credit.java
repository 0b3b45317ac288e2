package com.ixtania.movies.model;

import java.io.Serializable;
import java.util.List;

/**
 * Model class holding the credits for Movie
 */
public class Credit implements IModel, Serializable {

    /** The roleId field. */
    private String mRoleId;

    /** The roleTitle field. */
    private String mRoleTitle;

    /** The artists field. */
    private List<DetailArtistInfo> mArtists;

    /**
     * Constructor for initializing fields.
     * 
     * @param roleId the roleId field.
     * @param roleTitle the roleTitle field.
     * @param artists the artists field.
     */
    public Credit(String roleId, String roleTitle, List<DetailArtistInfo> artists) {
        // All three values are stored as given, nulls included. The artists list is kept by
        // reference. Serializing needs DetailArtistInfo to be Serializable, and since no
        // serialVersionUID is declared, changing this class's members changes the computed one.
        mRoleId = roleId;
        mRoleTitle = roleTitle;
        mArtists = artists;
    }

    public List<DetailArtistInfo> getArtists() {
        return mArtists;
    }

    public String getRoleId() {
        return mRoleId;
    }

    public String getRoleTitle() {
        return mRoleTitle;
    }

    public void setArtists(List<DetailArtistInfo> artists) {
        mArtists = artists;
    }

    public void setRoleId(String roleId) {
        mRoleId = roleId;
    }

    public void setRoleTitle(String roleTitle) {
        mRoleTitle = roleTitle;
    }

}
