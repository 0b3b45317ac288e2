/*
 * Hosts the player fragment in a fixed orientation. If the tutorial flag is unset, it first starts
 * the tutorial screen and attaches the fragment only when that screen returns with request code
 * 111. For offline downloads it reads playback settings from the "player_mandatory_params" bundle.
 * For non-local, non-DRM videos, onStop rewrites the file's first 512 bytes in place with a key
 * from the download id, and the next onStart restores them. onStop then reports the current
 * encrypted flag for the download to two status services when a user is logged in.
 */
package com.ixtania.movies.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import com.ixtania.movies.R;
import com.ixtania.movies.StringKey;
import com.ixtania.movies.controller.AppPreferences;
import com.ixtania.movies.controller.AppStringManager;
import com.ixtania.movies.controller.AppUtils;
import com.ixtania.movies.sync.EncryptionStatusClient;
import com.ixtania.movies.sync.EncryptionStatusReporter;
import com.ixtania.movies.model.UserInfoModel;
import com.ixtania.movies.model.VideoPlayingType;
import com.ixtania.movies.presentation.player.PlayerFragment;
import com.ixtania.movies.util.Logger;
import com.ixtania.movies.util.download.CryptoUtil;

import java.io.File;
import java.io.RandomAccessFile;

public class VideoPlayerActivity extends BaseActivity {
    private static final String TAG = VideoPlayerActivity.class.getSimpleName();
    private boolean showAd = false;
    /**
     * Only this many leading bytes of the file are transformed; the rest stays as written.
     */
    private final int bufferSize = 512;
    /**
     * Set true only after onStop rewrites the header and set false after onStart restores it. It
     * starts false, so the first onStart of an instance skips decryption.
     */
    private boolean isFileEncrypted = false;
    /**
     * Taken from the extras; when true, onStop leaves the file untouched.
     */
    private boolean isEncrypted;
    private PlayerFragment playerFragment;
    private String videoPath;
    private final int playerRequestCode = 111;
    private String contentId;
    private String downloadId;
    /**
     * True for offline content that is not DRM, and it gates the header rewrite in both onStart
     * and onStop.
     */
    private boolean needsDecryption;
    private VideoPlayingType videoType;

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        return false;
    }

    @Override
    public final void onPlayerEvent() {
        if (playerFragment != null) {
            playerFragment.handleEvent(PlayerFragment.PlayerEvent.CLOSE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 111 is the tutorial started from onCreate. On return, with any result code, the
        // fragment is built from the same parameters bundle.
        if (111 == requestCode) {
            Bundle bundle = getIntent().getExtras().getBundle("player_mandatory_params");
            playerFragment = new PlayerFragment();
            playerFragment.setArguments(bundle);
            // The fragment is retained across configuration changes instead of being recreated.
            playerFragment.setRetainInstance(true);
            getSupportFragmentManager().a().b(R.id.fl_video_player, playerFragment).e();
            return;
        }
        // For code 1111, a pending permission request in the fragment is resumed; otherwise a
        // denial toast is shown. This path needs playerFragment to be set already.
        if (requestCode == 1111) {
            if (playerFragment.hasPendingPermission()) {
                playerFragment.handlePermissionGranted();
                return;
            }
            Toast.makeText(this, AppStringManager.getInstance().getString(StringKey.PERMISSION_DENIE), 0).show();
        }
    }

    @Override
    public void onBackPressed() {
        // While the player is locked, back is ignored. Otherwise the fragment gets its back
        // callback before the base class handles it.
        if (!playerFragment.isLocked) {
            playerFragment.onBackPressed();
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(0);
        setContentView(R.layout.activity_video_player);
        // If the bundle is absent, the offline fields keep their defaults and the fragment
        // receives null arguments.
        Bundle extras = getIntent().getExtras().getBundle("player_mandatory_params");
        if (extras != null && extras.getBoolean("is_offline_content")) {
            // DRM downloads are never rewritten here, because needsDecryption is false for them.
            this.needsDecryption = !extras.getBoolean("is_offline_drm_content");
            this.videoPath = extras.getString("video_url");
            this.showAd = extras.getBoolean("ShowAd");
            this.contentId = extras.getString("content_id");
            this.downloadId = extras.getString("download_id");
            this.isEncrypted = extras.getBoolean("is_encrypted");
            this.videoType = (VideoPlayingType) extras.getSerializable("video_type");
        }
        // Once the tutorial has been shown, the fragment is attached at once; otherwise its
        // creation waits for onActivityResult.
        if (AppPreferences.getInstance().preferences.getBoolean("player_tutorial_display", false)) {
            this.playerFragment = new PlayerFragment();
            this.playerFragment.setArguments(extras);
            getSupportFragmentManager().a().b(R.id.fl_video_player, this.playerFragment).d();
            return;
        }
        startActivityForResult(new Intent(this, VideoPlayHelpActivity.class), 111);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // This instance is not reused: it finishes and the new intent is started through the
        // context held by AppState.
        finish();
        AppState.getInstance().context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        try {
            // Runs only for non-local videos that need it, and only after an onStop of this
            // instance has marked the header encrypted, for example when the user leaves and then
            // returns.
            if (this.videoType != null && this.videoType != VideoPlayingType.LOCAL_VIDEO && this.needsDecryption && this.isFileEncrypted) {
                try (RandomAccessFile randomAccessFile = new RandomAccessFile(new File(this.videoPath), "rw")) {
                    int bytedRead;
                    byte[] iv = new byte[this.bufferSize];
                    randomAccessFile.seek(0);
                    // The read count is only logged; the full 512-byte buffer is written back in
                    // all cases.
                    bytedRead = randomAccessFile.read(iv);
                    // Only paths containing ".mp4" are transformed; other files get their own
                    // bytes written back, and the flag still changes.
                    if (this.videoPath.contains(".mp4")) {
                        iv = CryptoUtil.decrypt(CryptoUtil.getKey(this.downloadId), iv);
                    }
                    Logger.info(TAG, "*************** Data Decryption SUCCESS. Decrypted Data : " + CryptoUtil.bytesToHex(iv) + " bytedRead :" + bytedRead);
                    randomAccessFile.seek(0);
                    // The restored header overwrites offset 0 in place.
                    randomAccessFile.write(iv);
                    this.isFileEncrypted = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.info(TAG, "*************** Data Decryption FAILED : " + e.getMessage());
                }
            }
        } catch (Exception ignored) {
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Encryption runs on each stop when these conditions hold, pairing with the decryption in
        // onStart.
        if (!this.isEncrypted && this.needsDecryption && this.videoType != null && this.videoType != VideoPlayingType.LOCAL_VIDEO) {
            Logger.info(TAG, "Encrpting File");
            try (RandomAccessFile randomAccessFile = new RandomAccessFile(new File(this.videoPath), "rw")) {
                int bytedRead;
                byte[] iv = new byte[this.bufferSize];
                randomAccessFile.seek(0);
                bytedRead = randomAccessFile.read(iv);
                if (this.videoPath.contains(".mp4")) {
                    iv = CryptoUtil.encrypt(CryptoUtil.getKey(this.downloadId), iv);
                }
                Logger.info(TAG, "*************** Data Encryption SUCCESS. Encrypted Data : " + iv + " bytedRead : " + bytedRead);
                randomAccessFile.seek(0);
                randomAccessFile.write(iv);
                // Setting this flag is what allows the next onStart to undo the rewrite.
                this.isFileEncrypted = true;
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the flag keeps its previous value, and that value is what gets
                // reported below.
                Logger.info(TAG, "*************** Data encryption FAILED : " + e.getMessage());
            }
        }
        AppUtils.getInstance();
        // The report is sent on each stop for a logged-in user, whether or not a rewrite took
        // place.
        if (AppUtils.isUserLoggedIn()) {
            Logger.info(TAG, "Updating encryption status");
            UserInfoModel userInfoModel = AppUtils.getInstance().userInfo;
            if (userInfoModel != null) {
                new EncryptionStatusClient();
                // Both services get the same download id, flag and user id.
                EncryptionStatusClient.updateEncryptionStatus(getApplicationContext(), this.downloadId, this.isFileEncrypted, userInfoModel.getUserId());
                new EncryptionStatusReporter();
                EncryptionStatusReporter.updateEncryptionStatus(getApplicationContext(), this.downloadId, this.isFileEncrypted, userInfoModel.getUserId());
            }
        }
    }
}
