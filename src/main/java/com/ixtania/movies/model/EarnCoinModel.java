/*
 * Wraps a list of earn-coin items. The no-argument constructor starts with an empty list, and the
 * getter returns the stored list itself, so a caller's edits change this model.
 */
package com.ixtania.movies.model;

import java.util.ArrayList;
import java.util.List;

public class EarnCoinModel implements IModel {

    private List<GamificationEarnCoinItem> mGamificationEarnCoinModel;

    public EarnCoinModel() {
        this(new ArrayList<GamificationEarnCoinItem>(0));
    }

    /**
     * Keeps the caller's list by reference; null is accepted as is.
     */
    public EarnCoinModel(List<GamificationEarnCoinItem> data) {
        mGamificationEarnCoinModel = data;
    }

    public List<GamificationEarnCoinItem> getEarnCoinItemIds() {
        return mGamificationEarnCoinModel;
    }
}
