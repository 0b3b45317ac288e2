package app.download2;

import java.util.ArrayList;

import app.content.model.DownloadItem;

/**
 * Receives the downloads list's request to delete the selected items.
 */
public interface DownloadEventListener {
    void showDeleteSheet(ArrayList<DownloadItem> selected);
}
