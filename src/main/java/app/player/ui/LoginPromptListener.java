package app.player.ui;

import androidx.appcompat.app.AlertDialog;

import app.dialog.DialogHelper;

/**
 * Content that needs an account, for a user signed out: Ok opens the login screen.
 */
public class LoginPromptListener implements DialogHelper.DialogListener {
    private final VideoPlayerFragment fragment;

    public LoginPromptListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive(AlertDialog dialog) {
        VideoPlayerFragment.openLoginForCast(fragment);
    }

    @Override
    public void onNegative(AlertDialog dialog) {
    }
}
