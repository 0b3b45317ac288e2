/*
 * Posted by the fragment with a five-second delay; after onDestroy the wave view is null, so the
 * null check turns a late run into a no-op.
 */
package app.home.tabs;

public class WavyAnimationTask implements Runnable {
    public final HomeSectionFragment fragment;

    public WavyAnimationTask(HomeSectionFragment homeSectionFragment) {
        this.fragment = homeSectionFragment;
    }

    // Stops the wave animation if it is still running.
    @Override
    public void run() {
        if (HomeSectionFragment.getWavyView(this.fragment) != null && HomeSectionFragment.getWavyView(this.fragment).isWaveRunning()) {
            HomeSectionFragment.getWavyView(this.fragment).stopWave();
        }
    }
}
