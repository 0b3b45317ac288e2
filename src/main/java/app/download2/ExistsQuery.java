/*
 * Row reader that sets exists when the query returns any row, without reading the rows.
 */
package app.download2;

import android.database.Cursor;

import app.db.ops.RowReader;

public class ExistsQuery extends RowReader {
    public boolean exists = false;

    public ExistsQuery(DbSession session) {

    }

    @Override
    public void read(Cursor cursor) {
        this.exists = cursor.getCount() > 0;
    }
}
