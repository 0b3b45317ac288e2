/*
 * Relays focus changes of the search field to SearchFragment.onSearchFocusChange, which clears or
 * restores the field's hint.
 */
package app.search;

import android.view.View;

public final class SearchFocusListener implements View.OnFocusChangeListener {

   private final SearchFragment fragment;

   public SearchFocusListener(SearchFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      this.fragment.onSearchFocusChange(view, hasFocus);
   }
}
