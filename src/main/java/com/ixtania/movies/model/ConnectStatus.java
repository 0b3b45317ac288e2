/*
 * Wraps a single connection flag that is set at construction and can be changed later.
 */
package com.ixtania.movies.model;

public class ConnectStatus 
	implements IModel {
	
	private boolean mStatus;
	
	public ConnectStatus(boolean connectStatus){
		this.mStatus = connectStatus;
	}
	
	public boolean getStatus() {
		return mStatus;
	}

	public void setStatus(boolean connectStatus) {
		this.mStatus = connectStatus;
	}

}
