/*
 * When a SubtitleSettingDialog signals dismissal through its DismissListener, this calls
 * PlaybackManager.resumePlayback with the Context captured at construction.
 */
package app.player;

import android.content.Context;

import app.subtitle.ui.SubtitleSettingDialog;

public final class PlaybackResumeCallback implements SubtitleSettingDialog.DismissListener {
    private final PlaybackManager owner;
    private final Context activity;

    public PlaybackResumeCallback(PlaybackManager playbackManager, Context context) {
        this.owner = playbackManager;
        this.activity = context;
    }

    @Override // app.subtitle.ui.SubtitleSettingDialog.DismissListener
    public final void onDismissed() {
        this.owner.resumePlayback(this.activity);
    }
}
