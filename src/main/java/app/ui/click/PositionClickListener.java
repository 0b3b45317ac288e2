/*
 * Ties a fixed list position to a click handler: each click passes the clicked view and the
 * position given at construction to the callback, and nothing happens when the callback is null.
 */
package app.ui.click;

import android.view.View;

public class PositionClickListener implements View.OnClickListener {

  public int position;
  public ClickCallback callback;

  public PositionClickListener(int position, ClickCallback callback) {
    this.position = position;
    this.callback = callback;
  }

  @Override public void onClick(View view) {
    if (callback != null) {
      callback.onItemClick(view, position);
    }
  }

  public interface ClickCallback {
    void onItemClick(View view, int position);
  }
}
