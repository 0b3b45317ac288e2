/*
 * One of three listeners that together make three separate buttons act as one single-choice group,
 * each reaching the other two through DownloadSettingsFragment's static accessors.
 */
package app.settings2;

import android.widget.CompoundButton;

/**
 * Unchecks the other two quality options when this one gets checked.
 */
public class BetterCheckedListener implements CompoundButton.OnCheckedChangeListener {

	public final DownloadSettingsFragment fragment;

	public BetterCheckedListener(DownloadSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking is ignored, so the setChecked(false) calls below reach the other two
		// listeners with isChecked false and do not cascade back.
		if (isChecked) {
			DownloadSettingsFragment.getGoodRadio(fragment).setChecked(false);
			DownloadSettingsFragment.getDataSaverRadio(fragment).setChecked(false);
		}
	}
}
