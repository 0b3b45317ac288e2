/*
 * Reads and writes rows of the users table through DatabaseManager, keyed by ixtaniaId. insertUser
 * probes for an existing row and then updates or inserts. loadLoggedInUser copies the first row
 * with loggedIn = 1 into a UserInfo. logoutUser deletes the row or, when nothing was deleted,
 * clears its loggedIn flag. Query results reach the RowReader subclasses through their
 * read(Cursor) overrides.
 */
package app.auth.dao;

import android.database.Cursor;
import android.database.DatabaseUtils;

import app.db.DatabaseManager;
import app.db.ops.DeleteOperation;
import app.db.ops.InsertOperation;
import app.db.ops.RowReader;
import app.db.ops.UpdateOperation;

import lib.text.StringUtils;

public class UserDao extends BaseDao {

    /**
     * Selects every logged-in row; the reader below uses only the first.
     */
    public String loggedInQuery = "select * from users where loggedIn = 1";

    // Doubles any double quote so the value stays inside its quoted literal
    private static String quoteSafe(String value) {
        // Example: the value a"b becomes a""b, and null is returned as null.
        return null == value ? null : value.replace("\"", "\"\"");
    }

    /**
     * Updates the row for this ixtaniaId if one exists, otherwise inserts a new one. The update
     * branch changes only the session and login type, so name, email, mobile and photo keep their
     * stored values.
     */
    public long insertUser(String ixtaniaId, String sessionId, String firstName, String lastName, String emailId, String mobile, String photoUrl, int loginType, boolean loggedIn) {

        long userId;

        LoggedInProbe probe = new LoggedInProbe();
        // sqlEscapeString wraps the id in single quotes and doubles any single quote inside it; a
        // null id produces the text ixtaniaId=null, which SQL never matches, so the insert branch
        // runs.
        DatabaseManager.instance.query("select userId from users where ixtaniaId=" + (null == ixtaniaId ? null : DatabaseUtils.sqlEscapeString(ixtaniaId)), probe);

        if (probe.exists) {

            // The update's where clause is a like match against a double-quoted literal escaped by
            // quoteSafe.
            String whereClause = StringUtils.concat("ixtaniaId like \"", quoteSafe(ixtaniaId), "\"");
            UpdateOperation update = new UpdateOperation("users", whereClause);
            update.values.put("session_id", sessionId);
            update.values.put("loginType", loginType);
            userId = DatabaseManager.instance.update(update);
        } else {


            InsertOperation insert = new InsertOperation("users");
            insert.values.put("ixtaniaId", ixtaniaId);
            insert.values.put("session_id", sessionId);
            insert.values.put("firstName", firstName);
            insert.values.put("lastName", lastName);
            insert.values.put("emailID", emailId);
            insert.values.put("mobile", mobile);
            insert.values.put("photoUrl", photoUrl);
            insert.values.put("loginType", loginType);
            int flags = 4 ^ 1;
            // loggedIn is written as given only for new rows, since the update branch leaves the
            // stored flag alone.
            insert.values.put("loggedIn", loggedIn);
            userId = DatabaseManager.instance.insert(insert);
        }


        return userId;
    }


    public boolean loadLoggedInUser(UserInfo user) {

        LoggedInUserReader reader = new LoggedInUserReader(user);
        DatabaseManager.instance.query(this.loggedInQuery, reader);

        boolean exists = reader.found;
        // Drops the reader's reference to the caller's UserInfo after the query has returned; the
        // caller keeps the filled object.
        reader.user = null;

        return exists;
    }

    public boolean logoutUser(UserInfo user) {

        boolean deleted;

        String whereClause = StringUtils.appendAndBuild(StringUtils.startBuilder("ixtaniaId like \""), quoteSafe(user.ixtaniaId), "\"");

        DeleteOperation delete = new DeleteOperation("users", whereClause);
        // Deleting is tried first; when no row matched, the fallback update sets loggedIn to false
        // with the same where clause. The count from whichever step ran last decides the result,
        // so one deleted row gives true and zero deleted plus zero updated gives false.
        long count = DatabaseManager.instance.delete(delete);
        if (0L == count) {


            UpdateOperation update = new UpdateOperation("users", StringUtils.appendAndBuild(StringUtils.startBuilder("ixtaniaId like \""), quoteSafe(user.ixtaniaId), "\""));
            update.values.put("loggedIn", false);
            count = DatabaseManager.instance.update(update);
        }

        if (count > 0) {

            deleted = true;
        } else {
            deleted = false;
        }


        return deleted;
    }


    /**
     * Answers only whether the query returned any row; moveToFirst is false on an empty cursor.
     */
    private static class LoggedInProbe extends RowReader {

        public boolean exists;

        public LoggedInProbe() {

        }

        @Override
        public void read(Cursor cursor) {

            this.exists = cursor.moveToFirst();

        }
    }

    /**
     * Copies the first logged-in row into the UserInfo passed to its constructor and records in
     * found whether such a row existed.
     */
    class LoggedInUserReader extends RowReader {

        public UserInfo user;
        public boolean found;

        public LoggedInUserReader(UserInfo user) {

            this.found = false;
            this.user = user;

        }

        @Override
        public void read(Cursor cursor) {

            // Only the first row the cursor returns is read, so when several rows are logged in
            // the others are ignored.
            if (cursor.moveToFirst()) {

                String ixtaniaId = cursor.getString(cursor.getColumnIndex("ixtaniaId"));
                String sessionId = cursor.getString(cursor.getColumnIndex("session_id"));
                String firstName = cursor.getString(cursor.getColumnIndex("firstName"));
                String lastName = cursor.getString(cursor.getColumnIndex("lastName"));
                String emailId = cursor.getString(cursor.getColumnIndex("emailID"));
                String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
                String photoUrl = cursor.getString(cursor.getColumnIndex("photoUrl"));
                int loginType = cursor.getInt(cursor.getColumnIndex("loginType"));
                cursor.getInt(cursor.getColumnIndex("userId"));

                this.found = true;
                this.user.ixtaniaId = ixtaniaId;
                this.user.sessionId = sessionId;
                this.user.firstName = firstName;
                this.user.lastName = lastName;
                this.user.email = emailId;
                this.user.mobile = mobile;
                this.user.photoUrl = photoUrl;
                this.user.loginType = loginType;
                // Set to true directly because the query returns only rows with loggedIn = 1.
                this.user.loggedIn = true;


            } else {

                this.found = false;
            }


        }

    }
}
