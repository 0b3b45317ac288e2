/*
 * Forwards a click to PlaybackManager.handleSettingsClick, together with the flag array, Context
 * and Dialog captured at construction and the clicked view.
 */
package app.player;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
    private final PlaybackManager owner;
    /**
     * The array is held by reference, so writes the handler makes to it are visible to every other
     * holder of the same array.
     */
    private final boolean[] settings;
    private final Context parent;
    private final Dialog qualities;

    public SettingsClickListener(PlaybackManager playbackManager, boolean[] flags, Context context, Dialog dialog) {
        this.owner = playbackManager;
        this.settings = flags;
        this.parent = context;
        this.qualities = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.handleSettingsClick(this.settings, this.parent, this.qualities, view);
    }
}
