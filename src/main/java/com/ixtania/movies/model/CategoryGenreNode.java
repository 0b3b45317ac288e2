/*
 * Response node holding a list of ConsumptionBucketData; Gson maps the list to the JSON key "data"
 * rather than to the field name.
 */
package com.ixtania.movies.model;

import com.google.gson.annotations.SerializedName;
import com.ixtania.movies.model.Common.ConsumptionBucketData;

import java.util.List;

public class CategoryGenreNode {

	/**
	 * Stays null when the JSON has no "data" key.
	 */
	@SerializedName("data")
	private List<ConsumptionBucketData> bucketData = null;

	/**
	 * 
	 * @return
	 * The bucketData
	 */
	public List<ConsumptionBucketData> getBucketData() {
		return bucketData;
	}

	/**
	 * 
	 * @param bucketData
	 * The bucketData
	 */
	public void setBucketData(List<ConsumptionBucketData> bucketData) {
		this.bucketData = bucketData;
	}
}
