/*
 * Mutable description of one encoded stream: a URL, the frame size, the container, video codec and
 * bitrate, and audio codec and bitrate. It is Serializable so a set of renditions can be passed
 * along with the item they belong to. Nothing checks the values, so zero or negative sizes and
 * bitrates are stored as given.
 */
package com.ixtania.movies.model;

import java.io.Serializable;

public class VideoRendition implements Serializable{
	
	private String mUrl;
	private int mWidth;
	private int mHeight;
	private String mVideoType;
	private int mVideoBitrate;
	private String mAudioType;
	private int mAudioBitrate;
	private String mVideoContainerType;

	/**
	 * The container type comes before the video type here, though the fields are declared in
	 * another order; all three type arguments are Strings, so a misordered call still compiles.
	 */
	public VideoRendition(String url, int width, int height,
			String videoContainerType,String videoType, int videoBitrate, String audioType, int audioBitrate) {
		this.mUrl = url;
		this.mWidth = width;
		this.mHeight = height;
		this.mVideoContainerType = videoContainerType;
		this.mVideoType = videoType;
		this.mVideoBitrate = videoBitrate;
		this.mAudioType = audioType;
		this.mAudioBitrate = audioBitrate;
	}

	public String getUrl() {
		return mUrl;
	}

	public void setUrl(String url) {
		this.mUrl = url;
	}

	public int getWidth() {
		return mWidth;
	}

	public void setWidth(int width) {
		this.mWidth = width;
	}

	public int getHeight() {
		return mHeight;
	}

	public void setHeight(int height) {
		this.mHeight = height;
	}

	public String getVideoType() {
		return mVideoType;
	}

	public void setVideoType(String videoType) {
		this.mVideoType = videoType;
	}

	public int getVideoBitrate() {
		return mVideoBitrate;
	}

	public void setVideoBitrate(int videoBitrate) {
		this.mVideoBitrate = videoBitrate;
	}

	public String getAudioType() {
		return mAudioType;
	}

	public void setAudioType(String audioType) {
		this.mAudioType = audioType;
	}

	public int getAudioBitrate() {
		return mAudioBitrate;
	}

	public void setAudioBitrate(int audioBitrate) {
		this.mAudioBitrate = audioBitrate;
	}

	public String getVideoContainerType() {
		return mVideoContainerType;
	}

	public void setVideoContainerType(String videoContainerType) {
		this.mVideoContainerType = videoContainerType;
	}

}
