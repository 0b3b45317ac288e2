/*
 * Inserts one row into a table; callers put the columns into the public values map before execute
 * runs.
 */
package app.db.operations;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class InsertOperation extends DbOperation {
    public String table;
    public ContentValues values;

    public InsertOperation(String table) {
        this.table = table;
        this.values = new ContentValues();
    }

    @Override
    public long execute(SQLiteDatabase database) {
        // The result is the new row id, or -1 when SQLiteDatabase.insert fails.
        return database.insert(table, null, this.values);
    }
}
