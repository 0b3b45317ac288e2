/*
 * Content entry carrying an integer tile type, which is 0 until setTileType assigns one.
 */
package com.ixtania.movies.model;

public class MultiTileContentInfo extends ContentInfo {

	private int mTileType;
	
	
	public MultiTileContentInfo(String id, String type, String title, Image image) {
		super(id, type, title, image);
	}
	
	public int getTileType() {
		return mTileType;
	}
	
	public void setTileType(int tileType) {
		mTileType = tileType;
	}
}
