/*
 * Deletes rows from a named table that match a raw where clause, without bound arguments.
 */
package app.db.operations;

import android.database.sqlite.SQLiteDatabase;

public class DeleteOperation extends DbOperation {
    public String table;
    public String whereClause;

    public DeleteOperation(String table, String whereClause) {
        this.table = table;
        this.whereClause = whereClause;
    }

    @Override
    public long execute(SQLiteDatabase database) {
        // Returns the count of deleted rows as reported by SQLiteDatabase.delete.
        return database.delete(table, whereClause, null);
    }
}
