/*
 * Callback that reads rows from a cursor supplied by a query.
 */
package app.db.ops;

import android.database.Cursor;

public abstract class RowReader {
    public abstract void read(Cursor cursor);
}
