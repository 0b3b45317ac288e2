package app.db;

import android.content.Context;

import app.db.ops.DbOperation;
import app.db.ops.RowReader;

/**
 * Both entry points lock this instance, so writes and queries made through one manager never
 * overlap.
 */
public final class DatabaseManager {

    public DatabaseHelper helper;

    public static DatabaseManager instance;

    public DatabaseManager(Context context) {
        this.helper = new DatabaseHelper(context, new SchemaLoader(context));
        // Forces the schema to be created or upgraded at construction.
        this.helper.openDatabase();
    }

    public synchronized long execute(DbOperation operation) {
        return this.helper.executeWrite(operation);
    }

    public RowReader query(String sql, RowReader reader) {
        synchronized (this) {
            this.helper.runQuery(sql, reader);
        }
        return reader;
    }
}
