/*
 * Music video entry built from basic info that adds an album id, an album name and a duration.
 */
package com.ixtania.movies.model;

import java.io.Serializable;

public class MusicVideo extends BasicInfo implements Serializable{

	private String albumId;
	private String albumName;
	/**
	 * Boxed, so it can be null: the single-argument constructor leaves it unset and there is no
	 * setter, so only the other constructors supply it.
	 */
	private Integer duration;

	public MusicVideo(BasicInfo basicInfo) {
		super(basicInfo);
	}

	public MusicVideo(BasicInfo basicInfo, Integer duration) {
		super(basicInfo);
		this.duration = duration;
	}

	public MusicVideo(String id, String title, String type, String albumId, String albumName, Image image, Integer duration) {
		super(id, title, type, image);
		this.albumId = albumId;
		this.albumName = albumName;
		this.duration = duration;
	}
	
	public String getAlbumId() {
		return albumId;
	}
	
	public String getAlbumName() {
		return albumName;
	}
	
	public Integer getDuration(){
		return duration;
	}
	
	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}
	
	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}
}
