/*
 * Defines the callback that receives a query's result cursor so it can read rows from it.
 */
package app.db.operations;

import android.database.Cursor;

public abstract class CursorHandler {
    public abstract void handle(Cursor cursor);
}
