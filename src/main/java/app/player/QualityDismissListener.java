/*
 * Routes a dialog dismissal to VideoQualityClickListener.onQualityDialogDismissed with the
 * captured Context. VideoQualityClickListener attaches this to the quality dialog it shows, so
 * closing that dialog can resume playback.
 */
package app.player;

import android.content.Context;
import android.content.DialogInterface;

public final class QualityDismissListener implements DialogInterface.OnDismissListener {
    private final VideoQualityClickListener owner;
    private final Context qualityDialog;

    public QualityDismissListener(VideoQualityClickListener listener, Context context) {
        this.owner = listener;
        this.qualityDialog = context;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.owner.onQualityDialogDismissed(this.qualityDialog, dialogInterface);
    }
}
