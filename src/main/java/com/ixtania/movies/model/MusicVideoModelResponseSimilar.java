/*
 * One related video in the "similar" list of a music video response, filled by Gson from the key
 * named in each annotation. It carries the item's ids, name, type, genre, language, release date
 * and API, plus lists of image renditions and primary cast. Any key missing from the payload
 * leaves its field null.
 */
package com.ixtania.movies.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MusicVideoModelResponseSimilar {
	@SerializedName("api")
	private String api;

	/**
	 * Boxed Integer, so an absent duration stays null rather than becoming 0.
	 */
	@SerializedName("duration")
	private Integer duration;

	@SerializedName("genre")
	private String genre;

	@SerializedName("genre_id")
	private String genreId;

	@SerializedName("id")
	private String id;

	/**
	 * Each rendition is parsed into a MusicVideoModelResponseSimilarImage. The list is null, not
	 * empty, when "images" is missing.
	 */
	@SerializedName("images")
	private ArrayList<MusicVideoModelResponseSimilarImage> imageRenditions;

	@SerializedName("lang")
	private String lang;

	@SerializedName("lang_id")
	private String langId;

	@SerializedName("name")
	private String name;
	
	/**
	 * Entries under "primary_cast" are read into MusicVideoModelResponseSimilarPrimaryCast
	 * objects, each holding an id and a name.
	 */
	@SerializedName("primary_cast")
	private ArrayList<MusicVideoModelResponseSimilarPrimaryCast> primaryCastModels;

	/**
	 * Read from the key "propertyid" and exposed through getProperTypeId and setProperTypeId.
	 */
	@SerializedName("propertyid")
	private String properTypeId;

	/**
	 * Kept as the raw string from the payload; no date parsing happens here.
	 */
	@SerializedName("releasedate")
	private String releaseDate;

	@SerializedName("type")
	private String type;

	@SerializedName("typeid")
	private String typeId;

	/**
	 * The keys "p_id" and "p_name" map to pId and pName, whose accessors are named getpId,
	 * getpName, setpId and setpName.
	 */
	@SerializedName("p_id")
	private String pId;

	@SerializedName("p_name")
	private String pName;

	public String getApi() {
		return api;
	}

	public Integer getDuration() {
		return duration;
	}

	public String getGenre() {
		return genre;
	}

	public String getGenreId() {
		return genreId;
	}

	public String getId() {
		return id;
	}

	public ArrayList<MusicVideoModelResponseSimilarImage> getImageRenditions() {
		return imageRenditions;
	}

	public String getLang() {
		return lang;
	}

	public String getLangId() {
		return langId;
	}

	public String getName() {
		return name;
	}

	public ArrayList<MusicVideoModelResponseSimilarPrimaryCast> getPrimaryCastModels() {
		return primaryCastModels;
	}
	
	public String getProperTypeId() {
		return properTypeId;
	}

	public String getReleaseDate() {
		return releaseDate;
	}

	public String getType() {
		return type;
	}

	public String getTypeId() {
		return typeId;
	}

	public String getpId() {
		return pId;
	}

	public String getpName() {
		return pName;
	}

	public void setApi(String api) {
		this.api = api;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public void setGenreId(String genreId) {
		this.genreId = genreId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImageRenditions(ArrayList<MusicVideoModelResponseSimilarImage> imageRenditions) {
		this.imageRenditions = imageRenditions;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public void setLangId(String langId) {
		this.langId = langId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrimaryCastModels(ArrayList<MusicVideoModelResponseSimilarPrimaryCast> primaryCastModels) {
		this.primaryCastModels = primaryCastModels;
	}
	
	public void setProperTypeId(String properTypeId) {
		this.properTypeId = properTypeId;
	}

	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public void setpId(String pId) {
		this.pId = pId;
	}

	public void setpName(String pName) {
		this.pName = pName;
	}

}
