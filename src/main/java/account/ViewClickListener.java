/*
 * Click listener that passes the clicked view to RatingDialog.onCancelClicked.
 */
package account;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    private final RatingDialog owner;

    public ViewClickListener(RatingDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.onCancelClicked(view);
    }
}
