/*
 * Responds to a broadcast by offering a purchase dialog for the show held by ContentFragment's
 * SeriesFragment. PlanSelector picks a subscription plan when one exists, otherwise a rent plan,
 * and that choice sets the matching flag on the fragment. A price message is then built and shown
 * through DialogUtils, with SeriesFragment$12 bound to the fragment as the dialog callback.
 */
package com.ixtania.movies.interfaces;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtania.movies.model.Plan;
import com.ixtania.movies.presentation.AppState;
import com.ixtania.movies.presentation.fragments.ContentFragment;
import com.ixtania.movies.presentation.fragments.SeriesFragment;
import com.ixtania.movies.presentation.fragments.SeriesFragment$12;
import com.ixtania.movies.util.DialogUtils;
import com.ixtania.movies.util.PlanSelector;

import java.util.ArrayList;

public class TvShowReceiver extends BroadcastReceiver {
	public TvShowReceiver() {
	}

	@Override public void onReceive(Context context, Intent intent) {
		// Nothing happens when there is no SeriesFragment, when tvShowDetail is null, or when its
		// plan list is empty.
		if(ContentFragment.getSeriesFragment() != null){
			SeriesFragment seriesFragment = ContentFragment.getSeriesFragment();
			if(seriesFragment.tvShowDetail != null && seriesFragment.tvShowDetail.getPlans().size()>0){
				String priceUnit = "";
				double priceValue = 0.0;
				PlanSelector planSelector = new PlanSelector();
				planSelector.load(seriesFragment.tvShowDetail);
				String typeText = "";
				String msgHeader = "";
				ArrayList<Plan> subscriptionPlan = planSelector.subscriptionPlans;
				if (!(subscriptionPlan.isEmpty())) {
					// Only the first subscription plan is offered. The price is cast to int, so a
					// plan with unit "Rs" and price 99.9 reads "Rs 99".
					Plan aPlan = subscriptionPlan.get(0);
					priceValue = aPlan.getPrice();
					priceUnit = aPlan.getUnit() + " " + (int) priceValue;
					typeText = "Subscribe";
					seriesFragment.subscribeSelected = true;
					msgHeader = "Subscribe now to watch or download Unlimited Movies, Tv shows and Videos\n\nPlan starts at @ ";
				} else {
					priceValue = 0.0;
					Plan aPlan = planSelector.getRentPlan();
					if (aPlan != null)
						priceValue = aPlan.getPrice();
					// No rent plan leaves the price text empty
					priceUnit = aPlan != null ? aPlan.getUnit() + " " + (int) priceValue : "";
					typeText = "Rent";
					seriesFragment.rentSelected = true;
					msgHeader = "Rent now to watch or download Unlimited Movies, Tv shows and Videos\n\nPlan starts at @ ";
				}
				String msg = msgHeader + (priceUnit.isEmpty() ? "" : priceUnit) + "\n\nYou can pay using your Paytm, Freecharge, or Mobikwik wallet";
				// dialogShown is set before the dialog opens on the activity held by AppState.
				seriesFragment.dialogShown = true;

				DialogUtils.showConfirmDialog(AppState.getInstance().currentActivity, msg, typeText, "Later", new SeriesFragment$12(seriesFragment));
			}
		}
	}
}
