/*
 * Shows the owning fragment's option button only while the first tab is selected; unselect and
 * reselect events are ignored.
 */
package app.download.ui2;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public class DownloadsTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final DownloadFragment owner;

    public DownloadsTabSelectedListener(DownloadFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        String TAG = "===position===" + position;
        // Position 0 is the only tab that shows the button, so any later tab, such as position 1,
        // hides it.
        if (position == 0) {
            owner.optionButton.setVisibility(View.VISIBLE);
        } else {
            owner.optionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
