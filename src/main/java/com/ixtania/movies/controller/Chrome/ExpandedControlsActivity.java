/*
 * Cast expanded-controller screen that, on tablets, requests landscape orientation once the base
 * class has finished creating it. It also adds a cast button menu to its options menu.
 */
package com.ixtania.movies.controller.Chrome;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Menu;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.ixtania.movies.R;
import com.ixtania.movies.util.DeviceUtil;

public class ExpandedControlsActivity extends ExpandedControllerActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Any exception from the orientation request is swallowed, which leaves the default
        // orientation. The same check runs in the PersistableBundle overload so that both creation
        // paths behave alike.
        if (DeviceUtil.isTablet()){
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } catch (Exception e){
            }
        }
	}

	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		// call the super class onCreate to complete the creation of activity like
		// the view hierarchy
		super.onCreate(savedInstanceState, persistentState);

        if (DeviceUtil.isTablet()){
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } catch (Exception e){
            }
        }

	}

	// This is only needed for adding the media route (cast) button
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The menu is inflated before CastButtonFactory.a receives it. Returning true makes
		// Android display the menu.
		getMenuInflater().inflate(R.menu.action_chromcast, menu);
		CastButtonFactory.a(this, menu);
		return true;

	}
}
