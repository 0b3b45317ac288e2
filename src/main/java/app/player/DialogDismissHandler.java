/*
 * Bridges a dialog's dismiss event to PlaybackManager.onLanguageDialogDismissed, supplying the
 * SubtitleLanguageDialog and Context captured at construction along with the DialogInterface that
 * was dismissed.
 */
package app.player;

import android.content.Context;
import android.content.DialogInterface;

import app.player.dialog.SubtitleLanguageDialog;

public final class DialogDismissHandler implements DialogInterface.OnDismissListener {
    private final PlaybackManager owner;
    /**
     * The field list holds the SubtitleLanguageDialog and the field dialog holds the Context;
     * onDismiss passes them in that order.
     */
    private final SubtitleLanguageDialog list;
    private final Context dialog;

    public DialogDismissHandler(PlaybackManager playbackManager, SubtitleLanguageDialog subtitleLanguageDialog, Context context) {
        this.owner = playbackManager;
        this.list = subtitleLanguageDialog;
        this.dialog = context;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.owner.onLanguageDialogDismissed(this.list, this.dialog, dialogInterface);
    }
}
