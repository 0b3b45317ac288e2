/*
 * Pairs a list of CommentInfo with a count passed in at construction, and can also hold one
 * CallbackListener.
 */
package com.ixtania.movies.model;

import com.ixtania.movies.presentation.CallbackListener;

import java.io.Serializable;
import java.util.List;

public class CommentList implements IModel, Serializable {

	private static final long serialVersionUID = 1920743782029296648L;
	
	private CallbackListener mCallbackListener;	
	private List<CommentInfo> mCommentList;
	private int mCount;
	
	public CommentList(List<CommentInfo> commentList, int count){
		
		// The list goes through setCommentList, so it is held by reference exactly as a later set
		// would hold it.
		setCommentList(commentList);		
		mCount = count;
	}

	/**
	 * Stores the given listener.
	 * @param callbackListener the listener to keep
	 */
	public void getBannerListData(CallbackListener callbackListener) {
		// Each call replaces the listener held before; nothing in this class invokes it.
		mCallbackListener = callbackListener;
	}

	public List<CommentInfo> getCommentList() {
		return mCommentList;
	}
	
	public void setCommentList(List<CommentInfo> commentList) {
		mCommentList = commentList;
	}
	
}
