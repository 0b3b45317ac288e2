/*
 * Holds a process-wide DatabaseHelper built from the asset schema and forwards writes and queries
 * to it under its own monitor, so calls through one manager run one at a time. The constructor
 * opens the database once, which applies any schema changes.
 */
package app.analytics.db;

import android.content.Context;

import app.db.operations.CursorHandler;
import app.db.operations.DbOperation;

public final class DatabaseManager {

    public DatabaseHelper helper;
    public static DatabaseManager instance;

    public DatabaseManager(Context context) {
        helper = new DatabaseHelper(context, new DbSchema(context));
        helper.checkVersion();
    }

    public long execute(DbOperation operation) {
        synchronized (this) {
            return helper.execute(operation);
        }
    }

    public void query(String statement, CursorHandler handler) {
        synchronized (this) {
            helper.query(statement, handler);
        }
    }
}
