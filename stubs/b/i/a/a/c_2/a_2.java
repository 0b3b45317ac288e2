// Stand-in for the engagement SDK's inbox add-on (outside SDK, obfuscated shape the app calls): the
// adapter an app supplies to draw inbox rows from the inbox cursor.
package b.i.a.a.c_2;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 {
    /** onItemClicked: true when the app handled the click itself. */
    public abstract boolean a(View view, Context context);

    /** newView */
    public abstract View a(Context context, Cursor cursor, ViewGroup parent, LayoutInflater inflater);

    /** getViewHolder */
    public abstract c_3 a(View view);

    /** bindData */
    public abstract void a(c_3 holder, Context context, Cursor cursor);
}
