/*
 * Pre-draw hook that waits until the given layout has been laid out before starting an animator,
 * so the animator can read the final positions.
 */
package app.home.listeners;

import android.animation.Animator;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.ixtania.movies.home.MainLandingActivity;

public class LayoutAnimationListener implements ViewTreeObserver.OnPreDrawListener {
    public final RelativeLayout layout;
    public final Animator animator;

    public LayoutAnimationListener(MainLandingActivity mainLandingActivity, RelativeLayout relativeLayout, Animator animator) {
        this.layout = relativeLayout;
        this.animator = animator;
    }

    // Starts the animation once, on the first draw after layout.
    @Override
    public boolean onPreDraw() {
        this.layout.getViewTreeObserver().removeOnPreDrawListener(this);
        // Reads the targets' current, post-layout values as the animation's end values.
        this.animator.setupEndValues();
        this.animator.start();
        // Returning false cancels this draw pass, so the next frame is drawn with the animation
        // already started.
        return false;
    }
}
