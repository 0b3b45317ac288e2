package app.player.listener;

/**
 * Told the answer to BaseActivity.requestPermissions: whether it was granted, the request code,
 * and whether a denial should lead to the app's settings page.
 */
public interface PlaybackListener {

    void onPermissionResult(boolean granted, int requestCode, boolean openSettings);
}
