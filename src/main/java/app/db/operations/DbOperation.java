/*
 * Base for database write operations, each running against a database and returning a numeric
 * result.
 */
package app.db.operations;

import android.database.sqlite.SQLiteDatabase;

public abstract class DbOperation {
    public abstract long execute(SQLiteDatabase database);
}
