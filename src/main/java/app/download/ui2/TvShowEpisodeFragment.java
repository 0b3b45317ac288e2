/*
 * Lists the current user's downloaded episodes of one TV show, one section per season, and lets
 * the user open, manage, retry or delete them. loadEpisodes queries the downloads table for the
 * show id from the arguments and rebuilds the MultiRecycler rows. It runs when the view is
 * created, on each download-added local broadcast caught by refreshReceiver, after a deletion and
 * from onDownloadsChanged. The option button's tag holds the mode: the first tap enters selection
 * mode, and the second collects the marked episodes and opens a delete sheet. Confirming that
 * sheet runs a DeleteDownloadsTask; cancelling it leaves selection mode.
 */
package app.download.ui2;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.auth.SessionManager2;
import app.content.model.ContentSection;
import app.content.model.DownloadItem;
import app.dialog.DeviceUtils;
import app.download2.DeleteDownloadsTask;
import app.download2.DownloadListQuery;
import app.download2.DownloadManager;
import app.download2.DownloadOptionsMenu;
import app.home.cells.LayoutAdapter;
import app.db.DatabaseManager;
import app.list.listener.OnItemEventListener;
import app.list.item.ContentItem;
import app.list.item.ListItem;
import app.list.observable.ObservableList;
import app.navigation.NavigationManager;
import app.ui.base.BaseFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixtania.movies.IxtaniaPlayApplication;
import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.movies.purchase.PaymentViewActivity;
import com.ixtania.multirecyclercomponent.MultiRecycler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class TvShowEpisodeFragment extends BaseFragment implements OnItemEventListener, DownloadOptionsMenu.ActionCallback {

    public static final String TAG = TvShowEpisodeFragment.class.getSimpleName();
    public MultiRecycler episodeList;
    /**
     * Read from the "TV_SHOW_ID" argument in onCreate; it stays null when there are no arguments,
     * and escapeSql then turns it into the text "null".
     */
    public String tvShowId;
    public String tvShowName;
    public AppCompatTextView titleHeader;
    public IconTextView backButton;
    public IconTextView optionButton;

    /**
     * Created with the instance, registered in onCreate and unregistered in onDestroy.
     */
    public BroadcastReceiver refreshReceiver = new RefreshReceiver(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            tvShowId = bundle.getString("TV_SHOW_ID");
            tvShowName = bundle.getString("TV_SHOW_NAME");
        }

        // Registered with the application-wide LocalBroadcastManager for the action named by the
        // sendDownloadAdded string, the same action that onDeleted sends.
        LocalBroadcastManager.getInstance(IxtaniaPlayApplication.instance).registerReceiver(refreshReceiver, new IntentFilter(IxtaniaPlayApplication.instance.getResources().getString(R.string.sendDownloadAdded)));

    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate, so the manager drops its reference to the
        // receiver.
        LocalBroadcastManager.getInstance(IxtaniaPlayApplication.instance).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.tvshow_episode_download_fragment;
    }

    @Override
    public int getContentViewId() {
        return R.id.tvShowEpisodeContainer;
    }

    @Override
    public void onItemAction(View view, ListItem item, int position) {
        DownloadItem downloadItem = (DownloadItem) item;
        DownloadOptionsMenu optionCallback = new DownloadOptionsMenu();
        // Dispatches on the position of status in its enum: 0 shows the in-queue toast, 1 to 3
        // open the options menu, 4 opens the item unless it has expired, 5 retries, and any other
        // position does nothing.
        switch (downloadItem.status.ordinal()) {
            case 0: {
                Application application = IxtaniaPlayApplication.instance;
                String message = application.getResources().getString(R.string.download_in_queue_message);
                Toast.makeText(application, message, Toast.LENGTH_SHORT).show();
                break;
            }
            case 1:
            case 2:
            case 3:
                optionCallback.show(this, getActivity(), downloadItem);
                break;
            case 4:
                // Expiry is checked against the item's userExpiry; an expired item only shows a
                // toast.
                if (!DeviceUtils.isExpired(downloadItem.userExpiry)) {
                    NavigationManager.getInstance().openItem(getContext(), downloadItem, -1);
                } else {
                    Application application = IxtaniaPlayApplication.instance;
                    String message = application.getResources().getString(R.string
                            .download_expired);
                    Toast.makeText(application, message, Toast.LENGTH_SHORT).show();
                }
                break;
            case 5:
                // The retry is keyed by contentId, not by the list position.
                DownloadManager.instance.retry(downloadItem.contentId);
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        episodeList = view.findViewById(R.id.recyclerEpisodeGridList);

        LinearLayout toolbarBackground = view.findViewById(R.id.toolbarBackground);

        titleHeader = view.findViewById(R.id.titleHeader);
        backButton = view.findViewById(R.id.backButton);

        optionButton = view.findViewById(R.id.optionButton);
        optionButton.setVisibility(View.VISIBLE);
        optionButton.setText("\uD83D\uDD8B");
        // Tag 1010 marks normal mode; onClick reads the tag back as an int, so it must be set
        // before the first tap.
        optionButton.setTag(1010);
        optionButton.setOnClickListener(this);

        backButton.setOnClickListener(this);

        showState(LoadStatus.STATUS_SUCCESS, "");
        titleHeader.setText(tvShowName);

        // The first load happens here, after episodeList is bound, because loadEpisodes writes
        // into it.
        loadEpisodes();
    }

    // Doubles single quotes so a value cannot end the SQL string literal
    private static String escapeSql(Object value) {
        // String.valueOf turns null into the text "null". Example: O'Neil becomes O''Neil, which
        // SQL reads back as O'Neil.
        return String.valueOf(value).replace("'", "''");
    }

    public final void loadEpisodes() {
        // Limits rows to the two episode content types, this show and the signed-in user; ORDER BY
        // downloadid keeps episodes in download order within each season.
        String sql = "SELECT * FROM downloads where (contentType='tVSeriesEpisode' OR contentType='tVSeries')  AND tvShowId='"
                + escapeSql(tvShowId) + "'" + " AND ixtaniaId=" + "'"
                + escapeSql(SessionManager2.getInstance().store.user.ixtaniaId) + "'" + " ORDER BY downloadid ASC";

        DownloadListQuery query = new DownloadListQuery(null);
        // Results are read back from query.downloads after this call.
        DatabaseManager.instance.query(sql, query);

        ArrayList<DownloadItem> allDownloads = query.downloads;
        if (allDownloads != null) {
            // Group the episodes by season
            Map<Integer, ObservableList<ListItem>> seasons = new HashMap<>();
            // A season's list is created with its first episode. Example: episodes in seasons 2,
            // 1, 2 give {1: [second], 2: [first, third]}.
            for (DownloadItem downloadItem : allDownloads) {
                ObservableList<ListItem> children = seasons.get(downloadItem.seasonNumber);
                if (children != null) {
                    children.add(downloadItem);
                } else {
                    children = new ObservableList<>();
                    children.add(downloadItem);
                    seasons.put(downloadItem.seasonNumber, children);
                }
            }

            // Section order follows HashMap iteration, which is not guaranteed to be ascending by
            // season; index numbers the sections from 0 in that order.
            int index = 0;
            ArrayList<ContentItem> sections = new ArrayList<>();
            for (Map.Entry<Integer, ObservableList<ListItem>> entry : seasons.entrySet()) {
                sections.add(new ContentSection("Season " + entry.getKey(), index++, entry.getValue(), 22, false));
            }

            // Rows are replaced in full, and the recycler is set up again with a fresh
            // LayoutAdapter on every load.
            episodeList.getRows().clear();
            episodeList.getRows().addAll(sections);
            episodeList.setup(new LayoutAdapter(), this);
            // requireNonNull throws if setup left the recycler without an adapter.
            Objects.requireNonNull(episodeList.getAdapter()).notifyDataSetChanged();
        } else {
            // With no result list, the recycler is hidden and its rows stay as they were.
            episodeList.setVisibility(View.GONE);
        }
    }

    public void onConfirmDelete(BottomSheetDialog mBottomSheetDialog, ArrayList<DownloadItem> allDownloads, View view) {
        // Dismisses the sheet, then deletes the collected items in a DeleteDownloadsTask whose
        // listener wraps this fragment.
        mBottomSheetDialog.dismiss();
        new DeleteDownloadsTask(allDownloads, new FragmentToggleListener(this)).execute();
    }

    /**
     * Restores normal mode the same way onClick entered selection mode: tag 1010, the normal text,
     * and selection flags reset on every item.
     */
    public void onCancelDelete(BottomSheetDialog mBottomSheetDialog, View view) {
        mBottomSheetDialog.dismiss();
        optionButton.setTag(1010);
        optionButton.setText("\uD83D\uDD8B");
        setSelectionMode(false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.backButton) {
            if (getActivity() != null) {
                // Back is passed to the landing activity when it hosts the fragment; any other
                // host is cast to PaymentViewActivity and finished, so the fragment must live in
                // one of those two.
                if (getActivity() instanceof MainLandingActivity) {
                    ((MainLandingActivity) getActivity()).handleBackPress();
                } else {
                    ((PaymentViewActivity) getActivity()).finish();
                }
            }
        } else if (id == R.id.optionButton) {
            // Tag 1010: normal mode, 1011: selection mode
            int tag = (int) optionButton.getTag();
            // First tap: switch to tag 1011 and the selection text, and show every item as
            // selectable.
            if(tag==1010){
                optionButton.setTag(1011);
                optionButton.setText("\uD83D\uDCF7");
                setSelectionMode(true);
            } else if(tag==1011){
                // Second tap: collects the items whose isPaused() is true across all season
                // sections; the sheet opens even when nothing is collected.
                ArrayList<DownloadItem> selected = new ArrayList<>();
                for(ContentItem dir : episodeList.getRows()){
                    DownloadItem item;
                    for(Object child : dir.children){
                        item = (DownloadItem) child;
                        if(item.isPaused()){
                            selected.add(item);
                        }
                    }
                }

                // Uses the same bottom-sheet layout and title as the downloads screen; needs an
                // attached activity.
                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity(), 0);
                View sheetView = getActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_watchlist, null);
                mBottomSheetDialog.setContentView(sheetView);
                mBottomSheetDialog.show();

                View cancelAction = sheetView.findViewById(R.id.LinearLayoutCancel);
                View deleteAction = sheetView.findViewById(R.id.LinearLayoutDelete);

                AppCompatTextView titleCarousal = sheetView.findViewById(R.id.titleCarousal);

                titleCarousal.setText(getContext().getString(R.string.delete_downloads));

                // Both listeners carry this fragment and the dialog; the delete listener also
                // carries the collected list.
                cancelAction.setOnClickListener(new FragmentDialogClickListener(this,mBottomSheetDialog));
                deleteAction.setOnClickListener(new FragmentDeleteListener(this,mBottomSheetDialog, selected));
            }

        }
    }

    /**
     * Sets isPlayable to the new mode and clears paused on every episode, so entering or leaving
     * selection mode starts with nothing collected. Each child is cast to DownloadItem, which
     * holds for the rows that loadEpisodes builds.
     */
    public final void setSelectionMode(boolean selectionMode) {
        DownloadItem downloadItem;
        for(ContentItem dir : episodeList.getRows()){
            for(Object child : dir.children){
                downloadItem = (DownloadItem) child;
                    downloadItem.isPlayable = selectionMode;
                downloadItem.paused = false;
            }
        }

        if(episodeList!=null){
            if(episodeList.getAdapter() != null)
                episodeList.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onDeleted(String id) {
        if(getActivity() != null){
            Intent intent = new Intent(IxtaniaPlayApplication.instance.getResources().getString(R.string.sendDownloadAdded));
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            loadEpisodes();
        }

    }

    public void onDownloadsChanged(boolean showDownloadsList) {
        // Puts the option button back to normal mode and reloads the rows from the database.
        optionButton.setTag(1010);
        optionButton.setText("\uD83D\uDD8B");
        loadEpisodes();
    }
}
