/*
 * Third of the three listeners that keep the quality buttons mutually exclusive, reaching its two
 * siblings through DownloadSettingsFragment's static accessors.
 */
package app.settings2;

import android.widget.CompoundButton;

/**
 * Unchecks the other two quality options when this one gets checked.
 */
public class GoodCheckedListener implements CompoundButton.OnCheckedChangeListener {

	public final DownloadSettingsFragment fragment;

	public GoodCheckedListener(DownloadSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Acts only on checking; the unchecks it causes arrive at the sibling listeners as false
		// and stop there.
		if (isChecked) {
			DownloadSettingsFragment.getDataSaverRadio(fragment).setChecked(false);
			DownloadSettingsFragment.getBetterRadio(fragment).setChecked(false);
		}
	}
}
