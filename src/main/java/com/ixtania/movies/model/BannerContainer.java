/*
 * Container that also carries an api string, set at construction and changeable later through
 * setApi.
 */
package com.ixtania.movies.model;

public class BannerContainer extends Container implements IModel {

	private String mApi;
		
	public BannerContainer(String containerId, String containerType, String containerTitle, String api) {
		super(containerId, containerType, containerTitle);
	
		mApi = api;
	}
	
	public String getApi() {
		return mApi;
	}
	public void setApi(String mApi) {
		this.mApi = mApi;
	}

	
}
