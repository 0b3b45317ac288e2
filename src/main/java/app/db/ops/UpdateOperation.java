/*
 * Sets the table rows that match a where clause with no bound arguments to the values the caller
 * puts in the ContentValues, and returns the number of rows changed. A null clause updates every
 * row.
 */
package app.db.ops;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class UpdateOperation extends DbOperation {

    public String table;
    public String whereClause;
    public ContentValues values;

    public UpdateOperation(String table, String whereClause) {
        this.values = new ContentValues();
        this.table = table;
        this.whereClause = whereClause;
    }

    @Override
    public long execute(SQLiteDatabase database) {
        return database.update(table, values, whereClause, null);
    }
}
