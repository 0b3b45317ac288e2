/*
 * Movie entry built from basic info, with optional rights attached later.
 */
package com.ixtania.movies.model;

public class MovieInfo extends BasicInfo{

	private Rights mRights;
	
	public MovieInfo(BasicInfo basicInfo) {
		super(basicInfo);
	}
		
	public MovieInfo(String id, String title, String type, Image image) {
		super(id, title, type, image);
	}
	
	public Rights getRights() {
		return mRights;
	}
	
	public boolean isFreeMovie()
	{
		// Without rights this reports not free. isRentPlanOnly likewise reports false until
		// setRights supplies a Rights object.
		boolean isFree = false;
		if(mRights != null)
		{
			isFree = mRights.isFree();
		}
		return isFree;
	}
	
	public boolean isRentPlanOnly(){
		boolean isRentPlan = false;
		if(mRights != null)
		{
			isRentPlan = mRights.isRentPlanOnly();
		}
		return isRentPlan;
	}
	
	public void setRights(Rights rights) {
		mRights = rights;
	}
}
