package com.ixtania.movies.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.google.android.gms.cast.framework.OptionsProvider;
import com.ixtania.movies.HomeFixture;
import com.ixtania.movies.R;
import com.ixtania.movies.home.MainLandingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Cast as its framework reaches the app: the mini controller on home, the options provider and the expanded controls. */
@RunWith(RobolectricTestRunner.class)
public class CastJoinTest {

    @Rule
    public HomeFixture home = new HomeFixture();

    @Test
    public void homeHoldsAHiddenMiniControllerAndTheProvidersControlsActivityStarts() throws Exception {
        MainLandingActivity activity = home.open();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.castMiniController) instanceof MiniControlsFragment);
        // no cast session: the mini controller takes no room over home
        assertEquals(View.GONE, activity.getCastMiniController().getVisibility());

        // the framework loads the provider that the manifest names, and opens the activity its options name
        PackageManager pm = activity.getPackageManager();
        String provider = pm.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData
                .getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME");
        Context context = activity.getApplicationContext();
        String controls = ((OptionsProvider) Class.forName(provider).newInstance()).getCastOptions(context)
                .getCastMediaOptions().getExpandedControllerActivityClassName();
        Intent intent = new Intent().setClassName(context, controls);
        assertNotNull(pm.resolveActivity(intent, 0));
        Activity started = Robolectric.buildActivity(Class.forName(controls).asSubclass(Activity.class), intent).setup().get();
        assertFalse(started.isFinishing());
    }
}
