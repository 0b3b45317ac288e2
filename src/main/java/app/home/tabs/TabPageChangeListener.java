/*
 * Keeps the global home title and source name in step with the visible page: on each selection it
 * reads that section's name, so Movies gives title Movies and source Movies Tab. It needs sections
 * loaded and the index in range.
 */
package app.home.tabs;

import androidx.viewpager.widget.ViewPager;

import app.dialog.AppUtils;
import app.tvshow.model.Season;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final HomeSectionFragment fragment;

    public TabPageChangeListener(HomeSectionFragment homeSectionFragment) {
        this.fragment = homeSectionFragment;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        AppUtils.setHomeTitleName(((Season) HomeSectionFragment.getSections(this.fragment).get(i)).name);
        AppUtils.setSourceName(((Season) HomeSectionFragment.getSections(this.fragment).get(i)).name + " Tab");
    }
}
