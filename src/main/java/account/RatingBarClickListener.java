/*
 * Click listener tied to one RatingBar; a click calls RatingDialog.onRatingChanged with that bar
 * and the clicked view.
 */
package account;

import android.view.View;
import android.widget.RatingBar;

public final class RatingBarClickListener implements View.OnClickListener {
    private final RatingDialog owner;
    private final RatingBar ratingBar;

    public RatingBarClickListener(RatingDialog owner, RatingBar ratingBar) {
        this.owner = owner;
        this.ratingBar = ratingBar;
    }

    @Override
    public final void onClick(View view) {
        owner.onRatingChanged(ratingBar, view);
    }
}
