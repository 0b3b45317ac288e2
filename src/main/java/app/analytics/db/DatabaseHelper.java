/*
 * Opens the SQLite database named and versioned by a DbSchema, runs DbOperation writes and cursor
 * reads under locks, and creates or upgrades tables from the schema's statements. Each call opens
 * the database, does its work and closes it in finally, so no connection is held between calls.
 * SQLite and other exceptions are reported through ErrorReporter and not thrown; execute then
 * returns -1.
 */
package app.analytics.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.db.operations.CursorHandler;
import app.db.operations.DbOperation;
import app.log.ErrorReporter;

public final class DatabaseHelper extends SQLiteOpenHelper {

    public DbSchema schema;
    /**
     * Monitor that execute and query take inside the helper's own monitor, and that checkVersion
     * takes alone.
     */
    public Object lock;

    public DatabaseHelper(Context context, DbSchema schema) {
        super(context, ensureName(schema), null, schema.version);
        this.schema = schema;
        this.lock = new Object();
    }

    // Falls back to the default database name before the super constructor runs
    private static String ensureName(DbSchema schema) {
        // A schema whose JSON failed to load keeps a null name and falls back to "ha.db"; the call
        // sits in the super argument list because nothing else can run before super.
        if (schema.name == null) schema.name = "ha.db";
        return schema.name;
    }

    public long execute(DbOperation operation) {
        // Stays -1 when opening the database or the operation throws; otherwise it holds the
        // operation's own result, such as a row id or a count of affected rows.
        long ret = -1;
        synchronized (this) {
            synchronized (lock) {
                SQLiteDatabase database = null;
                try {
                    database = getWritableDatabase();
                    ret = operation.execute(database);
                } catch (SQLiteException e) {
                    ErrorReporter.getInstance().report(e);
                } catch (Exception e) {
                    ErrorReporter.getInstance().report(e);
                } finally {
                    if (database != null) database.close();
                }
            }
            return ret;
        }
    }

    public void checkVersion() {
        synchronized (lock) {
            SQLiteDatabase database = null;
            try {
                database = getWritableDatabase();
                // Opening a writable database makes SQLiteOpenHelper run onCreate or onUpgrade as
                // needed, so the schema is applied when the manager is built.
                getWritableDatabase().getVersion();
            } catch (SQLiteException e) {
                ErrorReporter.getInstance().report(e);
            } catch (Exception e) {
                ErrorReporter.getInstance().report(e);
            } finally {
                if (database != null) database.close();
            }
        }
    }

    public void query(String selectStatement, CursorHandler handler) {
        synchronized (this) {
            synchronized (lock) {
                SQLiteDatabase database = null;
                Cursor cursor = null;
                try {
                    // The cursor is only valid inside handler.handle; it and the database are
                    // closed right after, so the handler must copy out what it needs.
                    database = getReadableDatabase();
                    cursor = database.rawQuery(selectStatement, null);
                    handler.handle(cursor);
                } catch (SQLiteException e) {
                    ErrorReporter.getInstance().report(e);
                } catch (Exception e) {
                    ErrorReporter.getInstance().report(e);
                } finally {
                    if (cursor != null) cursor.close();
                    if (database != null) database.close();
                }
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Each create statement runs on its own; a failing one is reported and the rest still run.
        ArrayList<String> queries = schema.getCreateStatements();
        for (String query : queries) {
            try {
                database.execSQL(query);
            } catch (Exception e) {
                ErrorReporter.getInstance().report(e);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // For example, going from version 1 to 3 runs every upgrade statement whose version is
        // above 1, each on its own, reporting failures and going on.
        if (oldVersion < newVersion) {
            ArrayList<String> queries = schema.getUpgradeStatements(oldVersion);
            for (String query : queries) {
                try {
                    database.execSQL(query);
                } catch (Exception e) {
                    ErrorReporter.getInstance().report(e);
                }
            }
        }
    }
}
