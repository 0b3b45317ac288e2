package com.ixtania.movies.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson-mapped data section of a music video response, holding the purchase API string and the
 * "similar" list of related videos. Either field is null when its key is absent.
 */
public class MusicVideoModelResponseData {

	@SerializedName("purchase_api")
	private String purchaseApi;

	/**
	 * Declared as ArrayList, so Gson builds an ArrayList of MusicVideoModelResponseSimilar entries
	 * from the JSON array.
	 */
	@SerializedName("similar")
	private ArrayList<MusicVideoModelResponseSimilar> musicVideoModelResponseSimilar;

	
	
	public ArrayList<MusicVideoModelResponseSimilar> getMusicVideoModelResponseSimilar() {
		return musicVideoModelResponseSimilar;
	}

	public String getPurchaseApi() {
		return purchaseApi;
	}

	public void setMusicVideoModelResponseSimilar(ArrayList<MusicVideoModelResponseSimilar> musicVideoModelResponseSimilar) {
		this.musicVideoModelResponseSimilar = musicVideoModelResponseSimilar;
	}

	public void setPurchaseApi(String purchaseApi) {
		this.purchaseApi = purchaseApi;
	}

}
