/*
 * Runnable that captures the activity and two fragments when built, so that whenever it runs it
 * calls showFragments with that same pair, first fragment first.
 */
package app.home.listeners;

import androidx.fragment.app.Fragment;

import com.ixtania.movies.home.MainLandingActivity;

public final class FragmentSwitchTask implements Runnable {
    private final MainLandingActivity activity;
    private final Fragment firstFragment;
    private final Fragment secondFragment;

    public FragmentSwitchTask(MainLandingActivity mainLandingActivity, Fragment fragment, Fragment fragment2) {
        this.activity = mainLandingActivity;
        this.firstFragment = fragment;
        this.secondFragment = fragment2;
    }

    @Override
    public final void run() {
        activity.showFragments(firstFragment, secondFragment);
    }
}
