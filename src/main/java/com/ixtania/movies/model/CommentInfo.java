/*
 * Holds one comment's id, date, text and author, plus replies as a list of further CommentInfo
 * objects, so comments form a tree.
 */
package com.ixtania.movies.model;

import java.io.Serializable;
import java.util.List;

public class CommentInfo implements IModel, Serializable {
	
	private String mComment;
	private String mCommentDate; 
	private String mCommentId; 
	private List<CommentInfo> mReplies;
	private UserInfoModel mUser;
	
	/**
	 * Leaves every field null, for filling through setters.
	 */
	public CommentInfo() {
	}
	
	/**
	 * Argument order is id, date, user, comment; replies are not set here and stay null.
	 */
	public CommentInfo(String commentId, String date, UserInfoModel user, String comment) {
		mCommentId = commentId;
		mCommentDate = date;
		mUser = user;
		mComment = comment;
	}

	public String getComment() {
		return mComment;
	}

	public String getCommentDate() {
		return mCommentDate;
	}

	public String getCommentId() {
		return mCommentId;
	}

	/**
	 * Returns the stored list itself, or null when no replies were set.
	 */
	public List<CommentInfo> getReplies() {
		return mReplies;
	}

	public UserInfoModel getUser() {
		return mUser;
	}
	
	public void setComment(String comment) {
		this.mComment = comment;
	}

	public void setCommentDate(String commentDate) {
		this.mCommentDate = commentDate;
	}

	public void setCommentId(String commentId) {
		this.mCommentId = commentId;
	}

	public void setReplies(List<CommentInfo> replies) {
		this.mReplies = replies;
	}
	

	public void setUser(UserInfoModel user) {
		this.mUser = user;
	}

}
