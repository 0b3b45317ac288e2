/*
 * On click, toggles play/pause through the controller and keeps the controls shown for 3000 ms.
 */
package app.player.view;

import android.view.View;

public class ShowControlsClickListener implements View.OnClickListener {
    public final VideoControllerView controls;
    public ShowControlsClickListener(VideoControllerView videoControllerView) {
        this.controls = videoControllerView;
    }

    @Override
    public void onClick(View view) {
        controls.togglePlayPauseState();
        controls.showControllerWithTimeout(3000);
    }
}
