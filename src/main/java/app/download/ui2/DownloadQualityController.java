/*
 * Handles the download-quality bottom sheet: flipping the auto-download checkbox, recording a low,
 * mid or high choice, and reacting when the sheet closes. Each select method writes the
 * "download_quality" preference, shows that option's check mark, reports the stored quality label
 * to analytics and then dismisses the sheet. The public view fields and the weak listener must be
 * assigned by the caller before these methods run.
 */
package app.download.ui2;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.analytics2.AnalyticsManager;
import app.dialog.AppUtils;
import app.download.BaseDownloadFragment;
import app.prefs.AppPreferences;
import app.util.StringUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixtania.movies.customviews.IconTextView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class DownloadQualityController {
    public interface DismissListener {
    }

    /**
     * Held weakly so the controller does not keep the listening fragment alive; the field itself
     * must still be non-null when onDialogDismissed runs.
     */
    public WeakReference<DismissListener> listener;
    public AppCompatCheckBox autoCheckBox;
    public IconTextView lowCheck;
    public IconTextView midCheck;
    public IconTextView highCheck;

    /**
     * Asks the referenced fragment for storage permission after the sheet closes; nothing happens
     * once the referent has been collected, and a non-null referent must be a BaseDownloadFragment
     * or the cast throws.
     */
    public void onDialogDismissed(DialogInterface dialog) {
        if (listener.get() != null) {
            BaseDownloadFragment f = (BaseDownloadFragment) listener.get();
            f.requestStoragePermission();
        }
    }

    /**
     * Sets the checkbox to the opposite of its current state and saves the same value, so the UI
     * and the preference stay equal, for example checked becomes unchecked and false is saved.
     */
    public void toggleAutoDownload(View view) {
        if (!autoCheckBox.isChecked()) {
            autoCheckBox.setChecked(true);
            AppPreferences.instance.setDownloadQualityEnabled(true);
        } else {
            autoCheckBox.setChecked(false);
            AppPreferences.instance.setDownloadQualityEnabled(false);
        }
    }

    public void selectLowQuality(BottomSheetDialog dialog, View view) {
        StringUtils.managePreference(AppPreferences.instance.preferences, "download_quality", "low");
        lowCheck.setVisibility(View.VISIBLE);
        HashMap<String, String> userAttr = new HashMap<>();
        // The label is taken from the preference read back after the write, so analytics reports
        // what was actually stored.
        userAttr.put("Download Quality", AppUtils.getQualityLabel(AppPreferences.instance.getDownloadQuality()));
        AnalyticsManager.INSTANCE.trackUserAttributes(userAttr);

        // Dismissal comes last so the preference and analytics updates finish before any dismiss
        // listener attached to the sheet runs.
        dialog.dismiss();
    }

    public void selectMidQuality(BottomSheetDialog dialog, View view) {
        StringUtils.managePreference(AppPreferences.instance.preferences, "download_quality", "mid");
        midCheck.setVisibility(View.VISIBLE);
        HashMap<String, String> userAttr = new HashMap<>();
        userAttr.put("Download Quality", AppUtils.getQualityLabel(AppPreferences.instance.getDownloadQuality()));
        AnalyticsManager.INSTANCE.trackUserAttributes(userAttr);

        dialog.dismiss();
    }

    public void selectHighQuality(BottomSheetDialog dialog, View view) {
        StringUtils.managePreference(AppPreferences.instance.preferences, "download_quality", "high");
        highCheck.setVisibility(View.VISIBLE);
        HashMap<String, String> userAttr = new HashMap<>();
        userAttr.put("Download Quality", AppUtils.getQualityLabel(AppPreferences.instance.getDownloadQuality()));
        AnalyticsManager.INSTANCE.trackUserAttributes(userAttr);

        dialog.dismiss();
    }
}
