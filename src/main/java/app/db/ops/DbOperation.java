/*
 * A database write run by DatabaseHelper.execute that returns a numeric result.
 */
package app.db.ops;

import android.database.sqlite.SQLiteDatabase;

public abstract class DbOperation {
    public abstract long execute(SQLiteDatabase database);
}
