/*
 * Checks that DatabaseManager, built on the Robolectric application, creates the users and
 * downloads tables with the columns their readers expect. It then runs insert, update, query and
 * delete operations on one users row. Reader is the RowReader passed to each query: it records a
 * "missing <column>" entry for every absent column, and a single-column Reader also collects that
 * column from every row. An empty values list therefore means every column exists, and for a
 * single-column Reader it also means there are no rows.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.db.ops.DeleteOperation;
import app.db.ops.InsertOperation;
import app.db.ops.RowReader;
import app.db.ops.UpdateOperation;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    /** Collects one column of every row, or the missing columns of the first row's table. */
    static class Reader extends RowReader {
        final String[] columns;
        final List<String> values = new ArrayList<>();

        Reader(String... columns) {
            this.columns = columns;
        }

        /**
         * Columns are checked before any row is read, so the check works on an empty result too.
         * getColumnIndex returns -1 for a column the result lacks.
         */
        @Override
        public void read(Cursor cursor) {
            for (String column : columns) {
                if (cursor.getColumnIndex(column) < 0) {
                    values.add("missing " + column);
                }
            }
            // Rows are only walked for a single-column reader. For a multi-column reader the loop
            // never runs.
            while (columns.length == 1 && cursor.moveToNext()) {
                values.add(cursor.getString(cursor.getColumnIndex(columns[0])));
            }
        }
    }

    @Test
    public void schemaAssetCreatesTablesAndUserRowsRoundTrip() {
        DatabaseManager db = new DatabaseManager(RuntimeEnvironment.getApplication());

        // The columns that UserDao and the download rows (DownloadItem) read.
        Reader users = new Reader("userId", "ixtaniaId", "session_id", "firstName", "lastName", "emailID", "mobile",
                "photoUrl", "loginType", "loggedIn");
        Reader downloads = new Reader("downloadid", "ixtaniaId", "contentId", "contentName", "contentType",
                "contentImageURL", "contentImagePath", "contentURL", "contentPath", "contentSubtitleURL",
                "contentSubtitlePath", "expiry", "userExpiry", "drmType", "drmToken", "tvShowId", "tvShowName",
                "tvShowImageURL", "tvShowImagePath", "tvShowSeasonNumber", "tvShowEpisodeNumber",
                "lastPlayedDuration", "skipInfo", "status", "downloaded");
        db.query("select * from users", users);
        db.query("select * from downloads", downloads);
        // Empty lists mean no listed column is missing. No rows are collected, because both
        // readers have several columns.
        assertEquals(new ArrayList<String>(), users.values);
        assertEquals(new ArrayList<String>(), downloads.values);

        // The same operations as UserDao.insertUser / logoutUser.
        InsertOperation insert = new InsertOperation("users");
        insert.values.put("ixtaniaId", "u1");
        insert.values.put("session_id", "s1");
        insert.values.put("loginType", 2);
        // A Boolean put into ContentValues is stored by SQLite as 1, which the loggedIn = 1 query
        // below relies on.
        insert.values.put("loggedIn", true);
        assertTrue(db.insert(insert) > 0);

        // The where clause is raw SQL. With no wildcards, like matches u1 exactly, ignoring ASCII
        // case.
        UpdateOperation update = new UpdateOperation("users", "ixtaniaId like \"u1\"");
        update.values.put("session_id", "s2");
        assertEquals(1, db.update(update));
        // query hands back the reader it was given, which is why the result is cast.
        Reader sessions = (Reader) db.query("select * from users where loggedIn = 1", new Reader("session_id"));
        assertEquals(List.of("s2"), sessions.values);

        assertEquals(1, db.delete(new DeleteOperation("users", "ixtaniaId like \"u1\"")));
        // The second delete finds no row and returns 0, which shows that delete reports the number
        // of rows it affected.
        assertEquals(0, db.delete(new DeleteOperation("users", "ixtaniaId like \"u1\"")));
        sessions = (Reader) db.query("select * from users", new Reader("session_id"));
        assertEquals(new ArrayList<String>(), sessions.values);
    }
}
