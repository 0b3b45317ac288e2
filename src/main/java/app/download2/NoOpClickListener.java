/*
 * Click listener whose onClick does nothing; every view that uses it shares the single INSTANCE.
 */
package app.download2;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    private NoOpClickListener() {
    }
    @Override
    public final void onClick(View view) {

    }
}
