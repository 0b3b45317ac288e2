/*
 * Holds the title, message and date TextViews of one inbox row so they are looked up only once per
 * view.
 */
package app.push;

import android.widget.TextView;

public class InboxViewHolder extends b.i.a.a.c_2.c_3 {
    public TextView titleView, messageView, dateView;
}
