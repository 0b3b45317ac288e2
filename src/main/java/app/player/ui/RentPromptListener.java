package app.player.ui;

import androidx.appcompat.app.AlertDialog;

import app.dialog.DialogHelper;

/**
 * The preview-end prompt offering rent: Rent opens the rent page, Later leaves playback paused.
 */
public class RentPromptListener implements DialogHelper.DialogListener {
    private final VideoPlayerFragment fragment;

    public RentPromptListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive(AlertDialog dialog) {
        VideoPlayerFragment.launchRent(fragment);
    }

    @Override
    public void onNegative(AlertDialog dialog) {
    }
}
