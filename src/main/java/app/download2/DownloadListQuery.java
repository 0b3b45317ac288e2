/*
 * Row reader that turns every cursor row into a DownloadItem. downloads stays null when the cursor
 * has no rows, so callers check for null rather than for an empty list.
 */
package app.download2;

import android.database.Cursor;

import app.content.model.DownloadItem;
import app.db.ops.RowReader;

import java.util.ArrayList;

public class DownloadListQuery extends RowReader {
    public ArrayList<DownloadItem> downloads = null;

    public DownloadListQuery(DbSession session) {

    }

    @Override
    public void read(Cursor cursor) {
        if (cursor.moveToFirst()) {
            this.downloads = new ArrayList<>();
            do {
                this.downloads.add(new DownloadItem(cursor));
            } while (cursor.moveToNext());

        }
    }
}
