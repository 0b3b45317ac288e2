/*
 * On each global layout pass, if the tracked view's y is 0, sets the drag layout's firstTime flag
 * and converts the main frame height to dp; a height above 0 and at most 65 makes the activity
 * maximize the player with this view. The activity must be a MainLandingActivity, since it is cast
 * to one.
 */
package app.player.drag;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import app.dialog.AppUtils;

import com.ixtania.movies.draggable.DragLayout;
import com.ixtania.movies.home.MainLandingActivity;

public class MaximizeOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DragLayout dragLayout;
    public final View view;
    public final Activity activity;

    public MaximizeOnLayoutListener(DragLayout dragLayout, View view, Activity activity) {
        this.dragLayout = dragLayout;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (view.getY() == 0) {
            dragLayout.firstTime = true;

            float playerHeight = AppUtils.pxToDp(dragLayout.getContext(), (float) dragLayout.mainFrame.getHeight());

            // A player only a few dp high is treated as collapsed and gets maximized
            if (playerHeight <= 65 && playerHeight > 0) {
                ((MainLandingActivity) activity).maximizePlayer(view);
            }
        }
    }
}
