/*
 * Shows the streaming-quality choices Auto, Data Saver, Good, Better and Best as a radio group,
 * plus an autoplay toggle, and saves each change at once. The five setXQuality methods share one
 * pattern. With true, they store their label in VideoPrefs, check their radio, highlight their
 * text and send a Streaming Quality user attribute. With false, they only reset the radio and text
 * styling. onViewCreated restores the saved label when the view is created. onClick keeps only the
 * tapped quality selected by selecting it and clearing the other four.
 */
package app.settings2;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import app.analytics2.AnalyticsManager;
import app.dialog.AppUtils;
import app.dialog.StatusBarUtils;
import app.player.prefs.VideoPrefs;
import app.prefs.AppPreferences;
import app.ui.base.BaseFragment;

import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.movies.purchase.PaymentViewActivity;

import java.util.HashMap;

public class PlaybackSettingsFragment extends BaseFragment {

    public IconTextView backButton;
    public LinearLayout autoPlayLayout;
    public AppCompatTextView titleView;
    public LinearLayout autoOptionLayout;
    public RelativeLayout goodLayout, betterLayout, bestLayout;
    public Switch autoPlaySwitch;
    public RelativeLayout dataSaverLayout;
    public AppCompatTextView autoValueText, dataSaverText, goodText, betterText, bestText;
    public AppCompatRadioButton autoRadio, dataSaverRadio, goodRadio, betterRadio, bestRadio;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Nothing is fetched for this screen, so the success state is shown straight away.
        showState(LoadStatus.STATUS_SUCCESS, "");

        StatusBarUtils.setStatusBarColorByTheme(getActivity(), R.color.colorBlack, R.color.colorGreyBgNightTheme);

        titleView = view.findViewById(R.id.titleHeader);
        titleView.setText(R.string.playback_settings_text);

        getString(R.string.playback_settings_text);
        // The screen title is passed to AppUtils as the source name.
        AppUtils.setSourceName(getString(R.string.playback_settings_text));

        backButton = view.findViewById(R.id.backButton);

        autoOptionLayout = view.findViewById(R.id.playbackSettingsAutoOption);
        autoValueText = view.findViewById(R.id.playbackSettingsAutoValue);
        autoRadio = view.findViewById(R.id.playbackSettingsAutoRadioBtn);

        dataSaverLayout = view.findViewById(R.id.playbackSettingsDataSaver);
        dataSaverText = view.findViewById(R.id.playbackSettingsDataSaverText);
        dataSaverRadio = view.findViewById(R.id.playbackSettingsDataSaverRadioBtn);

        goodLayout = view.findViewById(R.id.playbackSettingsGood);
        goodText = view.findViewById(R.id.playbackSettingsGoodText);
        goodRadio = view.findViewById(R.id.playbackSettingsGoodRadioBtn);

        betterLayout = view.findViewById(R.id.playbackSettingsBetter);
        betterText = view.findViewById(R.id.playbackSettingsBetterText);
        betterRadio = view.findViewById(R.id.playbackSettingsBetterRadioBtn);

        bestLayout = view.findViewById(R.id.playbackSettingsBest);
        bestText = view.findViewById(R.id.playbackSettingsBestText);
        bestRadio = view.findViewById(R.id.playbackSettingsBestRadioBtn);

        autoPlayLayout = view.findViewById(R.id.playbackSettingsAutoPlayOption);
        autoPlaySwitch = view.findViewById(R.id.playbackSettingsAutoPlaySwitch);

        // All seven click targets share this fragment's onClick, which tells them apart by view
        // id. The autoplay row is the registered target, not the switch inside it.
        backButton.setOnClickListener(this);
        autoOptionLayout.setOnClickListener(this);
        dataSaverLayout.setOnClickListener(this);
        goodLayout.setOnClickListener(this);
        betterLayout.setOnClickListener(this);
        bestLayout.setOnClickListener(this);
        autoPlayLayout.setOnClickListener(this);

        // The stored label is matched case-insensitively against the same five strings the setters
        // write. A value matching none leaves every radio in its layout state. Restoring calls the
        // setter with true, which writes the same label again and sends the analytics attribute
        // again each time the view is created.
        String savedQuality = VideoPrefs.getInstance(getActivity()).getVideoQuality();
        if(savedQuality.equalsIgnoreCase("Auto")) {
            setAutoQuality(true);
        } else if(savedQuality.equalsIgnoreCase("Data Saver")) {
            setDataSaverQuality(true);
        } else if(savedQuality.equalsIgnoreCase("Good")) {
            setGoodQuality(true);
        } else if(savedQuality.equalsIgnoreCase("Better")) {
            setBetterQuality(true);
        } else if(savedQuality.equalsIgnoreCase("Best")) {
            setBestQuality(true);
        }

        // The switch starts from the saved autoplay preference.
        autoPlaySwitch.setChecked(AppPreferences.instance.isAutoPlay());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.playback_settings_fragment;
    }

    @Override
    public int getContentViewId() {
        return R.id.playback_settings_container;
    }

    @Override
    public void onClick(View v) {
        // Overrides the base click handler. Each case id must match a view registered in
        // onViewCreated, or its taps fall through with no effect.
        switch (v.getId()) {
            case R.id.backButton:
                if (getActivity() == null) return;
                // Any host other than MainLandingActivity is cast to PaymentViewActivity and
                // finished.
                if (getActivity() instanceof MainLandingActivity) {
                    ((MainLandingActivity) getActivity()).handleBackPress();
                }else {
                    ((PaymentViewActivity)getActivity()).finish();
                }
                break;
            case R.id.playbackSettingsAutoOption:
                // Tapping the option that is already selected does nothing, so no repeated write
                // or analytics event is sent. Otherwise the tapped option is selected first and
                // the other four are cleared. Clearing never writes VideoPrefs, so the stored
                // value ends as the tapped label.
                if(!autoRadio.isChecked()) {
                    setAutoQuality(true);
                    setDataSaverQuality(false);
                    setGoodQuality(false);
                    setBetterQuality(false);
                    setBestQuality(false);
                }
                break;
            case R.id.playbackSettingsDataSaver:
                // Same rule as the Auto row, with Data Saver kept selected.
                if(!dataSaverRadio.isChecked()) {
                    setDataSaverQuality(true);
                    setAutoQuality(false);
                    setGoodQuality(false);
                    setBetterQuality(false);
                    setBestQuality(false);
                }
                break;
            case R.id.playbackSettingsGood:
                // Same rule as the Auto row, with Good kept selected.
                if(!goodRadio.isChecked()) {
                    setGoodQuality(true);
                    setAutoQuality(false);
                    setDataSaverQuality(false);
                    setBetterQuality(false);
                    setBestQuality(false);
                }
                break;
            case R.id.playbackSettingsBetter:
                // Same rule as the Auto row, with Better kept selected.
                if(!betterRadio.isChecked()) {
                    setBetterQuality(true);
                    setAutoQuality(false);
                    setDataSaverQuality(false);
                    setGoodQuality(false);
                    setBestQuality(false);
                }
                break;
            case R.id.playbackSettingsBest:
                // Same rule as the Auto row, with Best kept selected.
                if(!bestRadio.isChecked()) {
                    setBestQuality(true);
                    setAutoQuality(false);
                    setDataSaverQuality(false);
                    setGoodQuality(false);
                    setBetterQuality(false);
                }
                break;
            case R.id.playbackSettingsAutoPlayOption:
                // The row flips the switch itself and stores the new value under auto_play. commit
                // writes synchronously, before the click handler returns.
                if(autoPlaySwitch.isChecked()) {
                    autoPlaySwitch.setChecked(false);
                    SharedPreferences.Editor editor = AppPreferences.instance.preferences.edit();
                    editor.putBoolean("auto_play", false);
                    editor.commit();
                } else {
                    autoPlaySwitch.setChecked(true);
                    SharedPreferences.Editor editor = AppPreferences.instance.preferences.edit();
                    editor.putBoolean("auto_play", true);
                    editor.commit();
                }
                break;
        }
    }

    public final void setAutoQuality(boolean isCheck) {
        // Every setter returns early without an activity, because it needs one for VideoPrefs,
        // fonts and resources.
        if(getActivity() == null) return;
        if(isCheck) {
            // Only the selecting path writes VideoPrefs. The label must stay one of the strings
            // onViewCreated matches, or a restart shows no selection.
            VideoPrefs.getInstance(getActivity()).setVideoQuality("Auto");
            autoRadio.setChecked(true);
            autoValueText.setTextColor(getResources().getColor(R.color.switch_active_color));
            Typeface tt = ResourcesCompat.getFont(getActivity(), R.font.muli_semi_bold);
            autoValueText.setTypeface(tt);

            // The Streaming Quality attribute is sent on every selection, including the restore in
            // onViewCreated.
            HashMap<String, String> attr = new HashMap<>();
            attr.put("Streaming Quality", "Auto");
            AnalyticsManager.INSTANCE.trackUserAttributes(attr);
        } else {
            // Deselecting restores the theme text color and regular font, undoing the highlight
            // that the selecting path applies.
            autoRadio.setChecked(false);
            autoValueText.setTextColor(AppUtils.getThemeTextColor(getActivity().getApplicationContext()));
            Typeface tt = ResourcesCompat.getFont(getActivity(), R.font.muli_regular);
            autoValueText.setTypeface(tt);
        }
    }

    /**
     * Mirrors setAutoQuality, storing and reporting the label Data Saver.
     */
    public final void setDataSaverQuality(boolean isCheck) {
        if(getActivity() == null) return;
        if(isCheck) {
            VideoPrefs.getInstance(getActivity()).setVideoQuality("Data Saver");
            dataSaverRadio.setChecked(true);
            dataSaverText.setTextColor(getResources().getColor(R.color.switch_active_color));
            Typeface tt = ResourcesCompat.getFont(getActivity(), R.font.muli_semi_bold);
            dataSaverText.setTypeface(tt);

            HashMap<String, String> attr = new HashMap<>();
            attr.put("Streaming Quality", "Data Saver");
            AnalyticsManager.INSTANCE.trackUserAttributes(attr);
        } else {
            dataSaverRadio.setChecked(false);
            dataSaverText.setTextColor(AppUtils.getThemeTextColor(getActivity().getApplicationContext()));
            Typeface tt = ResourcesCompat.getFont(getActivity(), R.font.muli_regular);
            dataSaverText.setTypeface(tt);
        }
    }

    /**
     * Mirrors setAutoQuality, storing and reporting the label Good.
     */
    public final void setGoodQuality(boolean isCheck) {
        if(getActivity() == null) return;
        if(isCheck) {
            VideoPrefs.getInstance(getActivity()).setVideoQuality("Good");
            goodRadio.setChecked(true);
            goodText.setTextColor(getResources().getColor(R.color.switch_active_color));
            Typeface tt = ResourcesCompat.getFont(getActivity(), R.font.muli_semi_bold);
            goodText.setTypeface(tt);

            HashMap<String, String> attr = new HashMap<>();
            attr.put("Streaming Quality", "Good");
            AnalyticsManager.INSTANCE.trackUserAttributes(attr);
        } else {
            goodRadio.setChecked(false);
            goodText.setTextColor(AppUtils.getThemeTextColor(getActivity().getApplicationContext()));
            Typeface tt = ResourcesCompat.getFont(getActivity(), R.font.muli_regular);
            goodText.setTypeface(tt);
        }
    }

    /**
     * Mirrors setAutoQuality, storing and reporting the label Better.
     */
    public final void setBetterQuality(boolean isCheck) {
        if(getActivity() == null) return;
        if(isCheck) {
            VideoPrefs.getInstance(getActivity()).setVideoQuality("Better");
            betterRadio.setChecked(true);
            betterText.setTextColor(getResources().getColor(R.color.switch_active_color));
            Typeface tt = ResourcesCompat.getFont(getActivity(), R.font.muli_semi_bold);
            betterText.setTypeface(tt);

            HashMap<String, String> attr = new HashMap<>();
            attr.put("Streaming Quality", "Better");
            AnalyticsManager.INSTANCE.trackUserAttributes(attr);
        } else {
            betterRadio.setChecked(false);
            betterText.setTextColor(AppUtils.getThemeTextColor(getActivity().getApplicationContext()));
            Typeface tt = ResourcesCompat.getFont(getActivity(), R.font.muli_regular);
            betterText.setTypeface(tt);
        }
    }

    /**
     * Mirrors setAutoQuality, storing and reporting the label Best.
     */
    public final void setBestQuality(boolean isCheck) {
        if(getActivity() == null) return;
        if(isCheck) {
            VideoPrefs.getInstance(getActivity()).setVideoQuality("Best");
            bestRadio.setChecked(true);
            bestText.setTextColor(getResources().getColor(R.color.switch_active_color));
            Typeface tt = ResourcesCompat.getFont(getActivity(), R.font.muli_semi_bold);
            bestText.setTypeface(tt);

            HashMap<String, String> attr = new HashMap<>();
            attr.put("Streaming Quality", "Best");
            AnalyticsManager.INSTANCE.trackUserAttributes(attr);
        } else {
            bestRadio.setChecked(false);
            bestText.setTextColor(AppUtils.getThemeTextColor(getActivity().getApplicationContext()));
            Typeface tt = ResourcesCompat.getFont(getActivity(), R.font.muli_regular);
            bestText.setTypeface(tt);
        }
    }
}
