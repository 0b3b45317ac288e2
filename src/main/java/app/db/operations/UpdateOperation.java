/*
 * Updates the rows of a table that match a raw where clause, using the columns put into values;
 * callers fill values after construction and before execute.
 */
package app.db.operations;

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
        // Returns the number of changed rows; with no bound arguments, the where clause must carry
        // its values inline.
        return database.update(table, values, whereClause, null);
    }
}
