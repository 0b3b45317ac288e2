/*
 * Click listener for the notification icon that forwards the click to the fragment's onInboxClick,
 * which opens the inbox.
 */
package app.home.tabs;

import android.view.View;

public final class InboxClickListener implements View.OnClickListener {
    private final HomeSectionFragment fragment;

    public InboxClickListener(HomeSectionFragment homeSectionFragment) {
        this.fragment = homeSectionFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onInboxClick(view);
    }
}
