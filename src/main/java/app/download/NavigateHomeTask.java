/*
 * Runnable that calls openHome on the held fragment, and enqueueDownload posts it with a delay.
 */
package app.download;

public final class NavigateHomeTask implements Runnable {
  private final BaseDownloadFragment fragment;

  public NavigateHomeTask(BaseDownloadFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    fragment.openHome();
  }
}
