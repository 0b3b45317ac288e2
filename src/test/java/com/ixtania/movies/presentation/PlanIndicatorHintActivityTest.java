/*
 * Builds each help or hint activity on its own with a plain Application, then checks its layout,
 * the preference flag it records and how it closes. Each test gets a fresh AppPreferences
 * singleton, which is cleared afterwards, so a flag written in one test cannot leak into the next.
 */
package com.ixtania.movies.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixtania.movies.HomeFixture;
import com.ixtania.movies.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.prefs.AppPreferences;

/** The other version's screens that the manifest declares: each opens with its layout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the screens need no more than the preferences
public class PlanIndicatorHintActivityTest {

    @Before
    public void preferences() {
        // Set before any activity is built, so the flags each screen writes land in this test's
        // preferences.
        AppPreferences.instance = new AppPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void clear() {
        AppPreferences.instance = null;
    }

    @Test
    public void planHintOpensThenFinishesOnStart() {
        // Only create runs at first, so the layout can be checked before start, when the activity
        // finishes itself.
        ActivityController<PlanIndicatorHintActivity> controller = Robolectric.buildActivity(PlanIndicatorHintActivity.class).create();
        PlanIndicatorHintActivity activity = controller.get();
        // The first child of the content root is the inflated layout. Its first two children are
        // expected to be the toolbar and a LinearLayout.
        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(frame.getChildAt(0) == activity.appToolbar && frame.getChildAt(1) instanceof LinearLayout);
        assertFalse(activity.isFinishing());
        controller.start();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoHelpRemembersItWasShownAndClosesOnTap() {
        VideoPlayHelpActivity activity = Robolectric.buildActivity(VideoPlayHelpActivity.class).setup().get();
        // Opening the help must store true; the false passed to getBoolean only applies when
        // nothing was written.
        assertTrue(AppPreferences.instance.preferences.getBoolean("player_tutorial_display", false));
        // This screen leaves its toolbar out of the layout, so the toolbar has no parent.
        assertNull(activity.appToolbar.getParent());
        HomeFixture.click(activity.findViewById(R.id.tutorial_lay));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoHelpClosesItselfAfterTwentySeconds() {
        VideoPlayHelpActivity activity = Robolectric.buildActivity(VideoPlayHelpActivity.class).setup().get();
        // Idling the main looper for 19 seconds leaves the activity open; one more second reaches
        // the 20-second close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void discoveryHintOpensFromItsIntentRemembersItAndClosesOnOk() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoveryHelpActivity.class)
                .putExtra("music_videos_hint", true);
        // Confirms the manifest declares the activity, so an intent can reach it.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        DiscoveryHelpActivity activity = Robolectric.buildActivity(DiscoveryHelpActivity.class, intent).setup().get();
        Button ok = activity.findViewById(R.id.ok_got_it_btn);
        assertEquals("OK, got it", ok.getText().toString());
        assertNull(activity.appToolbar.getParent());
        assertTrue(AppPreferences.instance.preferences.getBoolean("music_videos_shown", false));
        HomeFixture.click(ok);
        assertTrue(activity.isFinishing());
    }
}
