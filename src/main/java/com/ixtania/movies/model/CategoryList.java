package com.ixtania.movies.model;

import java.io.Serializable;
import java.util.List;

/**
 * List of contents.
 *
 * @param <Data> the content type.
 */
public class CategoryList<Data extends ContentInfo>
    extends ContentList<Data>
    implements IModel, Serializable {

    private static final long serialVersionUID = 1L;
   

    private int mTotalCount;
    
    /**
     * Leaves the collection name null.
     */
    public CategoryList(List<Data> contentList,
        int totalCount) {
        super(contentList);
        // Stored as given and not checked against the size of the content list.
        mTotalCount = totalCount;
    }

    /**
     * The collection name.
     */
    String mName;
    
    /**
     * Same as the two-argument form, but also keeps the category as the collection name.
     */
    public CategoryList(List<Data> contentList,
        int totalCount, String category) {
        super(contentList);
        mTotalCount = totalCount;
        mName = category;
    }
    
    /**
     * <p>Gets the total number of contents.</p>
     * @return Returns the total count.
     */
    public int getTotalCount() {
        return mTotalCount;
    }

    public String getmName() {
        return mName;
    }

    /**
     * Sets the total number of contents.
     * @param totalCount the number of contents.
     */
    public void setTotalCount(int totalCount) {
        mTotalCount = totalCount;
    }

    /**
     * Set the collection title
     * @param mName
     */
    public void setmName(String mName) {
        this.mName = mName;
    }


}
