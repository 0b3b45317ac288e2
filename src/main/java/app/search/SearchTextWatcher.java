/*
 * Shows the clear button and divider while the search field holds text and hides them when it is
 * empty. Once the text is at least three characters, it starts a search on each change. Fragment
 * fields are null-checked because onDestroyView clears some of them.
 */
package app.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class SearchTextWatcher implements TextWatcher {

    public final SearchFragment fragment;

    public SearchTextWatcher(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if ((fragment.searchEditText != null && fragment.searchEditText.getText() != null) && (!fragment.searchEditText.getText().toString().equals(""))) {
            if (fragment.clearButton != null && fragment.verticalLine != null) {
                fragment.clearButton.setVisibility(View.VISIBLE);
                fragment.verticalLine.setVisibility(View.VISIBLE);
            }
            // Example: typing "bat" searches at the third character, and each later edit searches
            // again, including deleting back from "batm" to "bat". Going down to "ba" stops
            // searching but keeps the clear button visible.
            if (charSequence.length() >= 3) {
                fragment.performSearch(charSequence.toString());
            }
        } else {
            if (fragment.clearButton != null && fragment.verticalLine != null) {
                fragment.clearButton.setVisibility(View.GONE);
                fragment.verticalLine.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
