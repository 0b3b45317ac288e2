/*
 * Hosts a new GamificationAlertFragment in the fl_content_frame container, with a fade-in on
 * creation. The transaction is obtained from the support fragment manager through its a method and
 * then passed through its b and d methods. handleMenuItem reports no menu items as handled.
 */
package com.ixtania.movies.presentation;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.ixtania.movies.R;
import com.ixtania.movies.presentation.fragments.GamificationAlertFragment;

/**
 * Activity hosting the gamification alert screen
 */
public class GamificationAlertActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.fade_in, 0);
		setContentView(R.layout.activity_gamification_alert);
		FragmentTransaction transaction = getSupportFragmentManager().a();
		GamificationAlertFragment fragment = new GamificationAlertFragment();
		transaction.b(R.id.fl_content_frame, fragment);
		transaction.d();
	}

	@Override
	public final boolean handleMenuItem(MenuItem item) {
		return false;
	}

	// Back press is ignored on this screen
	@Override
	public void onBackPressed() {
	}

}
