package com.ixtania.movies.presentation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The other version's plan hint screen opens with its layout and closes itself once started. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until IxtaniaPlayApplication starts under the tests
public class PlanIndicatorHintActivityTest {

    @Test
    public void opensThenFinishesOnStart() {
        ActivityController<PlanIndicatorHintActivity> controller = Robolectric.buildActivity(PlanIndicatorHintActivity.class).create();
        PlanIndicatorHintActivity activity = controller.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof LinearLayout);
        assertFalse(activity.isFinishing());
        controller.start();
        assertTrue(activity.isFinishing());
    }
}
