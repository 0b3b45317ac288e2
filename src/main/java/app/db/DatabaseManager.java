package app.db;

import android.content.Context;

import app.db.ops.DbOperation;
import app.db.ops.DeleteOperation;
import app.db.ops.InsertOperation;
import app.db.ops.UpdateOperation;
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

    /** Returns the new row id, or -1. */
    public long insert(InsertOperation operation) {
        return execute(operation);
    }

    /** Returns the number of rows changed, or -1. */
    public long update(UpdateOperation operation) {
        return execute(operation);
    }

    /** Returns the number of rows removed, or -1. */
    public long delete(DeleteOperation operation) {
        return execute(operation);
    }

    public RowReader query(String sql, RowReader reader) {
        return query(sql, null, reader);
    }

    /** A query whose ? placeholders take the given values. */
    public RowReader query(String sql, String[] args, RowReader reader) {
        synchronized (this) {
            this.helper.runQuery(sql, args, reader);
        }
        return reader;
    }
}
