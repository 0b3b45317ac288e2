/*
 * Updates the analytics source name each time a downloads page is selected, using the text of the
 * matching tab.
 */
package app.download.ui2;

import androidx.viewpager.widget.ViewPager;

import app.dialog.AppUtils;

import java.util.Objects;

public class DownloadsPageChangeListener implements ViewPager.OnPageChangeListener {
    public final DownloadFragment owner;

    public DownloadsPageChangeListener(DownloadFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // For example a tab titled "Movies" gives "My Downloads Movies"; requireNonNull throws if
        // the tab layout has no tab at the selected page position.
        AppUtils.setSourceName("My Downloads " +
                               Objects.requireNonNull(owner.tabLayout.getTabAt(position)).getText().toString());
    }
}
