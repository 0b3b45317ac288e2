/*
 * A Spinner that also reports calls to setSelection(int) to a separately stored listener, even
 * when the position is unchanged. The listener receives null for the parent and view and 0 for the
 * id, so it can rely only on the position.
 */
package com.ixtania.movies.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.Spinner;

public class IxtaniaSpinner extends Spinner {

    public IxtaniaSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    AdapterView.OnItemSelectedListener onItemSelectedListener;

    public void setOnItemSelectedEvenIfUnchangedListener(
            AdapterView.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public void setSelection(int position) {
        // super runs first, so the spinner already shows the new position when the listener is
        // called.
        super.setSelection(position);

        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(null, null, position, 0);
        }
    }
}
