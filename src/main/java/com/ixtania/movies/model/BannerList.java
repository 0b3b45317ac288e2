/*
 * Holds a list of BasicInfo items by reference; the no-argument constructor starts it as an empty
 * list, so getBannerList returns non-null until null is set.
 */
package com.ixtania.movies.model;

import java.util.ArrayList;
import java.util.List;

public class BannerList implements IModel {

	private List<BasicInfo> mBannerList;
	
	public BannerList(){
		this(new ArrayList<BasicInfo>(0));
	}
	
	public BannerList(List<BasicInfo> bannerList){
		setBannerList(bannerList);
	}

	public List<BasicInfo> getBannerList() {
		return mBannerList;
	}
	
	public void setBannerList(List<BasicInfo> bannerList) {
		mBannerList = bannerList;
	}
	
}
