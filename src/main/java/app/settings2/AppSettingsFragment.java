/*
 * Shows the app settings screen, mirrors stored preferences into its switches and writes each
 * toggle back. onViewCreated binds every row, registers this fragment as their click listener,
 * fills the two value labels through refreshLabels and then loads the switch states from
 * AppPreferences. onClick either pushes a child settings fragment into the host's main container
 * or flips one stored flag, commits it and updates the matching switch. The night-mode toggle also
 * removes all fragments and restarts the host activity so the screen is rebuilt in the new theme.
 */
package app.settings2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import app.auth.SessionManager2;
import app.dialog.AppUtils;
import app.dialog.StatusBarUtils;
import app.download2.DownloadManager;
import app.player.prefs.VideoPrefs;
import app.prefs.AppPreferences;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;

import com.ixtania.movies.IxtaniaPlayApplication;
import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.movies.purchase.PaymentViewActivity;
import com.moengage.core.MoEngage;

import java.util.Objects;

public class AppSettingsFragment extends BaseFragment {
	public LinearLayout downloadOptionLayout;
	public Switch downloadSwitch;
	public RelativeLayout playbackLayout;
	public AppCompatTextView playbackValue;
	public RelativeLayout downloadManagerLayout;
	public AppCompatTextView downloadManagerValue;
	public LinearLayout manageDeviceLayout;
	public LinearLayout notificationLayout;
	public Switch notificationSwitch;
	public LinearLayout nightToggleLayout;
	public Switch nightModeSwitch;
	public IconTextView backButton;
	public AppCompatTextView titleHeader;
	/**
	 * Loaded from the download-over-wifi preference in onViewCreated; the download toggle in
	 * onClick flips from the stored preference, not from this field.
	 */
	public boolean wifiOnly = true;
	/**
	 * Current notification opt-in as shown on the switch; the notification toggle flips from this
	 * field rather than rereading the preference.
	 */
	public boolean notificationOn = false;
	/**
	 * Stays false unless the stored night-mode flag is true when the view is created; the night
	 * toggle flips from this field.
	 */
	public boolean nightMode = false;

	@Override public int getContentViewId() {
		return R.id.app_settings_container;
	}

	@Override public int getLayoutResId() {
		return R.layout.app_settings_fragment;
	}

	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		showState(LoadStatus.STATUS_SUCCESS, "");
		//Status Bar Color
		StatusBarUtils.setStatusBarColorByTheme(Objects.requireNonNull(getActivity()),R.color.colorBlack,R.color.colorGreyBgNightTheme);
		titleHeader = view.findViewById(R.id.titleHeader);
		titleHeader.setText(R.string.app_settings_text);
		getString(R.string.app_settings_text);
		AppUtils.setSourceName(this.getString(R.string.app_settings_text));
		backButton = view.findViewById(R.id.backButton);
		downloadOptionLayout = view.findViewById(R.id.appSettingsDownloadOption);
		downloadSwitch = view.findViewById(R.id.appSettingsDownloadSwitch);
		playbackLayout =  view.findViewById(R.id.appSettingsPlaybackOptions);
		playbackValue = view.findViewById(R.id.appSettingsPlaybackValue);
		downloadManagerLayout = view.findViewById(R.id.appSettingsDownloadManager);
		downloadManagerValue = view.findViewById(R.id.appSettingsDownloadManagerValue);
		manageDeviceLayout = view.findViewById(R.id.appSettingsManageDevice);
		notificationLayout = view.findViewById(R.id.appSettingsNotification);
		notificationSwitch = view.findViewById(R.id.appSettingsNotificationSwitch);
		nightToggleLayout = view.findViewById(R.id.appSettingsNightToggle);
		nightModeSwitch = view.findViewById(R.id.appSettingsNightModeSwitch);

		// The manage-devices row is shown only when a user is logged in.
		if(!SessionManager2.getInstance().store.user.loggedIn){
			manageDeviceLayout.setVisibility(View.GONE);
		}

		// Listeners go on the row layouts, so a tap anywhere on a row triggers its action, and the
		// handlers set the switches themselves.
		backButton.setOnClickListener(this);
		downloadOptionLayout.setOnClickListener(this);
		playbackLayout.setOnClickListener(this);
		downloadManagerLayout.setOnClickListener(this);
		manageDeviceLayout.setOnClickListener(this);
		notificationLayout.setOnClickListener(this);
		nightToggleLayout.setOnClickListener(this);
		// Fills the download-quality and playback labels from their stored values.
		refreshLabels();

		AppPreferences appPreferences = AppPreferences.instance;
		if(appPreferences != null){
			SharedPreferences pref = appPreferences.preferences;
			// A missing key counts as opted in, so a fresh install shows notifications on.
			boolean optedIn = pref.getBoolean("opt_notification_subscription",true);
			notificationSwitch.setChecked(optedIn);
			notificationOn = optedIn;
			wifiOnly =  AppPreferences.instance.isDownloadOverWifi();
			downloadSwitch.setChecked(wifiOnly);
			// Only the true case is applied; when the flag is false the switch and field keep
			// their defaults.
			if (AppPreferences.instance.isNightMode()){
				nightModeSwitch.setChecked(true);
				nightMode = true;
			}
		}

	}

	/**
	 * Saves nothing and skips super; onViewCreated rebuilds the whole screen from preferences
	 * anyway.
	 */
	@Override public void onSaveInstanceState(@NonNull Bundle outState) {
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
	}

	@Override public void onDestroy() {
		super.onDestroy();
	}

	@Override public void onResume() {
		super.onResume();
	}
	@Override public void onPause() {
		super.onPause();
	}
	@Override public void onStop() {
		super.onStop();
	}

	/**
	 * Routes row taps by id: three rows open sub-settings screens, three flip a stored flag, and
	 * the back button leaves the screen.
	 */
	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.appSettingsPlaybackOptions:
				((BaseActivity) Objects.requireNonNull(getActivity())).addContentFragment(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), new PlaybackSettingsFragment(), R.id.mainContainer, 0, 0, 0, 0);
				break;
			case R.id.appSettingsDownloadOption:
				// Flips from the stored value: for example stored true writes false, unchecks the
				// switch and sets DownloadManager.wifiOnly to false. commit() writes
				// synchronously, so the new value is stored before the next read.
				if (AppPreferences.instance.isDownloadOverWifi()) {
					SharedPreferences.Editor editor = AppPreferences.instance.preferences.edit();
					editor.putBoolean("download_over_wifi", false);
					editor.commit();
					downloadSwitch.setChecked(false);
					// The static flag on DownloadManager is set alongside the preference so it
					// matches the new choice at once.
					DownloadManager.wifiOnly = false;
				} else {
					SharedPreferences.Editor editor = AppPreferences.instance.preferences.edit();
					editor.putBoolean("download_over_wifi", true);
					editor.commit();
					downloadSwitch.setChecked(true);
					DownloadManager.wifiOnly = true;
				}
				break;
			case R.id.appSettingsDownloadManager:
				((BaseActivity) Objects.requireNonNull(getActivity())).addContentFragment(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), new DownloadSettingsFragment(), R.id.mainContainer, 0, 0, 0, 0);
				break;
			case R.id.appSettingsManageDevice:
				((BaseActivity) Objects.requireNonNull(getActivity())).addContentFragment(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), new ManageDevicesFragment(), R.id.mainContainer, 0, 0, 0, 0);
				break;
			// Both branches differ only in the value: flip the field and switch, commit
			// isNightMode synchronously so the restarted activity reads the new value, remove
			// every fragment, then finish and relaunch the same intent with no animation.
			case R.id.appSettingsNightToggle:
				if (!nightMode){
					nightMode = true;
					nightModeSwitch.setChecked(true);

					SharedPreferences.Editor editor = AppPreferences.instance.preferences.edit();
					editor.putBoolean("isNightMode",true);
					editor.commit();
					removeFragments();
					Intent intent = Objects.requireNonNull(getActivity()).getIntent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					getActivity().finish();
					startActivity(intent);

				} else {
					nightMode = false;
					nightModeSwitch.setChecked(false);
					SharedPreferences.Editor editor = AppPreferences.instance.preferences.edit();
					editor.putBoolean("isNightMode",false);
					editor.commit();
					removeFragments();
					Intent intent = Objects.requireNonNull(getActivity()).getIntent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					getActivity().finish();
					startActivity(intent);
				}
				break;
			// Flips the opt-in from the notificationOn field, stores it, and passes MoEngage.a the
			// negation of the new opt-in value, so opting in passes false and opting out passes
			// true.
			case R.id.appSettingsNotification:
				if (!notificationOn){
					notificationOn = true;
					notificationSwitch.setChecked(true);
					SharedPreferences.Editor editor = AppPreferences.instance.preferences.edit();
					editor.putBoolean("opt_notification_subscription",true);
					editor.commit();
					MoEngage.a(IxtaniaPlayApplication.instance,false);
				}else{
					notificationOn = false;
					notificationSwitch.setChecked(false);
					SharedPreferences.Editor editor = AppPreferences.instance.preferences.edit();
					editor.putBoolean("opt_notification_subscription",false);
					editor.commit();
					MoEngage.a(IxtaniaPlayApplication.instance,true);

				}
				break;
			case R.id.backButton:
				// As in the About screen, a host that is not MainLandingActivity must be a
				// PaymentViewActivity.
				if (getActivity() != null) {
					if (getActivity() instanceof MainLandingActivity) {
						((MainLandingActivity) getActivity()).handleBackPress();
					} else {
						((PaymentViewActivity) getActivity()).finish();
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Removes every fragment the host's manager lists, this one included, using one transaction
	 * per fragment and skipping null entries. commit() only schedules each removal, so the list
	 * does not shrink while the loop walks it and every index stays valid.
	 */
	public void removeFragments() {
		if (getActivity().getSupportFragmentManager().getFragments() != null && getActivity().getSupportFragmentManager().getFragments().size() > 0) {
			for (int i = 0; i < getActivity().getSupportFragmentManager().getFragments().size(); i++) {
				Fragment logHomeFragment = getActivity().getSupportFragmentManager().getFragments().get(i);
				if (logHomeFragment != null) {
					getActivity().getSupportFragmentManager().beginTransaction().remove(logHomeFragment).commit();
				}
			}
		}
	}


	/**
	 * Maps the stored download quality case-insensitively: low, mid and high pick the data-saver,
	 * good and better strings, and any other value leaves the label's current text. The playback
	 * label shows the VideoPrefs quality string as is, and the null checks skip labels not yet
	 * bound.
	 */
	public void refreshLabels() {
		String str = AppPreferences.instance.getDownloadQuality();
		if (downloadManagerValue != null){
			if (str.equalsIgnoreCase("low")) {
				downloadManagerValue.setText(Objects.requireNonNull(getContext()).getString(R.string.download_quality_value_dataSaver));
			} else if (str.equalsIgnoreCase("mid")) {
				downloadManagerValue.setText(Objects.requireNonNull(getContext()).getString(R.string.download_quality_value_good));
			} else if (str.equalsIgnoreCase("high")) {
				downloadManagerValue.setText(Objects.requireNonNull(getContext()).getString(R.string.download_quality_value_better));
			}
		}
		String str1 = VideoPrefs.getInstance(getActivity()).getVideoQuality();

		if (playbackValue != null) {
			playbackValue.setText(str1);
		}
	}
}
