/*
 * Top level of a music video response parsed with Gson. It holds a status, a message and a node,
 * and the node holds the data section with the purchase API and the list of similar videos.
 */
package com.ixtania.movies.model;

import com.google.gson.annotations.SerializedName;

public class MusicVideoModelResponse {

	/**
	 * Gson reads this field from the key spelled "mesage", so a payload that uses "message" leaves
	 * it null.
	 */
	@SerializedName("mesage")
	private String message;

	@SerializedName("node")
	private MusicVideoModelResponseNode musicVideoModelResponseNode;

	@SerializedName("status")
	private String status;

	public String getMessage() {
		return message;
	}

	public MusicVideoModelResponseNode getMusicVideoModelResponseNode() {
		return musicVideoModelResponseNode;
	}

	public String getStatus() {
		return status;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMusicVideoModelResponseNode(MusicVideoModelResponseNode musicVideoModelResponseNode) {
		this.musicVideoModelResponseNode = musicVideoModelResponseNode;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
