/*
 * Holds the leaderboard rows, each a GamificationMyleaderBoardItem.
 */
package com.ixtania.movies.model;

import java.util.ArrayList;
import java.util.List;

public class LeaderBoardModel implements IModel {

	private List<GamificationMyleaderBoardItem> mGamificationLeaderBoardmodel;

	public LeaderBoardModel() {
		// Defaults to an empty list; a given list is kept by reference, not copied, and no setter
		// can replace it afterwards.
		this(new ArrayList<GamificationMyleaderBoardItem>(0));
	}

	public LeaderBoardModel(
			List<GamificationMyleaderBoardItem> leaderBoardItemIds) {

		mGamificationLeaderBoardmodel = leaderBoardItemIds;
	}

	public List<GamificationMyleaderBoardItem> getLeaderBoardItemIds() {
		return mGamificationLeaderBoardmodel;
	}

}
