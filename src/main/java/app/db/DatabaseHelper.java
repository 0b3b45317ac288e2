/*
 * Opens the app's SQLite database through SQLiteOpenHelper, taking its name and version from a
 * SchemaLoader and building or upgrading it from that loader's SQL. Writes and queries each open
 * the database, run a caller-supplied operation or reader, close the database and return a result
 * even on failure, with exceptions passed to ErrorLogger. Both take this object's monitor and then
 * lock, in that order.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Iterator;

import app.db.ops.DbOperation;
import app.db.ops.RowReader;

public final class DatabaseHelper extends SQLiteOpenHelper {

    public SchemaLoader schema;
    
    /**
     * Second monitor, held inside the object's own monitor by writes and queries, and held alone
     * by openDatabase.
     */
    public Object lock;

    public DatabaseHelper(Context context, SchemaLoader schema) {
        // nameOf must be static because it runs before schema is assigned, and it writes the
        // default name back into the schema.
        super(context, nameOf(schema), null, schema.version);
        this.schema = schema;
        this.lock = new Object();
    }

    // Falls back to the default file name when the schema gives none.
    private static String nameOf(SchemaLoader schema) {
        if (schema.dbName == null) {
            schema.dbName = "data-db.sqlite";
        }
        return schema.dbName;
    }

    /**
     * Returns the operation's result, or -1 when opening the database or the operation throws, and
     * closes the database either way.
     */
    public synchronized long executeWrite(DbOperation operation) {
        synchronized (this.lock) {
            SQLiteDatabase database = null;
            long result = -1L;
            try {
                database = this.getWritableDatabase();
                result = operation.execute(database);
            } catch (SQLiteException e) {
                ErrorLogger.getInstance().logError(e);
            } catch (Exception e) {
                ErrorLogger.getInstance().logError(e);
            } finally {
                if (database != null)
                    database.close();
            }

            return result;
        }
    }

    public RowReader runQuery(String sql, RowReader reader) {
        return runQuery(sql, null, reader);
    }

    /** As above, with the values of the statement's ? placeholders. */
    public RowReader runQuery(String sql, String[] args, RowReader reader) {
        // Returns the reader it was given in every case, including when the query or the read
        // throws.
        synchronized (this) {
            synchronized (this.lock) {
                SQLiteDatabase database = null;
                Cursor cursor = null;
                try {
                    database = this.getReadableDatabase();
                    cursor = database.rawQuery(sql, args);
                    reader.read(cursor);
                } catch (SQLiteException e) {
                    ErrorLogger.getInstance().logError(e);
                } catch (Exception e) {
                    ErrorLogger.getInstance().logError(e);
                } finally {
                    // The cursor is closed before its database and only after reader.read returns,
                    // so the reader must not keep the cursor.
                    if (cursor != null)
                        cursor.close();
                    if (database != null)
                        database.close();
                }
                return reader;
            }
        }

    }

    /**
     * Calling this makes SQLiteOpenHelper run onCreate or onUpgrade now, before any read or write.
     */
    public void openDatabase() {
        synchronized (this.lock) {
            SQLiteDatabase database = null;
            try {
                database = this.getWritableDatabase();
                // SQLiteOpenHelper hands back its cached open database on the second call, so
                // closing database also closes versionCheck.
                SQLiteDatabase versionCheck = this.getWritableDatabase();
                versionCheck.getVersion();
            } catch (SQLiteException e) {
                ErrorLogger.getInstance().logError(e);
            } catch (Exception e) {
                ErrorLogger.getInstance().logError(e);
            } finally {
                if (database != null)
                    database.close();
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Runs each create statement in schema order; a failing statement goes to ErrorLogger and
        // the rest still run.
        ArrayList statements = this.schema.getCreateSql();
        Iterator iterator = statements.iterator();
        while (iterator.hasNext()) {
            String statement = (String)iterator.next();
            try {
                database.execSQL(statement);
            } catch (Exception e) {
                ErrorLogger.getInstance().logError(e);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (oldVersion < newVersion) {
            // Only statements whose version exceeds oldVersion run: moving from 2 to 4 runs the
            // version 3 and 4 entries.
            ArrayList statements = this.schema.getUpgradeSql(oldVersion);
            Iterator iterator = statements.iterator();

            while (iterator.hasNext()) {
                String statement = (String)iterator.next();
                try {
                    database.execSQL(statement);
                } catch (Exception e) {
                    ErrorLogger.getInstance().logError(e);
                }
            }
        }
    }
}
