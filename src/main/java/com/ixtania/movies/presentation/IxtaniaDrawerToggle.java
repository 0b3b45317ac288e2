/*
 * Coordinates the host activity's fragments with the navigation drawer. On close it pauses the
 * drawer fragment. It then walks the list from the fragment manager's f method, last to first, and
 * for each visible fragment refreshes it, invalidates its toolbar, resumes its content or
 * re-tracks the screen, depending on its type. On open it scans the same way and returns as soon
 * as a visible detail, content, home or episode fragment is found. Only when none is found does it
 * resume the drawer fragment and show its toolbar. Exceptions inside either scan are logged, not
 * thrown.
 */
package com.ixtania.movies.presentation;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.analytics.tracker.AnalyticsTracker;
import com.ixtania.movies.R;
import com.ixtania.movies.presentation.fragments.ContentFragment;
import com.ixtania.movies.presentation.fragments.EpisodeFragment;
import com.ixtania.movies.presentation.fragments.HomeFragment;
import com.ixtania.movies.presentation.fragments.MovieDetailFragment;
import com.ixtania.movies.presentation.fragments.RefreshableFragment;
import com.ixtania.movies.presentation.fragments.ToolbarHost;
import com.ixtania.movies.util.Logger;

import java.util.List;

final class IxtaniaDrawerToggle extends ActionBarDrawerToggle {

    final IxtaniaBaseActivity activity;

    IxtaniaDrawerToggle(IxtaniaBaseActivity activity, Activity paramActivity,
                        DrawerLayout paramDrawerLayout) {
        // app_name is used for both the open and the close content descriptions.
        super(paramActivity, paramDrawerLayout, R.string.app_name,
                R.string.app_name);
        this.activity = activity;
    }

    @Override
    public final void onDrawerClosed(View paramView) {
        // This call sits outside the null check and the try block, so drawerFragment must be
        // non-null whenever the drawer closes.
        activity.drawerFragment.onPause();
        if (activity.fragmentManager != null) {
            try {
                List<Fragment> list = activity.fragmentManager.f();
                if ((list != null) && (!list.isEmpty())) {

                    // The type checks are separate ifs, not else-ifs, so a fragment matching
                    // several types gets each matching action. For example, a ContentFragment that
                    // is also a RefreshableFragment is refreshed first and then resumed.
                    for (int i = -1 + list.size(); i >= 0; i--) {
                        Fragment fragment = list.get(i);
                        if ((fragment != null) && (fragment.isVisible())) {
                            if ((fragment instanceof RefreshableFragment)) {
                                ((RefreshableFragment) fragment).refresh();
                            }
                            if ((fragment instanceof MovieDetailFragment)) {
                                ((MovieDetailFragment) fragment)
                                        .invalidateToolBar();
                                ((MovieDetailFragment) fragment).resumeContent();
                            }
                            if (((fragment instanceof HomeFragment)) || ((fragment instanceof EpisodeFragment))) {
                                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                                // Re-sends the tracker's current screen name, or an empty string
                                // when screenName is null, with an empty second argument.
                                tracker.trackScreen(tracker.screenName != null ? tracker.screenName : "", "");
                            }
                            if ((fragment instanceof ContentFragment)) {
                                ((ContentFragment) fragment)
                                        .invalidateToolBar();
                                ((ContentFragment) fragment).resumeContent();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(IxtaniaBaseActivity.TAG, "onDrawerClosed: ", e);
            }
        }
    }

    @Override
    public final void onDrawerOpened(View paramView) {
        if (activity.fragmentManager != null)
            try {

                List<Fragment> list = activity.fragmentManager.f();
                if ((list != null) && (!list.isEmpty())) {
                    // Example: with visible fragments [HomeFragment, X], X is checked first and
                    // then HomeFragment ends the method, so the drawer fragment is not resumed.
                    for (int i = -1 + list.size(); i >= 0; i--) {
                        Fragment fragment = list.get(i);
                        if ((fragment != null) && (fragment.isVisible())) {
                            if ((fragment instanceof MovieDetailFragment)) {
                                return;
                            }
                            if ((fragment instanceof ContentFragment)) {
                                return;
                            }
                            if (((fragment instanceof HomeFragment)) || ((fragment instanceof EpisodeFragment))) {
                                return;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // After an exception the method falls through to the drawer block below, just as
                // when no matching fragment is visible.
                Logger.error(IxtaniaBaseActivity.TAG, "onDrawerClosed: ", e);
            }
        // The drawer fragment is resumed and its toolbar shown only if it exists, has a created
        // view and implements ToolbarHost.
        if ((activity.drawerFragment != null)
                && (activity.drawerFragment.getView() != null)
                && ((activity.drawerFragment instanceof ToolbarHost))) {
            activity.drawerFragment.onResume();
            Toolbar toolbar = ((ToolbarHost) activity.drawerFragment).getToolBar();
            ((ToolbarHost) activity.drawerFragment).showToolBar(toolbar);
        }
    }
}
