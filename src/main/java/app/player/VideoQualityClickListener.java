/*
 * Drives the quality picker opened from a settings dialog. A click marks the shared flag, scans
 * the current track information for a qualifying entry, and collects bitrate strings from the
 * manager's track provider. It buckets them into four labels, fills a VideoQualityDialog with an
 * Auto row plus one row per label, then dismisses the settings dialog. The dialog's
 * DismissCallback (a QualitySelectionCallback) leads to showBitrateSettings, which applies the
 * stored bitrate and resumes playback; its dismiss listener (a QualityDismissListener) leads to
 * onQualityDialogDismissed, which only resumes playback.
 */
package app.player;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import app.player.ui.VideoPlayerFragment;
import com.ixtania.movies.R;
import app.player.callbacks.StateQuery;
import app.player.prefs.TrackSelectionHelper;
import app.player.prefs.VideoPrefs;
import app.player.dialog.AutoQualityListener;
import app.player.dialog.QualityClickListener;
import app.player.dialog.VideoQualityDialog;

import b.e.b.c.n.n;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class VideoQualityClickListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;
    /**
     * Shared by reference with whoever built this listener. onClick sets element 0 to true, so a
     * dismiss listener reading the same array, such as VideoQualityDismissListener, can tell this
     * dismissal apart.
     */
    public final boolean[] owner;
    public final PlaybackManager owner2;

    public VideoQualityClickListener(PlaybackManager playbackManager, boolean[] flags, Context context, Dialog dialog) {
        this.owner2 = playbackManager;
        this.owner = flags;
        this.context = context;
        this.dialog = dialog;
    }

    public void showBitrateSettings(Dialog dialog, Context context) {
        dialog.dismiss();
        // The bitrate goes to the singleton's trackHelper, while the resume steps below use
        // owner2.
        TrackSelectionHelper trackHelper = PlaybackManager.getInstance().trackHelper;
        VideoPrefs prefs = VideoPrefs.getInstance(context);
        // Apply the bitrate stored in the video quality preferences
        prefs.prefs = prefs.context.getSharedPreferences("video_quality", 0);
        // A missing key yields 0L, so selectBitrate receives "0"; a stored 1200000 arrives as
        // "1200000".
        trackHelper.selectBitrate(String.valueOf(prefs.prefs.getLong("bitrate", 0L)));
        // Playback resumes only when a controller exists. The manager is reattached first only
        // when a state exists and is inactive, which needs the context to be a FragmentActivity.
        if (this.owner2.playbackController != null) {
            if (PlaybackManager.getPlaybackState(this.owner2) != null && !PlaybackManager.getPlaybackState(this.owner2).isActive()) {
                this.owner2.attachToActivity((FragmentActivity) context);
            }
            this.owner2.playbackController.setPlaying(true);
        }
        // The fragment is given the saved label from VideoPrefs, not the bitrate, and only when a
        // state query exists.
        if (PlaybackManager.getStateQuery(this.owner2) != null) {
            StateQuery stateQuery = PlaybackManager.getStateQuery(this.owner2);
            String quality = VideoPrefs.getInstance(context).getVideoQuality();
            ((VideoPlayerFragment) stateQuery).trackVideoQuality(quality);
        }
        n.a("onItemSelected = ", "setting");
    }

    /**
     * Runs from QualityDismissListener. It repeats the reattach-and-play steps of
     * showBitrateSettings but applies no bitrate and notifies no fragment.
     */
    public void onQualityDialogDismissed(Context context, DialogInterface dialogInterface) {
        if (this.owner2.playbackController != null) {
            if (PlaybackManager.getPlaybackState(this.owner2) != null && !PlaybackManager.getPlaybackState(this.owner2).isActive()) {
                this.owner2.attachToActivity((FragmentActivity) context);
            }
            this.owner2.playbackController.setPlaying(true);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Set before anything else, so the flag is already true when this.dialog is dismissed at
        // the end of the click.
        this.owner[0] = true;
        b.e.b.c.k.j.a_2 trackInfo = PlaybackManager.getTrackSource(this.owner2).c;
        boolean hasVideo = false;
        if (trackInfo != null) {
            // Look for a renderer of type 2 that has at least one track group
            for (int index = 0; index < trackInfo.a; index++) {
                if (trackInfo.c[index].b != 0 && trackInfo.b_4[index] == 2) {
                    hasVideo = true;
                    break;
                }
            }
        }
        // With no match, or with null trackInfo, the quality dialog is never built.
        if (hasVideo) {
            b.e.b.c.k.j.a_2 currentInfo;
            ArrayList<String> bitrates;
            // bitrates stays null unless the selector, track source, track provider and current
            // track information are all present; otherwise it is the provider's option list for
            // that information.
            if (PlaybackManager.getSelector(this.owner2) != null && PlaybackManager.getTrackSource(this.owner2) != null
                    && PlaybackManager.getTrackProvider(this.owner2) != null
                    && (currentInfo = PlaybackManager.getTrackSource(this.owner2).c) != null) {
                Log.d("Player", "Bitrates in video are: \n " + PlaybackManager.getTrackProvider(this.owner2).getBitrateOptions(currentInfo));
                bitrates = PlaybackManager.getTrackProvider(this.owner2).getBitrateOptions(currentInfo);
            } else {
                bitrates = null;
            }
            VideoQualityDialog qualityDialog = new VideoQualityDialog(this.context);
            Context dialogContext = this.context;
            Dialog settingsDialog = this.dialog;
            QualitySelectionCallback callback = new QualitySelectionCallback(this, settingsDialog, dialogContext);
            qualityDialog.context = dialogContext;
            qualityDialog.qualities = bitrates;
            // A LinkedHashMap keeps insertion order, so label rows appear in the order the labels
            // are first met in the bitrate list, not in a fixed quality order.
            qualityDialog.qualityMap = new LinkedHashMap<>();
            // The callback carries this listener, the settings dialog and the context, which is
            // how the dialog's DismissCallback ends in showBitrateSettings.
            qualityDialog.callback = callback;
            new BottomSheetDialog(dialogContext, 0);
            // All rows, including Auto, are added to this video_quality_lay container from the
            // inflated video_quality_setting layout.
            qualityDialog.qualityLayout = (LinearLayout) LayoutInflater.from(qualityDialog.context).inflate(R.layout.video_quality_setting, null)
                    .findViewById(R.id.video_quality_lay);
            // Group the available bitrates into quality labels, keeping the first bitrate of each
            for (int index = 0; index < qualityDialog.qualities.size(); index++) {
                try {
                    // Bucket edges are 1 to 950000 Data Saver, 950001 to 2200000 Good, 2200001 to
                    // 3500000 Better, and above 3500000 Best; zero or negative values match none.
                    // A string that is not an int, including any value above 2147483647, throws
                    // inside the try and is skipped. Example: 800000, 2000000, 1200000, 5000000
                    // gives Data Saver 800000, Good 2000000 and Best 5000000, with no Better.
                    int parseInt = Integer.parseInt(qualityDialog.qualities.get(index));
                    Log.d("bandWidth", "getNewBitrateText: " + parseInt);
                    if (parseInt > 0 && parseInt <= 950000) {
                        if (!qualityDialog.qualityMap.containsKey("Data Saver")) {
                            qualityDialog.qualityMap.put("Data Saver", parseInt);
                        }
                        Log.d("bandWidth", "Data Saver " + parseInt);
                    }
                    if (parseInt > 950000 && parseInt <= 2200000) {
                        if (!qualityDialog.qualityMap.containsKey("Good")) {
                            qualityDialog.qualityMap.put("Good", parseInt);
                        }
                        Log.d("bandWidth", "Good " + parseInt);
                    }
                    if (parseInt > 2200000 && parseInt <= 3500000) {
                        if (!qualityDialog.qualityMap.containsKey("Better")) {
                            qualityDialog.qualityMap.put("Better", parseInt);
                        }
                        Log.d("bandWidth", "Better " + parseInt);
                    }
                    if (parseInt > 3500000) {
                        if (!qualityDialog.qualityMap.containsKey("Best")) {
                            qualityDialog.qualityMap.put("Best", parseInt);
                        }
                        Log.d("bandWidth", "Best " + parseInt);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The Auto row is always added before any label row, and its AutoQualityListener gets
            // the dialog and context but no bitrate.
            View autoView = LayoutInflater.from(dialogContext).inflate(R.layout.video_bitrate_view, null, false);
            TextView autoText = (AppCompatTextView) autoView.findViewById(R.id.bitrateText);
            ImageView autoCheck = (ImageView) autoView.findViewById(R.id.ivCheck);
            autoText.setText("Auto");
            qualityDialog.qualityLayout.addView(autoView);
            autoView.setOnClickListener(new AutoQualityListener(qualityDialog, dialogContext));
            // selected records whether any label row matched the saved quality; after the loop it
            // decides whether Auto is highlighted.
            boolean selected = false;
            for (Map.Entry<String, Integer> entry : qualityDialog.qualityMap.entrySet()) {
                View itemView = LayoutInflater.from(dialogContext).inflate(R.layout.video_bitrate_view, null, false);
                TextView itemText = (AppCompatTextView) itemView.findViewById(R.id.bitrateText);
                ImageView itemCheck = (ImageView) itemView.findViewById(R.id.ivCheck);
                String label = String.valueOf(entry.getKey());
                int intValue = entry.getValue().intValue();
                Log.d("bitrate = ", "str = " + label + " rate = " + intValue);
                itemText.setText(label);
                // Each label row's listener carries the label and the first bitrate seen in its
                // bucket, for example Good with 2000000 in the example above.
                itemView.setOnClickListener(new QualityClickListener(qualityDialog, dialogContext, label, intValue));
                // The comparison ignores case, so a saved "good" highlights the Good row. The
                // labels are distinct map keys, so at most one row matches. 0 passed to
                // setVisibility is View.VISIBLE.
                if (VideoPrefs.getInstance(dialogContext).getVideoQuality().equalsIgnoreCase(label)) {
                    itemText.setTextColor(dialogContext.getResources().getColor(R.color.check_sign_color));
                    itemCheck.setVisibility(0);
                    itemView.setBackgroundColor(dialogContext.getResources().getColor(R.color.popupSelectionBgColor));
                    selected = true;
                }
                qualityDialog.qualityLayout.addView(itemView);
            }
            // Highlight "Auto" when no saved quality matches
            if (!selected) {
                // A saved value that matches no built label, such as "Auto", or "Better" when no
                // bitrate fell in that range, reaches this highlight.
                autoText.setTextColor(dialogContext.getResources().getColor(R.color.check_sign_color));
                autoView.setBackgroundColor(qualityDialog.context.getResources().getColor(R.color.popupSelectionBgColor));
                autoCheck.setVisibility(0);
            }
            // The dismiss listener is attached after show(); a dismissal then calls
            // onQualityDialogDismissed with this listener's context.
            qualityDialog.show();
            Context dismissContext = this.context;
            qualityDialog.setOnDismissListener(new QualityDismissListener(this, dismissContext));
        }
        // The settings dialog is dismissed on every click path, including when no qualifying track
        // was found.
        this.dialog.dismiss();
    }
}
