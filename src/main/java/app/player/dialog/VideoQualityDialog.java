/*
 * Bottom sheet of video quality rows. A tap saves a quality label and bitrate to VideoPrefs,
 * restyles the rows to mark the saved one, and closes the sheet after 300 ms through
 * DismissRunnable and the DismissCallback. The constructor sets none of the public fields;
 * context, qualityLayout and callback must be assigned before the dialog is shown and a row is
 * tapped, because onCreate, updateCheckmarks and notifyAndDismiss use them directly.
 */
package app.player.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import app.player.prefs.VideoPrefs;
import app.player.strings.ColorResources;
import app.player.strings.IdRes2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class VideoQualityDialog extends BottomSheetDialog {

    public Context context;
    public ArrayList<String> qualities;
    public LinkedHashMap<String, Integer> qualityMap;
    public DismissCallback callback;
    public LinearLayout qualityLayout;

    public interface DismissCallback {
        void onDismissed();
    }

    public VideoQualityDialog(@NonNull Context context) {
        super(context, 0);
    }

    public void notifyAndDismiss() {
        // The callback is invoked before dismiss, so the listener runs while the dialog is still
        // showing.
        callback.onDismissed(); dismiss();
    }

    /**
     * The view argument is ignored. Prefs are written before updateCheckmarks because that method
     * reads the saved quality back to pick the highlighted row.
     */
    public void selectAutoQuality(Context cntx, View v) {
        VideoPrefs.getInstance(cntx).setVideoQuality("Auto");
        VideoPrefs.getInstance(cntx).setVideoBitrate(0);
        this.updateCheckmarks(qualityLayout);
    }

    public void selectQuality(Context cntx, String title, int param, View view) {
        VideoPrefs.getInstance(cntx).setVideoQuality(title);
        VideoPrefs.getInstance(cntx).setVideoBitrate(param);
        updateCheckmarks(qualityLayout);
    }

    /**
     * Skips child 0 and restyles every later child, each of which must contain the bitrateText and
     * ivCheck views. The saved quality is compared with each row's label ignoring case, so a saved
     * "Auto" highlights a row labeled "auto".
     */
    public final void updateCheckmarks(LinearLayout layout) {
        int count = layout.getChildCount();
        Log.d("childCount ", "= " + count);

        for (int j = 1; j < count; j++) {
            View child = layout.getChildAt(j);
            AppCompatTextView bitrateText = child.findViewById(IdRes2.bitrateText);
            ImageView ivCheck = child.findViewById(IdRes2.ivCheck);

            // default
            bitrateText.setTextColor(context.getResources().getColor(ColorResources.check_sign_color));
            // Every row is first reset to hidden, so at most the rows whose label matches end up
            // showing a check.
            ivCheck.setVisibility(View.INVISIBLE);

            if (VideoPrefs.getInstance(context).getVideoQuality().equalsIgnoreCase(bitrateText.getText().toString())) {
                bitrateText.setTextColor(context.getResources().getColor(ColorResources.check_sign_color));
                ivCheck.setVisibility(View.VISIBLE);
                child.setBackgroundColor(context.getResources().getColor(ColorResources.popupSelectionBgColor));
            } else {
                bitrateText.setTextColor(context.getResources().getColor(ColorResources.bottom_sheet_button_text));
                ivCheck.setVisibility(View.INVISIBLE);
                child.setBackgroundColor(context.getResources().getColor(ColorResources.colorWhite));
            }
        }

        // Notify the callback and dismiss after a short delay
        new Handler().postDelayed(new DismissRunnable(this), 300);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes inflated inside its file's root; it moves from there into this sheet.
        ((ViewGroup) this.qualityLayout.getParent()).removeView(this.qualityLayout);
        setContentView(this.qualityLayout);

        // Looks up the layout by id again within the sheet's content and replaces the field, so
        // later calls to updateCheckmarks use that view.
        qualityLayout = findViewById(IdRes2.video_quality_lay);
        int orientation = context.getResources().getConfiguration().orientation;
        // The layout's parent only exists after setContentView, which is why the behavior is
        // looked up here.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View)this.qualityLayout.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setFitToContents(true);

        if(this.getWindow() != null){
            // Same 350 dp width as the subtitle sheet; for example, at a density of 3.0 this
            // becomes 1050 px.
            getWindow().setLayout((int)(350 * getContext().getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.MATCH_PARENT);
        }

    }
}
