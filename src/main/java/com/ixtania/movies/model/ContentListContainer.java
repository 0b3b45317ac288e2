package com.ixtania.movies.model;

/**
 * Holds the data for different Containers
 */
public class ContentListContainer extends Container {

    /** Content-List id. */
    private String mContentListId;

    /**
     * Constructor to initialize the Container class.
     * 
     * @param containerId container id
     * @param title title of Container
     * @param type type of content
     * 
     * @param mContentListId content list for current container
     */
    public ContentListContainer(String containerId, String title, String type, String mContentListId) {
        // Container keeps the id, title and type. This class adds only the content-list id, which
        // is stored as given, null included, and can be replaced through the setter.
        super(containerId, title, type);
        this.mContentListId = mContentListId;
    }

    /**
     * Get the Content id.
     * 
     * @return String - The id of content list
     */
    public String getContentListId() {
        return mContentListId;
    }

    /**
     * Set the Content List id.
     * 
     * @param id Content id
     */
    public void setContentListId(String id) {
        this.mContentListId = id;
    }

}
