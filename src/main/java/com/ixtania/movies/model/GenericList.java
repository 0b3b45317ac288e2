/*
 * Wraps a list of IModel values so that a whole list can be passed wherever a single IModel is
 * expected.
 */
package com.ixtania.movies.model;

import java.util.ArrayList;
import java.util.List;

public class GenericList<Type extends IModel> implements IModel {

	private List<Type> mList;

	public GenericList() {
		this(new ArrayList<Type>(0));
	}

	public GenericList(List<Type> data) {
		mList = data;
	}

	/**
	 * A null list can come in through the list constructor or setList; it is counted as empty and
	 * gives 0 instead of a NullPointerException.
	 */
	public int getCount() {
		if (mList == null) return 0;
		return mList.size();
	}

	public List<Type> getList() {
		return mList;
	}

	public void setList(List<Type> mList) {
		this.mList = mList;
	}

}
