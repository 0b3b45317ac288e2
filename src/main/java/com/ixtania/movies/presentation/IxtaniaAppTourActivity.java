/*
 * Hosts an AppTourFragment in fl_content_frame with a fade-in. On back press it finishes, posts
 * event 7 with a null payload on AppTourManager channel 6, and plays the pull_out exit animation.
 */
package com.ixtania.movies.presentation;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.apptour.manager.AppTourManager;
import com.ixtania.movies.R;
import com.ixtania.movies.presentation.fragments.AppTourFragment;

/**
 * Activity showing the app tour
 */
public class IxtaniaAppTourActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.fade_in, 0);
		setContentView(R.layout.activity_apptour);
		FragmentTransaction transaction = getSupportFragmentManager().a();
		AppTourFragment fragment = new AppTourFragment();
		transaction.b(R.id.fl_content_frame, fragment);
		transaction.d();
	}

	@Override
	public final boolean handleMenuItem(MenuItem item) {
		return false;
	}

	@Override
	public void onBackPressed() {
		finish();
        AppTourManager.getInstance();
        AppTourManager.getChannel(6).post(7, null);
		// Called after finish so the pull_out animation replaces the default exit transition.
		overridePendingTransition(0, R.anim.pull_out);
	}
}
