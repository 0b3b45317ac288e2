/*
 * Deletes the table rows that match a where clause with no bound arguments and returns how many
 * were removed; a null clause removes every row.
 */
package app.db.ops;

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
        return database.delete(table, whereClause, null);
    }
}
