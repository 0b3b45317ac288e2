package com.ixtania.movies.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list of badges. The no-argument constructor starts with an empty list, and getbadgeIds
 * returns that same list object.
 */
public class MybadgesModel implements IModel {

	private List<Badge> mBadgemodel;

	public MybadgesModel() {
		this(new ArrayList<Badge>(0));
	}

	public MybadgesModel(List<Badge> badgemodel) {
		mBadgemodel = badgemodel;
	}

	public List<Badge> getbadgeIds() {
		return mBadgemodel;
	}
}
