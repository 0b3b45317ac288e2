/*
 * Turns drags on the player into volume, brightness or seek steps and reports each one to the
 * callback, cast to OverlayDisplay. onTouch records the start point on ACTION_DOWN, sorts each
 * ACTION_MOVE by its slope and its side of the screen, and on ACTION_UP finishes a seek and
 * restores the controls. gestureMode keeps one gesture per touch sequence: once a drag is used for
 * one kind, the others are ignored until the next ACTION_DOWN clears it.
 */
package app.orientation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import b.e.b.c.O;
import b.e.b.c.Z;
import app.player.PlaybackManager;
import app.player.callbacks.PlayerViewCallback;
import app.player.callbacks.TrackProvider;
import app.player.view.OverlayDisplay;

public class TouchGestureHandler implements View.OnTouchListener {
    public final PlayerViewCallback callback;
    // 0: none, 1: volume, 2: brightness, 3: seek
    public int gestureMode = 0;
    /**
     * A value of -1 in downX or lastY means no touch is in progress, which makes dx and dy zero.
     */
    public float downX = -1, downY, lastY = -1;
    /**
     * brightnessPending stays true until the first brightness step seeds the window value. While
     * gesturesEnabled is false, onTouch only hides the side sheet and returns false.
     */
    public boolean brightnessPending = true, gesturesEnabled = true;
    public int screenSize;
    public final Context context;
    public int maxVolume;
    /**
     * A float, so fractional drag steps add up between moves. It is reloaded from the stream on
     * each ACTION_DOWN.
     */
    public float startVolume;
    public AudioManager audioManager;
    public final TrackProvider playerProvider;
    /**
     * One object reused on every seekOnSwipe call. It is passed to timeline.a, and its field a is
     * then read as whether seeking is allowed.
     */
    public final Z.b_2 playbackState;

    public TouchGestureHandler(Context context, PlayerViewCallback callback, @NonNull TrackProvider playerViewCallback) {
        this.context = context;
        this.callback = callback;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        playerProvider = playerViewCallback;
        playbackState = new Z.b_2();
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Top index of the music stream. A drag spanning the whole screenSize changes the volume
        // by this many steps.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Turns a horizontal drag in centimetres into a millisecond offset and passes the target to
     * showSeekOverlay, which commits it only when seekFinished is true. touchCount divides the
     * step.
     */
    public final void seekOnSwipe(int touchCount, float swipeDistance, boolean seekFinished) {
        if (touchCount == 0) {
            touchCount = 1;
        }
        // Drags under 1 cm return early, so a jitter neither claims seek mode nor updates the
        // overlay.
        if (Math.abs(swipeDistance) < 1.0f) {
            return;
        }
        O player = playerProvider.getTracks();
        Z timeline = player == null ? null : player.i();
        boolean seekAvailable = timeline != null && !timeline.c();
        if (seekAvailable) {
            timeline.a(player.e(), playbackState);
            seekAvailable = playbackState.a;
        }
        // Only a fresh gesture or one already seeking can seek, so a drag that began as volume or
        // brightness never turns into a seek.
        if (seekAvailable && (gestureMode == 0 || gestureMode == 3)) {
            gestureMode = 3;
            player = playerProvider.getTracks();
            long currentDuration = player.getDuration();
            long currentPosition = player.getCurrentPosition();

            // The offset grows with the fourth power of distance: 3000 ms plus 600000 × (d/8)^4.
            // Example: d = 4 gives +40500 ms with touchCount 1 or +20250 ms with touchCount 2, and
            // d = -4 gives -40500 ms.
            double v = Math.pow(swipeDistance / 8, 4) * 600000;
            int seekAmount = (int) ((3000 + v) * Math.signum(swipeDistance) / touchCount);

            // Example: at 10000 of 30000 ms, an offset of +40500 is cut to +20000 and an offset of
            // -40500 to -10000.
            if (seekAmount > 0 && currentPosition + seekAmount > currentDuration) {
                // we reach the end of the video
                seekAmount = (int) (currentDuration - currentPosition);
            }
            if (seekAmount < 0 && currentPosition + seekAmount < 0) {
                // we reached the start of the video
                seekAmount = (int) -currentPosition;
            }

            if (currentDuration > 0) {
                long seekTo = currentPosition + seekAmount;
                if (callback != null) {
                    ((OverlayDisplay) callback).showSeekOverlay(seekFinished, seekTo, seekAmount > 0);
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (PlaybackManager.getInstance().playerLayout != null) {
            PlaybackManager.getInstance().playerLayout.setControlsVisibility(View.GONE);
        }

        if (!gesturesEnabled) {
            return false;
        }
        // read screen dimensions
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        // Measured once, so later rotations keep the first value.
        if (screenSize == 0) {
            screenSize = Math.min(metrics.widthPixels, metrics.heightPixels);
        }

        // dy is measured from the last accepted vertical step and dx from downX. When dx is 0, a
        // nonzero dy makes tan infinite, which counts as vertical. A dy of 0 makes tan NaN, which
        // fails the > 2 test and goes to seek.
        float dy = downX != -1 && lastY != -1 ? event.getRawY() - lastY : 0;
        float dx = downX != -1 && lastY != -1 ? event.getRawX() - downX : 0;
        float tan = Math.abs(dy / dx);
        float totalDeltaXInCm = (event.getRawX() - downX) / metrics.xdpi * 2.54f;
        // This is vertical drift in inches, since there is no 2.54 factor, and it raises the
        // divisor passed to seekOnSwipe. Example: 1 inch gives max(1, 2 × 1.5) = 3, which cuts
        // each seek step to a third.
        float amplitudeCm = Math.abs(downY - event.getRawY()) / metrics.xdpi;
        float swipeTouchCountMultiplier = Math.max(1.0f, 2 * (0.5f + amplitudeCm));

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each touch starts with no gesture and takes the current stream volume as its
                // base.
                gestureMode = 0;
                downX = event.getRawX();
                this.startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                downY = lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (gestureMode == 3) {
                    seekOnSwipe(Math.round(swipeTouchCountMultiplier), totalDeltaXInCm, true);
                }
                if (gestureMode != 0 && callback != null) {
                    ((OverlayDisplay) callback).showControls();
                }
                downX = lastY = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move more than twice as tall as it is wide, outside an active seek, is a
                // volume or brightness step. Anything else goes to seekOnSwipe.
                if (gestureMode != 3 && tan > 2.0f) {
                    // Steps under 5% of screenSize return without moving the reference point, so
                    // slow motion builds up until it crosses the threshold, which is 54 px on a
                    // 1080 px side.
                    if (Math.abs(dy / screenSize) < 0.05)
                        return false;
                    downX = event.getRawX();
                    lastY = event.getRawY();

                    // With integer math on a screen 1080 px wide, x above 617 is volume, x below
                    // 462 is brightness, and the strip between does nothing.
                    final boolean isRightSide = (int) downX > metrics.widthPixels * 4 / 7;

                    //Now check volume or brightness
                    if (isRightSide) {
                        if (gestureMode == 0 || gestureMode == 1) {
                            int before = (int) this.startVolume;

                            gestureMode = 1;
                            // the stored volume stays unclamped, only the applied value is clamped
                            float volumeDelta = -(dy / screenSize * maxVolume);
                            startVolume += volumeDelta;
                            int change = (int) Math.min(Math.max(startVolume, 0.0f), maxVolume);
                            if (volumeDelta != 0.0f) {
                                int volumeDirection = (change > before ? +1 : -1);
                                // The level is set silently first. If the stream reads back a
                                // different level, it is set again with FLAG_SHOW_UI so the system
                                // volume panel appears.
                                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, change, 0);

                                int baseVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                if (change != baseVolume) {
                                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, change, AudioManager.FLAG_SHOW_UI);
                                }

                                gestureMode = 1;
                                // Example: 8 of 15 gives 53 by integer division.
                                int volPercent = (change * 100) / maxVolume;
                                volumeDirection = (baseVolume == 0 ? 0 : volumeDirection);

                                if (callback != null)
                                    ((OverlayDisplay) callback).showVolumeOverlay(volPercent, volumeDirection);
                            }
                        }
                    }

                    if ((int) downX < metrics.widthPixels * 3 / 7) {
                        if (gestureMode == 0 || gestureMode == 2) {
                            float brightness_delta = 0.0f;
                            gestureMode = 2;
                            // Runs on the first brightness step only. An unset window value of -1
                            // starts at 0.6, and when the system is not in automatic mode, an
                            // unset window takes the system level divided by 255.
                            if (brightnessPending) {
                                if (context instanceof Activity) {
                                    Activity activity = (Activity) context;
                                    WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
                                    float brightness = attr.screenBrightness;
                                    if (brightness == -1.0f)
                                        brightness = 0.6f;
                                    try {
                                        if (Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                                            // Without permission to write settings the system stays automatic; the window still starts from the default
                                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(activity))
                                                Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL); // manual mode to allow a modification by hand of the brightness
                                        } else if (brightness == 0.6f) // if window brightness never to be set it will be egal to 0.6f
                                            brightness = (float) Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255;
                                    } catch (Settings.SettingNotFoundException e) {
                                        e.printStackTrace();
                                    }

                                    attr.screenBrightness = brightness;
                                    activity.getWindow().setAttributes(attr);
                                    brightnessPending = false;
                                }
                            }

                            gestureMode = 2;
                            // The fraction of screenSize moved, with upward drags brightening.
                            // Example: dy = -54 on 1080 adds 0.05.
                            brightness_delta += -dy / screenSize;
                            if (context instanceof Activity) {
                                Activity activity = (Activity) context;
                                WindowManager.LayoutParams layout = activity.getWindow().getAttributes();
                                float newBrightness;
                                layout.screenBrightness += brightness_delta;
                                // Kept within 0.01..1.0, so the window never reaches the negative
                                // value that means no override.
                                layout.screenBrightness = newBrightness = Math.min(Math.max(layout.screenBrightness, 0.01f), 1.0f);
                                activity.getWindow().setAttributes(layout);

                                int rounded = Math.round(newBrightness * 100);

                                if (callback != null) {
                                    ((OverlayDisplay) callback).showBrightnessOverlay(rounded);
                                }
                            }


                        }
                    }
                } else {
                    seekOnSwipe(Math.round(swipeTouchCountMultiplier), totalDeltaXInCm, false);
                }
                break;
        }
        // The event is consumed only once a gesture is chosen, so plain taps stay unconsumed.
        return gestureMode != 0;
    }
}
