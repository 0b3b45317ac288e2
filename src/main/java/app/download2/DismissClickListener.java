/*
 * Stateless click listener whose onClick does nothing, shared through the single INSTANCE.
 */
package app.download2;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public static final DismissClickListener INSTANCE = new DismissClickListener();

    private DismissClickListener() {
    }
    @Override
    public final void onClick(View view) {

    }
}
