package app.player.ui;

import androidx.appcompat.app.AlertDialog;

import app.dialog.DialogHelper;

/**
 * The preview-end prompt offering a subscription: Subscribe opens the plans, Later leaves playback paused.
 */
public class SubscribePromptListener implements DialogHelper.DialogListener {
    private final VideoPlayerFragment fragment;

    public SubscribePromptListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive(AlertDialog dialog) {
        VideoPlayerFragment.launchSubscribe(fragment);
    }

    @Override
    public void onNegative(AlertDialog dialog) {
    }
}
