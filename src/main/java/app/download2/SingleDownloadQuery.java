/*
 * Row reader that builds a DownloadItem from the first cursor row only; download stays null when
 * no rows match.
 */
package app.download2;

import android.database.Cursor;

import app.content.model.DownloadItem;
import app.db.ops.RowReader;

public class SingleDownloadQuery extends RowReader {
    public DownloadItem download = null;

    public SingleDownloadQuery(DbSession session) {

    }

    @Override
    public void read(Cursor cursor) {
        if (cursor.moveToFirst()) {
           this.download = new DownloadItem(cursor);
        }
    }
}
