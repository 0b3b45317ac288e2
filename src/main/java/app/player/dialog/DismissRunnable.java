/*
 * Runnable that VideoQualityDialog.updateCheckmarks posts with a 300 ms delay; when it runs, it
 * fires the dialog's dismiss callback and then closes the dialog.
 */
package app.player.dialog;

public final class DismissRunnable implements Runnable {
    private final VideoQualityDialog dialog;

    public DismissRunnable(VideoQualityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.notifyAndDismiss();
    }
}
