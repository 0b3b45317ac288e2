/*
 * Page-change listener that WatchlistFragment attaches to its pager; whenever a tab is selected it
 * leaves selection mode through handleBackPressed and records the new source name.
 */
package app.watchlist;

import androidx.viewpager.widget.ViewPager;

import app.dialog.AppUtils;

import com.ixtania.movies.R;

import java.util.Objects;

/**
 * Leaves selection mode and updates the source name when the tab changes.
 */
public class TabPageListener implements ViewPager.OnPageChangeListener {
	public final WatchlistFragment owner;

	public TabPageListener(final WatchlistFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		owner.handleBackPressed();
		// The source name is the watchlist string plus the selected tab's text; requireNonNull
		// throws if the tab or its text is missing.
		AppUtils.setSourceName(owner.getString(R.string.watchlist) + " " + Objects.requireNonNull(Objects.requireNonNull(WatchlistFragment.getTabs(owner).getTabAt(position)).getText()).toString());
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
