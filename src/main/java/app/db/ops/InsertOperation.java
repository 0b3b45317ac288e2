/*
 * Inserts one row made from the values the caller puts in the ContentValues, returning the new row
 * id, or -1 when SQLite rejects the insert.
 */
package app.db.ops;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class InsertOperation extends DbOperation {

    public String table;
    public ContentValues values;

    public InsertOperation(String table) {
        this.values = new ContentValues();
        this.table = table;
    }

    @Override
    public long execute(SQLiteDatabase database) {
        return database.insert(table, null, values);
    }
}
