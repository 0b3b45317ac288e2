/*
 * Pairs a collection's basic info with a list of its content items. Both are plain references, set
 * either through the constructors or through the setters.
 */
package com.ixtania.movies.model;

public class DetailCollectionInfo implements IModel {

    private CollectionBasicInfo mBasicInfo;
    private ContentList<ContentInfo> mContentList;
    
    public CollectionBasicInfo getBasicInfo() {
        return mBasicInfo;
    }
    public ContentList<ContentInfo> getContentList() {
        return mContentList;
    }

    public void setBasicInfo(CollectionBasicInfo basicDetailInfo) {
        this.mBasicInfo = basicDetailInfo;
    }
    public void setContentList(ContentList<ContentInfo> contentList) {
        this.mContentList = contentList;
    }
    
    /**
     * Leaves both fields null until the setters are called.
     */
    public DetailCollectionInfo() {
        //default
    }
    
    /**
     * The content list stays null until setContentList is called.
     */
    public DetailCollectionInfo(CollectionBasicInfo basicDetailInfo) {
        this.mBasicInfo = basicDetailInfo;
    }
}
