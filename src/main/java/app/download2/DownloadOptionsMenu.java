/*
 * Bottom-sheet menu of actions for one download. show inflates the sheet, attaches a listener
 * object to each row, and picks which rows are visible from the download status. The pause and
 * resume listeners call the static pauseDownload and resumeDownload, while the cancel listener
 * calls deleteDownload on this instance, which relies on the callback set by show. Each action
 * forwards to DownloadManager.instance and then dismisses the sheet.
 */
package app.download2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.content.model.DownloadItem;
import app.ui.base.BaseActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixtania.movies.R;

import java.lang.ref.WeakReference;

public class DownloadOptionsMenu {
    /**
     * Replaced on every call to show and held weakly; deleteDownload notifies only while the
     * caller is still reachable.
     */
    public WeakReference<ActionCallback> callback;

    public interface ActionCallback {
        void onDeleted(String contentId);
    }

    /**
     * Pauses through the manager, which also deletes the downloaded files, then closes the sheet.
     */
    public static void pauseDownload(DownloadItem dialogDownload2, BottomSheetDialog mBottomSheetDialog, View view) {
        DownloadManager.instance.pause(dialogDownload2.contentId);
        mBottomSheetDialog.dismiss();
    }

    /**
     * Re-queues through the manager, which starts the download if nothing else is running, then
     * closes the sheet.
     */
    public static void resumeDownload(DownloadItem dialogDownload3, BottomSheetDialog mBottomSheetDialog, View view) {
        DownloadManager.instance.resume(dialogDownload3.contentId);
        mBottomSheetDialog.dismiss();
    }

    /**
     * context must be a BaseActivity, because its layout inflater is reached through that cast;
     * any other Context throws ClassCastException.
     */
    public void show(ActionCallback c, Context context, DownloadItem download) {
        callback = new WeakReference<>(c);
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context, 0);
        View sheetView = ((BaseActivity) context).getLayoutInflater().inflate(R.layout.bottom_sheet_download, null);
        mBottomSheetDialog.setContentView(sheetView);
        ((AppCompatTextView) sheetView.findViewById(R.id.title_bottom_sheet)).setText(download.contentName);
        LinearLayout pauseDownload = sheetView.findViewById(R.id.linearLayoutPause);
        LinearLayout resumeDownloadId = sheetView.findViewById(R.id.linearLayoutResumeDownload);
        LinearLayout cancelDownload = sheetView.findViewById(R.id.linearLayoutCancelDownload);
        LinearLayout deleteDownload = sheetView.findViewById(R.id.linearLayoutDelete);
        LinearLayout cancelDownloadId = sheetView.findViewById(R.id.linearLayoutCancel);
        pauseDownload.setOnClickListener(new PauseDownloadListener(download, mBottomSheetDialog));
        resumeDownloadId.setOnClickListener(new ResumeDownloadListener(download, mBottomSheetDialog));
        cancelDownload.setOnClickListener(new CancelDownloadListener(this, download, mBottomSheetDialog));
        // The delete row and the close row both get listeners that do nothing, and both rows are
        // hidden in each of the three handled states.
        deleteDownload.setOnClickListener(NoOpClickListener.INSTANCE);
        cancelDownloadId.setOnClickListener(DismissClickListener.INSTANCE);
        // Only PAUSED, PROGRESS and QUEUED change visibility; for any other status, e.g. STARTED,
        // every row keeps the visibility the layout gives it. Cancel is visible in all three
        // states, pause only in PROGRESS, and resume only in PAUSED.
        switch (download.status) {
            case PAUSED:
                resumeDownloadId.setVisibility(View.VISIBLE);
                pauseDownload.setVisibility(View.GONE);
                cancelDownload.setVisibility(View.VISIBLE);
                deleteDownload.setVisibility(View.GONE);
                cancelDownloadId.setVisibility(View.GONE);
                break;
            case PROGRESS:
                resumeDownloadId.setVisibility(View.GONE);
                pauseDownload.setVisibility(View.VISIBLE);
                cancelDownload.setVisibility(View.VISIBLE);
                deleteDownload.setVisibility(View.GONE);
                cancelDownloadId.setVisibility(View.GONE);
                break;
            case QUEUED:
                resumeDownloadId.setVisibility(View.GONE);
                pauseDownload.setVisibility(View.GONE);
                cancelDownload.setVisibility(View.VISIBLE);
                deleteDownload.setVisibility(View.GONE);
                cancelDownloadId.setVisibility(View.GONE);
                break;
        }
        mBottomSheetDialog.show();
    }


    /**
     * Removes with fromUI true, so the task is stopped, the files deleted and the row removed. It
     * then closes the sheet and reports the id to the caller. callback is set by show, which runs
     * before a cancel click can reach this method.
     */
    public void deleteDownload(DownloadItem dialogDownload, BottomSheetDialog mBottomSheetDialog, View view) {
        DownloadManager.instance.remove(dialogDownload.contentId, true);
        mBottomSheetDialog.dismiss();
        if (callback.get() != null) {
            callback.get().onDeleted(dialogDownload.contentId);
        }

    }


}
