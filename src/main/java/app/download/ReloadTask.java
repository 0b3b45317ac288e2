/*
 * Runnable that calls hideNavigationBar on the held MovieDetailFragment when it runs.
 */
package app.download;

public final class ReloadTask implements Runnable {
  private final MovieDetailFragment host;

  public ReloadTask(MovieDetailFragment host) {
    this.host = host;
  }

  @Override
  public final void run() {
    host.hideNavigationBar();
  }
}
