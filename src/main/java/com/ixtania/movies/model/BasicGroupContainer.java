/*
 * Container that groups a list of BasicContainer entries; the list is null until
 * setBasicContainersList is called and is kept by reference.
 */
package com.ixtania.movies.model;

import java.util.List;

public class BasicGroupContainer extends Container {
	private List<BasicContainer> mBasicContainerList;
	
	public BasicGroupContainer(String id, String type, String title) {
		super(id, type, title);
	}

	public List<BasicContainer> getBasicContainersList(){
		return mBasicContainerList;
	}
	
	public void setBasicContainersList(List<BasicContainer> basicContainerList){
		mBasicContainerList = basicContainerList;
	}
	
}
