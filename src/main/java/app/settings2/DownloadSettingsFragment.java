/*
 * Builds a download settings screen with two collapsible sections, storage location and download
 * quality, plus a checkbox whose state is saved through setDownloadQualityEnabled. onViewCreated
 * looks up the views, sends every row click to onClick, and restores the stored quality string
 * (low, mid or high) into the matching radio row. Clicking a quality row writes the new string to
 * shared preferences under download_quality, and the three update methods then restyle each row
 * and report the chosen label to analytics. The two expand flags are shared by setQualityExpanded
 * and setStorageExpanded, so opening one section closes the other.
 */
package app.settings2;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import app.analytics2.AnalyticsManager;
import app.dialog.AppUtils;
import app.prefs.AppPreferences;
import app.ui.base.BaseFragment;

import app.util.StringUtils;

import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.movies.purchase.PaymentViewActivity;

import java.util.HashMap;

public class DownloadSettingsFragment extends BaseFragment {

    private IconTextView backButton;
    /**
     * Clickable rows; each is registered with this fragment as its click listener and matched by
     * ID in onClick.
     */
    private RelativeLayout downloadQualityLayout, storageLayout, dataSaverLayout, goodLayout, betterLayout,
            storageSdLayout, storagePhoneLayout;
    /**
     * Each section has a down arrow and an up arrow, and only one of the pair is visible at a
     * time, reflecting whether that section is open.
     */
    private AppCompatImageView storageArrow, storageArrowUp, downloadArrow, downloadArrowUp;
    private AppCompatTextView titleHeader, downloadQualityValue, dataSaverText, goodText, betterText;
    /**
     * Quality radios are styled by the update methods, while the storage radios are only checked
     * and unchecked directly in onClick.
     */
    private AppCompatRadioButton storageSdRadio, storagePhoneRadio, dataSaverRadio, goodRadio, betterRadio;
    LinearLayout storageOptionLayout, qualitySelectedLayout, qualityCheckboxLayout;
    AppCompatCheckBox qualityCheckbox;
    private View storageLineBreak, qualityLineBreak;

    /**
     * True while the storage option list is shown; onClick reads it to decide the toggle
     * direction, and setStorageExpanded keeps it in step with the views.
     */
    boolean storageExpanded = false;
    /**
     * True while the quality option list is shown; kept in step by setQualityExpanded and read by
     * onClick to toggle.
     */
    boolean qualityExpanded = false;

    @Override
    public int getLayoutResId() {
        return R.layout.download_settings_fragment;
    }

    @Override
    public int getContentViewId() {
        return R.id.download_settings_container;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Marks the base fragment's load state as successful right away, since nothing is fetched
        // before this screen shows its content.
        showState(LoadStatus.STATUS_SUCCESS, "");

        titleHeader = view.findViewById(R.id.titleHeader);
        titleHeader.setText(R.string.download_settings);
        backButton = view.findViewById(R.id.backButton);
        storageLayout = view.findViewById(R.id.downloadSettingsStorage);
        AppCompatTextView storageValue = view.findViewById(R.id.downloadSettingsStorageValue);
        storageArrow = view.findViewById(R.id.downloadSettingsStorageArrowBtn);
        storageArrowUp = view.findViewById(R.id.downloadSettingsStorageArrowUpBtn);
        storageLineBreak = view.findViewById(R.id.downloadSettingsStorageLineBreak);
        storageOptionLayout = view.findViewById(R.id.downloadSettingsStorageOptionLayout);
        storageSdLayout = view.findViewById(R.id.downloadSettingsStorageSd);
        AppCompatTextView storageSdValue = view.findViewById(R.id.downloadSettingsStorageSdValue);
        storageSdRadio = view.findViewById(R.id.downloadSettingsStorageSdRadioBtn);
        storagePhoneLayout = view.findViewById(R.id.downloadSettingsStoragePhone);
        AppCompatTextView storagePhoneValue = view.findViewById(R.id.downloadSettingsStoragePhoneValue);
        storagePhoneRadio = view.findViewById(R.id.downloadSettingsStoragePhoneRadioBtn);
        downloadQualityLayout = view.findViewById(R.id.downloadSettingsDownloadQuality);
        downloadQualityValue = view.findViewById(R.id.downloadSettingsDownloadQualityValue);
        downloadArrow = view.findViewById(R.id.downloadSettingsDownloadArrowBtn);
        downloadArrowUp = view.findViewById(R.id.downloadSettingsDownloadArrowUpBtn);
        qualitySelectedLayout = view.findViewById(R.id.downloadSettingsQualitySelectedLayout);
        dataSaverLayout = view.findViewById(R.id.downloadSettingsDataSaver);
        dataSaverText = view.findViewById(R.id.downloadSettingsDataSaverText);
        AppCompatTextView dataSaverValue = view.findViewById(R.id.downloadSettingsDataSaverValue);
        dataSaverRadio = view.findViewById(R.id.downloadSettingsDataSaverRadioBtn);
        qualityLineBreak = view.findViewById(R.id.downloadSettingsQualityLineBreak);
        goodLayout = view.findViewById(R.id.downloadSettingsGood);
        goodText = view.findViewById(R.id.downloadSettingsGoodText);
        AppCompatTextView goodValue = view.findViewById(R.id.downloadSettingsGoodValue);
        goodRadio = view.findViewById(R.id.downloadSettingsGoodRadioBtn);
        betterLayout = view.findViewById(R.id.downloadSettingsBetter);
        betterText = view.findViewById(R.id.downloadSettingsBetterText);
        AppCompatTextView betterValue = view.findViewById(R.id.downloadSettingsBetterValue);
        betterRadio = view.findViewById(R.id.downloadSettingsBetterRadioBtn);
        qualityCheckboxLayout = view.findViewById(R.id.downloadSettingsQualityCheckboxLayout);
        qualityCheckbox = view.findViewById(R.id.downloadSettingsQualityCheckbox);


        // Rows receive the clicks rather than the radio buttons themselves, so a tap anywhere on a
        // row reaches onClick through this fragment.
        backButton.setOnClickListener(this);
        storageLayout.setOnClickListener(this);
        downloadQualityLayout.setOnClickListener(this);
        qualitySelectedLayout.setOnClickListener(this);
        dataSaverLayout.setOnClickListener(this);
        goodLayout.setOnClickListener(this);
        betterLayout.setOnClickListener(this);
        qualityCheckboxLayout.setOnClickListener(this);
        storageSdLayout.setOnClickListener(this);
        storagePhoneLayout.setOnClickListener(this);

        //Radio buttons state listeners

        dataSaverRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When this radio becomes checked while neither the good nor the better radio is
                // checked, it simulates a click on itself; if either of those is checked, it sets
                // itself checked again. Unchecking does nothing here. The better radio is looked
                // up through the root view by ID rather than through the field.
                if (isChecked) {
                    boolean flag = !goodRadio.isChecked();
                    AppCompatRadioButton appRadiob =
                            (AppCompatRadioButton)buttonView.getRootView().findViewById(R.id.downloadSettingsBetterRadioBtn);
                    if (flag && !appRadiob.isChecked()) {
                        buttonView.performClick();
                    } else {
                        dataSaverRadio.setChecked(true);
                    }
                }
            }
        });

        goodRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirrors the data saver listener: it clicks itself when neither data saver nor
                // better is checked, and otherwise re-checks itself; the better radio is again
                // found by ID through the root view.
                if (isChecked) {
                    boolean flag = !dataSaverRadio.isChecked();
                    AppCompatRadioButton appRadiob =
                            (AppCompatRadioButton)buttonView.getRootView().findViewById(R.id.downloadSettingsBetterRadioBtn);
                    if (flag && !appRadiob.isChecked()) {
                        buttonView.performClick();
                    } else {
                        goodRadio.setChecked(true);
                    }
                }
            }
        });

        betterRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same pattern for better, checked against data saver and the good radio, which is
                // found by ID through the root view.
                if (isChecked) {
                    boolean flag = !dataSaverRadio.isChecked();
                    AppCompatRadioButton appRadiob =
                            (AppCompatRadioButton)buttonView.getRootView().findViewById(R.id.downloadSettingsGoodRadioBtn);
                    if (flag && !appRadiob.isChecked()) {
                        buttonView.performClick();
                    } else {
                        betterRadio.setChecked(true);
                    }
                }
            }
        });


        // Restores the checkbox from the saved flag. The checkbox has no change listener, so this
        // does not write anything back; saving happens only in the row click case.
        boolean downloadQualityFlag = AppPreferences.instance.isDownloadQualityOn();
        qualityCheckbox.setChecked(downloadQualityFlag);

        // Maps the stored string to a row: low to data saver, mid to good, high to better. The
        // comparison ignores case, so MID also selects good, and any other value leaves all three
        // rows unstyled and the summary text as laid out. Each restore also sends the analytics
        // attribute, because an update method reports on every activation.
        String storedQuality = AppPreferences.instance.getDownloadQuality();
        if (storedQuality.equalsIgnoreCase("low")) {
            downloadQualityValue.setText(getContext().getString(R.string.download_quality_value_dataSaver));
            updateDataSaverState(true);
        } else if (storedQuality.equalsIgnoreCase("mid")) {
            downloadQualityValue.setText(getContext().getString(R.string.download_quality_value_good));
            updateGoodState(true);
        } else if (storedQuality.equalsIgnoreCase("high")) {
            downloadQualityValue.setText(getContext().getString(R.string.download_quality_value_better));
            updateBetterState(true);
        }

    }

    /**
     * Shows or hides the quality option list, swaps the arrow pair and hides the line break while
     * open. Opening calls setStorageExpanded(false), which runs only its collapse branch and never
     * calls back here, so the two methods do not recurse into each other.
     */
    private void setQualityExpanded(boolean isExpand) {
        if (isExpand) {
            qualityExpanded = true;
            downloadArrowUp.setVisibility(View.VISIBLE);
            downloadArrow.setVisibility(View.GONE);
            qualityLineBreak.setVisibility(View.GONE);
            qualitySelectedLayout.setVisibility(View.VISIBLE);

            setStorageExpanded(false);
        } else {
            qualityExpanded = false;
            downloadArrow.setVisibility(View.VISIBLE);
            downloadArrowUp.setVisibility(View.GONE);
            qualityLineBreak.setVisibility(View.VISIBLE);
            qualitySelectedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Storage counterpart of setQualityExpanded; opening it collapses the quality section through
     * the non-recursive collapse branch.
     */
    private void setStorageExpanded(boolean isExpand) {
        if (isExpand) {
            storageExpanded = true;
            storageArrowUp.setVisibility(View.VISIBLE);
            storageArrow.setVisibility(View.GONE);
            storageLineBreak.setVisibility(View.GONE);
            storageOptionLayout.setVisibility(View.VISIBLE);

            setQualityExpanded(false);
        } else {
            storageExpanded = false;
            storageArrow.setVisibility(View.VISIBLE);
            storageArrowUp.setVisibility(View.GONE);
            storageLineBreak.setVisibility(View.VISIBLE);
            storageOptionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view ID; each case matches a row registered in onViewCreated, and any
        // other ID falls to default.
        switch (v.getId()) {
            // Inside MainLandingActivity the back press is delegated to that activity; any other
            // host is cast to PaymentViewActivity and finished. With no activity attached nothing
            // happens.
            case R.id.backButton: {
                if (getActivity() != null) {
                    if (getActivity() instanceof MainLandingActivity) {
                        ((MainLandingActivity) getActivity()).handleBackPress();
                    } else {
                        ((PaymentViewActivity)getActivity()).finish();
                    }
                    break;
                }
                break;
            }
            case R.id.downloadSettingsDownloadQuality: {
                // Toggles the section: for example, with the section closed (false) a tap passes
                // true, which opens it and collapses storage.
                boolean isExpand = !qualityExpanded;
                setQualityExpanded(isExpand);
                break;
            }
            case R.id.downloadSettingsGood: {
                // Tapping the row already selected does nothing, so no repeat save or analytics
                // event occurs. Otherwise the preference is written before the update calls,
                // because updateGoodState reads it back to build the analytics label.
                if (!goodRadio.isChecked()) {
                    StringUtils.putString(AppPreferences.instance.preferences, "download_quality", "mid");
                    downloadQualityValue.setText(getContext().getString(R.string.download_quality_value_good));
                    // The chosen row is activated first, then the other two are reset to unchecked
                    // with the regular font and default color.
                    updateGoodState(true);
                    updateDataSaverState(false);
                    updateBetterState(false);
                }
                break;
            }
            case R.id.downloadSettingsBetter: {
                // Same sequence as the good case: save high first so that updateBetterState
                // reports the new label, then activate better and reset the others.
                if (!betterRadio.isChecked()) {
                    StringUtils.putString(AppPreferences.instance.preferences, "download_quality", "high");
                    downloadQualityValue.setText(getContext().getString(R.string.download_quality_value_better));
                    updateBetterState(true);
                    updateDataSaverState(false);
                    updateGoodState(false);
                }
                break;
            }
            case R.id.downloadSettingsStorageSd: {
                // The two storage radios are kept mutually exclusive by setting both explicitly
                // here.
                storageSdRadio.setChecked(true);
                storagePhoneRadio.setChecked(false);
                break;
            }
            case R.id.downloadSettingsStoragePhone: {
                storagePhoneRadio.setChecked(true);
                storageSdRadio.setChecked(false);
                break;
            }
            case R.id.downloadSettingsDataSaver: {
                // Saves low before activating data saver, so the analytics label read inside
                // updateDataSaverState matches the new choice.
                if (!dataSaverRadio.isChecked()) {
                    StringUtils.putString(AppPreferences.instance.preferences, "download_quality", "low");
                    downloadQualityValue.setText(getContext().getString(R.string.download_quality_value_dataSaver));
                    updateDataSaverState(true);
                    updateGoodState(false);
                    updateBetterState(false);

                }
                break;
            }
            case R.id.downloadSettingsStorage: {
                // Toggles the storage section in the same way as quality, and opening it collapses
                // the quality list.
                boolean isExpand = !storageExpanded;
                setStorageExpanded(isExpand);
                break;
            }
            case R.id.downloadSettingsQualityCheckboxLayout: {
                // Flips the checkbox and stores the new value; for example, a checked box becomes
                // unchecked and false is saved.
                boolean isSelected = qualityCheckbox.isChecked();
                if (!isSelected) {
                    qualityCheckbox.setChecked(true);
                    AppPreferences.instance.setDownloadQualityEnabled(true);
                } else {
                    qualityCheckbox.setChecked(false);
                    AppPreferences.instance.setDownloadQualityEnabled(false);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Returns early when the fragment is detached, since getResources and font loading need an
     * attached activity. When active it checks the radio, applies the active color and semi-bold
     * font, and sends the label for the currently stored quality as a user attribute; when
     * inactive it unchecks the radio and applies the regular font with the theme's default color.
     */
    private void updateDataSaverState(boolean activeState) {
        if (getActivity() == null) {
            return;
        }
        if (activeState) {
            dataSaverRadio.setChecked(true);
            dataSaverText.setTextColor(getResources().getColor(R.color.switch_active_color));
            Typeface typeface = ResourcesCompat.getFont(getActivity(), R.font.muli_semi_bold);
            dataSaverText.setTypeface(typeface);
            HashMap<String, String> params = new HashMap<>();
            params.put("Download Quality", AppUtils.getQualityLabel(AppPreferences.instance.getDownloadQuality()));
            AnalyticsManager.instance.trackUserAttributes(params);
        } else {
            dataSaverRadio.setChecked(false);
            dataSaverText.setTextColor(getDefaultTextColor());
            Typeface typeface = ResourcesCompat.getFont(getActivity(), R.font.muli_regular);
            dataSaverText.setTypeface(typeface);
        }
    }

    /**
     * Same styling and analytics rules as updateDataSaverState, applied to the good row.
     */
    private void updateGoodState(boolean activeState) {
        if (getActivity() == null) {
            return;
        }
        if (activeState) {
            goodRadio.setChecked(true);
            goodText.setTextColor(getResources().getColor(R.color.switch_active_color));
            Typeface typeface = ResourcesCompat.getFont(getActivity(), R.font.muli_semi_bold);
            goodText.setTypeface(typeface);
            HashMap<String, String> params = new HashMap<>();
            params.put("Download Quality", AppUtils.getQualityLabel(AppPreferences.instance.getDownloadQuality()));
            AnalyticsManager.instance.trackUserAttributes(params);
        } else {
            goodRadio.setChecked(false);
            goodText.setTextColor(getDefaultTextColor());
            Typeface typeface = ResourcesCompat.getFont(getActivity(), R.font.muli_regular);
            goodText.setTypeface(typeface);
        }
    }

    /**
     * Same styling and analytics rules as updateDataSaverState, applied to the better row.
     */
    private void updateBetterState(boolean activeState) {
        if (getActivity() == null) {
            return;
        }
        if (activeState) {
            betterRadio.setChecked(true);
            betterText.setTextColor(getResources().getColor(R.color.switch_active_color));
            Typeface typeface = ResourcesCompat.getFont(getActivity(), R.font.muli_semi_bold);
            betterText.setTypeface(typeface);
            HashMap<String, String> params = new HashMap<>();
            params.put("Download Quality", AppUtils.getQualityLabel(AppPreferences.instance.getDownloadQuality()));
            AnalyticsManager.instance.trackUserAttributes(params);
        } else {
            betterRadio.setChecked(false);
            betterText.setTextColor(getDefaultTextColor());
            Typeface typeface = ResourcesCompat.getFont(getActivity(), R.font.muli_regular);
            betterText.setTypeface(typeface);
        }
    }

    /**
     * Returns white in night mode and black otherwise; used for every row that is not selected.
     */
    private int getDefaultTextColor() {
        if (AppPreferences.instance.isNightMode()) {
            return getResources().getColor(R.color.colorWhite);
        } else {
            return getResources().getColor(R.color.colorBlack);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stores nothing; selections and quality state are rebuilt from preferences in onViewCreated.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
