/*
 * Deletes a batch of downloads in the background. For each item, doInBackground posts a
 * RemoveDownloadRunnable to the main looper, which runs clearDownload to drop the database row or
 * the manager entry. It also deletes the files in the folder that holds the item's content file.
 * doInBackground always returns true, and onPostExecute passes that result to the callback if the
 * callback is still reachable.
 */
package app.download2;

import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import app.auth.SessionManager2;
import app.content.model.DownloadItem;
import app.db.DatabaseManager;
import app.db.ops.DeleteOperation;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DeleteDownloadsTask  extends AsyncTask {

    public interface DeleteCallback{
        void onResult(boolean done);
    }

    /**
     * Held weakly, so if the caller has been collected the result is dropped in onPostExecute.
     */
    public WeakReference<DeleteCallback> callback;
    public ArrayList<DownloadItem>downloads;

    public DeleteDownloadsTask(ArrayList<DownloadItem>downloads, DeleteCallback callback){
        this.downloads = downloads;
        this.callback = new WeakReference<DeleteCallback>(callback);
    }

    @Override
    public Object doInBackground(Object[] objects) {

        for(int i=0; i< downloads.size(); i++){
            boolean deleteedChk = true;
            DownloadItem download = downloads.get(i);
            File file = null;
            // The folder is everything before the last slash of contentPath, e.g.
            // /a/b/content_asset.m4f gives /a/b.
            int pos = download.contentPath.lastIndexOf("/");
            String folderPath =  download.contentPath.substring(0,pos);
            // The row cleanup runs later on the main thread, so its order relative to the file
            // deletion below is not fixed.
            new Handler(Looper.getMainLooper()).post(new RemoveDownloadRunnable(download));

            file = new File(folderPath);
            if (file.exists()) {
                // For a directory only its direct children are deleted; the folder itself is left
                // in place.
                if (file.isDirectory()) {
                    String[] children = file.list();
                    for (String child : children) {
                        deleteedChk=new File(folderPath, child).delete();
                    }
                } else {
                    deleteedChk=file.delete();
                }
            }

            String deletedStr = "======deletedStr========" + folderPath + "=========" + deleteedChk;
        }

        return true;
    }


    @Override
    public void onPostExecute(Object o) {
        super.onPostExecute(o);

        if(callback != null) {
            if (callback.get() != null) {
                ((DeleteCallback) callback.get()).onResult((boolean)o);
            }
        }
    }

    /**
     * Runs on the main thread through RemoveDownloadRunnable. A COMPLETED download only needs its
     * downloads row deleted for the current session user. Any other status goes through
     * DownloadManager.remove with fromUI false, which stops a running task and deletes the row but
     * keeps the files, so removing the files is left to doInBackground.
     */
    public static void clearDownload(DownloadItem download){
        if (download.status == DownloadStatus.COMPLETED) {
            DeleteOperation dop =
                    new DeleteOperation("downloads",
                            " contentId=" + sqlLiteral(download.contentId) + " AND ixtaniaId="
                                    + sqlLiteral(SessionManager2.getInstance().store.user.ixtaniaId)
                    );
            String logDeleted = "================" + DatabaseManager.instance.execute(dop);
        }else{
            DownloadManager.instance.remove(download.contentId, false);
        }
    }

    /**
     * Quotes the value as an SQL string literal, e.g. it's becomes 'it''s'; String.valueOf turns
     * null into the text null first.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
}
