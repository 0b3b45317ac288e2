/*
 * Implements PlayerViewCallback by swapping the normal controls for a centre overlay during
 * gestures and back again afterwards. Each show*Overlay method hides the resume/restart layout,
 * the control bar and the lock button, then shows the controller and fills in the centre info.
 * showControls restores those views and hides the centre, volume and brightness panels. Every
 * method reads playerLayout from PlaybackManager, so that layout must be set before these calls.
 */
package app.player.view;

import android.view.View;
import android.view.animation.AnimationUtils;

import app.player.PlaybackManager;
import app.player.callbacks.PlayerViewCallback;
import app.player.strings.IdRes2;
import app.player.strings.PlayerStrings;

public class OverlayDisplay implements PlayerViewCallback {
    public final VideoControllerView controls;

    public OverlayDisplay(VideoControllerView videoControllerView) {
        this.controls = videoControllerView;
    }

    public void showControls() {
        PlaybackManager.getInstance().playerLayout.getResumeRestartLayout().setVisibility(View.VISIBLE);
        controls.findViewById(IdRes2.rlVideoControls).setVisibility(View.VISIBLE);
        controls.getTvLockUnlock().setVisibility(View.VISIBLE);
        // When the centre text is missing, the control bar comes back but the overlay panels stay
        // as they were.
        if(controls.centerInfoText == null) {
            return;
        }
        controls.centerInfoText.startAnimation(AnimationUtils.loadAnimation(controls.getContext(), android.R.anim.fade_out));
        controls.findViewById(IdRes2.layoutCenterInfo).setVisibility(View.GONE);
        controls.findViewById(IdRes2.volume_slider_container).setVisibility(View.GONE);
        controls.findViewById(IdRes2.brightness_slider_container).setVisibility(View.GONE);
    }

    public void showBrightnessOverlay(int brightnessPercent) {
        PlaybackManager.getInstance().playerLayout.getResumeRestartLayout().setVisibility(View.INVISIBLE);
        controls.findViewById(IdRes2.rlVideoControls).setVisibility(View.INVISIBLE);
        controls.getTvLockUnlock().setVisibility(View.INVISIBLE);
        controls.centerInfoIcon.setVisibility(View.VISIBLE);
        controls.show();
        controls.getContext().getString(PlayerStrings.brightness_changing, brightnessPercent);
        String icon = controls.iconForLevel(brightnessPercent);
        // The third argument is 2 here and 1 in showVolumeOverlay, which also passes no icon.
        controls.showCenterInfo(brightnessPercent,icon,2);
    }

    public void showVolumeOverlay(int volumePercent, int direction) {
        PlaybackManager.getInstance().playerLayout.getResumeRestartLayout().setVisibility(View.INVISIBLE);
        controls.findViewById(IdRes2.rlVideoControls).setVisibility(View.INVISIBLE);
        controls.getTvLockUnlock().setVisibility(View.INVISIBLE);
        controls.centerInfoIcon.setVisibility(View.VISIBLE);
        controls.show();
        controls.getContext().getString(PlayerStrings.volume_changing, volumePercent);
        controls.showCenterInfo(volumePercent,"",1);
    }

    public void showSeekOverlay(boolean seekFinished, long seekTo, boolean forward) {
        PlaybackManager.getInstance().playerLayout.getResumeRestartLayout().setVisibility(View.INVISIBLE);
        controls.findViewById(IdRes2.rlVideoControls).setVisibility(View.INVISIBLE);
        controls.getTvLockUnlock().setVisibility(View.INVISIBLE);
        controls.centerInfoIcon.setVisibility(View.GONE);
        controls.show();
        // Only the final call of a gesture commits the position through controls.seekTo. Earlier
        // calls just preview the target time.
        if(seekFinished){
            controls.seekTo(seekTo);
        }
        if(controls.centerInfoText == null) {
            return;
        }

        if(controls.centerErrorText.getVisibility() == View.VISIBLE) {
            controls.centerErrorText.setVisibility(View.GONE);
        }
        controls.findViewById(IdRes2.layoutCenterInfo).setVisibility(View.VISIBLE);
        CharSequence totalTime = controls.formatTime(seekTo);
        // The sign gives the direction, and the time shown is the target, not the offset. Example:
        // a forward target of 01:30 reads "01:30 [+01:30 ]".
        String strTime = ((forward) ? "+" : "-") + totalTime + " ]";
        // A zero or empty time is shown alone, without brackets.
        if (totalTime.toString().equals("00:00") || totalTime.toString().equals("")) {
            controls.centerInfoText.setText(totalTime);
        } else {
            // Exactly at the end, the sign is dropped and the text reads like "05:00 [05:00".
            if(seekTo == PlaybackManager.getInstance().player.getDuration()){
                controls.centerInfoText.setText(String.format("%s [%s", totalTime, totalTime));
            }else {
                controls.centerInfoText.setText(String.format("%s [%s", totalTime, strTime));
            }
        }

    }


}
