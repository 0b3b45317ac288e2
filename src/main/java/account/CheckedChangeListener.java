/*
 * Forwards every checked-state change of a compound button to
 * SubscriptionFragment.onHistoryToggled, passing the button and the new state unchanged.
 */
package account;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final SubscriptionFragment owner;

    public CheckedChangeListener(SubscriptionFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        owner.onHistoryToggled(button, checked);
    }
}
