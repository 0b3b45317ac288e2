/*
 * Runnable that selects the tab at the fragment's current tab index, which fires onTabSelected
 * when that tab was not already selected.
 */
package app.home.tabs;

public class TabSelectTask implements Runnable {
    public final HomeSectionFragment fragment;

    public TabSelectTask(HomeSectionFragment homeSectionFragment) {
        this.fragment = homeSectionFragment;
    }

    @Override
    public void run() {
        HomeSectionFragment.getTabLayout(this.fragment).getTabAt(HomeSectionFragment.currentTabIndexOf(this.fragment)).select();
    }
}
