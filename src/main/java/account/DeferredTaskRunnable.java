/*
 * Runnable that holds a SignInFragment and an ImagePagerAdapter and, when run, calls
 * advanceCarousel with that adapter.
 */
package account;

import app.profile.adapters.ImagePagerAdapter;

public final class DeferredTaskRunnable implements Runnable {
    private final SignInFragment owner;
    private final ImagePagerAdapter task;

    public DeferredTaskRunnable(SignInFragment owner, ImagePagerAdapter task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        owner.advanceCarousel(task);
    }
}
