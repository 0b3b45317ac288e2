/*
 * Forwards keyboard editor actions from the search field to SearchFragment.onSearchEditorAction
 * and returns its result, so the fragment decides whether the action is consumed.
 */
package app.search;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

   private final SearchFragment fragment;

   public SearchEditorActionListener(SearchFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      return this.fragment.onSearchEditorAction(view, actionId, event);
   }
}
