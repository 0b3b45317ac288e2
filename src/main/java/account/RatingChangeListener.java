/*
 * Adapts RatingBar change events for a RatingDialog. It forwards the label captured at
 * construction, plus the bar, the new rating and the fromUser flag, to updateRatingText.
 */
package account;

import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatTextView;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    private final RatingDialog owner;
    private final AppCompatTextView ratingLabel;

    public RatingChangeListener(RatingDialog owner, AppCompatTextView ratingLabel) {
        this.owner = owner;
        this.ratingLabel = ratingLabel;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        owner.updateRatingText(ratingLabel, ratingBar, rating, fromUser);
    }
}
