/*
 * Serves as the VideoQualityDialog DismissCallback set by VideoQualityClickListener. onDismissed
 * calls showBitrateSettings with the settings Dialog and Context captured at construction, which
 * dismisses that dialog, applies the saved bitrate and resumes playback.
 */
package app.player;

import android.app.Dialog;
import android.content.Context;

import app.player.dialog.VideoQualityDialog;

public final class QualitySelectionCallback implements VideoQualityDialog.DismissCallback {
    private final VideoQualityClickListener owner;
    private final Dialog dialog;
    private final Context context;

    public QualitySelectionCallback(VideoQualityClickListener listener, Dialog qualityDialog, Context context) {
        this.owner = listener;
        this.dialog = qualityDialog;
        this.context = context;
    }

    @Override // app.player.dialog.VideoQualityDialog.DismissCallback
    public final void onDismissed() {
        this.owner.showBitrateSettings(this.dialog, this.context);
    }
}
