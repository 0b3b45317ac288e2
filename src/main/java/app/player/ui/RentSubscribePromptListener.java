package app.player.ui;

import androidx.appcompat.app.AlertDialog;

import app.dialog.DialogHelper;

/**
 * The preview-end prompt offering both: Subscribe opens the plans, Rent the rent page.
 */
public class RentSubscribePromptListener implements DialogHelper.DialogListener {
    private final VideoPlayerFragment fragment;

    public RentSubscribePromptListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive(AlertDialog dialog) {
        VideoPlayerFragment.launchSubscribe(fragment);
    }

    @Override
    public void onNegative(AlertDialog dialog) {
        VideoPlayerFragment.launchRent(fragment);
    }
}
