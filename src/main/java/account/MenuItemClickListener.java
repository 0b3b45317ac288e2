/*
 * Popup menu listener that returns SignInFragment.onPopupMenuItemClick's result, which tells the
 * menu whether the click was consumed.
 */
package account;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    private final SignInFragment owner;

    public MenuItemClickListener(SignInFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return owner.onPopupMenuItemClick(item);
    }
}
