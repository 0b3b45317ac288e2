/*
 * Wraps a list of Plan objects as a model, keeping and returning the same list reference.
 */
package com.ixtania.movies.model;

import java.util.List;

public class PlanList implements IModel {
    private List<Plan> mPlanList;

    public PlanList(List<Plan> pPlanList) {
        mPlanList = pPlanList;
    }

    public List<Plan> getPlanList() {
        return mPlanList;
    }
}
