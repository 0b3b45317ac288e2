/*
 * Gson-mapped node of a music video response, holding the data section along with epoch and total
 * values stored as strings.
 */
package com.ixtania.movies.model;

import com.google.gson.annotations.SerializedName;

public class MusicVideoModelResponseNode {

	@SerializedName("data")
	private MusicVideoModelResponseData musicVideoModelResponseData;

	@SerializedName("epoch")
	private String epoch;

	

	/**
	 * Held as a string, so it must be parsed before it is used as a count.
	 */
	@SerializedName("total")
	private String total;

	public String getEpoch() {
		return epoch;
	}

	public MusicVideoModelResponseData getMusicVideoModelResponseData() {
		return musicVideoModelResponseData;
	}

	public String getTotal() {
		return total;
	}

	public void setEpoch(String epoch) {
		this.epoch = epoch;
	}

	public void setMusicVideoModelResponseData(MusicVideoModelResponseData musicVideoModelResponseData) {
		this.musicVideoModelResponseData = musicVideoModelResponseData;
	}

	public void setTotal(String total) {
		this.total = total;
	}

}
