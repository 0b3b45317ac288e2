/*
 * Sets the hint layout in onCreate and then finishes itself in onStart, so the activity closes as
 * soon as it has been started.
 */
package com.ixtania.movies.presentation;

import android.os.Bundle;
import android.view.MenuItem;

import com.ixtania.movies.R;

public class PlanIndicatorHintActivity extends BaseActivity {

    @Override
    public final boolean handleMenuItem(MenuItem item) {
        return false;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_planindicator_hint);
		
	}

	@Override
	public void onStart() {
		super.onStart();
		finish();
	}

}
