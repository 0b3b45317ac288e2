/*
 * Holds metadata for a video stored on the device: an id, title, date string, duration, size and
 * file path. Its content type is fixed to the LOCAL_VIDEO value and no image is passed up, and a
 * thumbnail bitmap can be attached afterwards.
 */
package com.ixtania.movies.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class LocalVideo extends ContentInfo implements IModel, Serializable{
	private long duration;
	private long size;
	private String date;
	private String data;
	/**
	 * The constructor does not set this, so it stays null until setBitmap is called.
	 */
	Bitmap bitmap;
	
	public LocalVideo(String id, String title, String date, long duration, long size, String path) {
		super(id, ContentTypes.LOCAL_VIDEO.toString(),title,null);
		this.date = date;
		this.duration = duration;
		this.size = size;
		this.data = path;
	}
		
	public Bitmap getBitmap() {
		return bitmap;
	}

	public String getData() {
		return data;
	}
	
	public String getDate() {
		return date;
	}

	public long getDuration() {
		return duration;
	}

	public long getSize() {
		return size;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setSize(long size) {
		this.size = size;
	}
}
