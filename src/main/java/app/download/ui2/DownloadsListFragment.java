/*
 * Shows the signed-in user's downloads for one or two content types read from fragment arguments,
 * and when the list is empty shows an empty-state panel and asks the server for suggested titles.
 * onViewCreated binds the views, registers a local broadcast receiver and calls loadDownloads, and
 * each broadcast that receiver gets calls loadDownloads again. loadDownloads queries the downloads
 * table, collapses TV downloads to one row per show, records download counts in preferences and
 * analytics, then attaches a DownloadAdapter or falls back to the empty state. openDownload acts
 * on a row's content kind and status, and onDeleted drops a row and refreshes the adapter.
 */
package app.download.ui2;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.AnalyticsManager;
import app.api.request.SuggestedDownloadRequest;
import app.auth.SessionManager2;
import app.home.cells.LayoutAdapter;
import app.home.tabs.HomeSectionFragment;
import app.list.item.ContentItem;
import app.list.item.ListItem;
import app.list.listener.OnItemEventListener;
import app.list.observable.ObservableList;
import app.content.model.ContentType;
import app.content.model.DownloadItem;
import app.db.DatabaseManager;
import app.dialog.AppUtils;
import app.dialog.DeviceUtils;
import app.dialog.NetworkUtils;
import app.download.ui.DownloadAdapter;
import app.download2.DownloadEventListener;
import app.download2.DownloadListQuery;
import app.download2.DownloadManager;
import app.download2.DownloadOptionsMenu;
import app.navigation.NavigationManager;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ApiResponse;
import app.net.ResponseListener;
import app.network.response.ContentListHandler;
import app.prefs.AppPreferences;
import app.ui.base.BaseFragment;

import app.util.StringUtils;
import base.data.db.AppConstants;

import com.ixtania.movies.IxtaniaPlayApplication;
import com.ixtania.movies.R;
import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.multirecyclercomponent.MultiRecycler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class DownloadsListFragment extends BaseFragment implements DownloadAdapter.AdapterListener,
                                                                   ResponseListener,
                                                                   OnItemEventListener,
                                                                   DownloadOptionsMenu.ActionCallback {
    /**
     * Weak so the fragment does not keep its listener alive; the no-argument constructor stores an
     * empty reference, so get() yields null rather than the field being null.
     */
    public WeakReference<DownloadEventListener> listenerRef;
    public DownloadAdapter adapter;
    /**
     * Filled from the CONTENT_TYPE_1 and CONTENT_TYPE_2 arguments in onCreate; loadDownloads calls
     * equalsIgnoreCase on both, so both must be non-null before it runs.
     */
    public String contentType1, contentType2;
    public ObservableList<ContentItem> similarList;
    public RelativeLayout noDownloadsLayout;
    public AppCompatImageView noDownloadImage;
    public MultiRecycler similarRecycler;
    public RecyclerView recyclerView;
    public AppCompatTextView findButton;
    /**
     * Replaced by the query result on each load; onDeleted assumes it is non-null.
     */
    public ArrayList<DownloadItem> downloads;
    public ArrayList<DownloadItem> allDownloads;
    public static final String TAG = DownloadsListFragment.class.getSimpleName();
    public boolean loaded;
    /**
     * Registered in onViewCreated and unregistered in onDestroyView.
     */
    public BroadcastReceiver downloadAddedReceiver = new DownloadAddedReceiver(this);

    public DownloadsListFragment() {
        this.listenerRef = new WeakReference<>(null);
    }

    public DownloadsListFragment(DownloadEventListener listener) {
        this.listenerRef = new WeakReference(listener);
    }

    @Override
    public void onError(final int requestId, final FetchException error) {
        if (getActivity() != null && this.getView() != null) {
            String tag = TAG;
            String message = "=====Exception====" + error.subCode;
        }
    }

    @Override
    public void onSuccess(final int requestId, final ApiResponse response) {
        if (this.getActivity() != null && this.getView() != null) {
            if (requestId == 10045) {
                // The response is cast to ContentListHandler, so request id 10045 must always be
                // answered with that handler type.
                similarList = ((ContentListHandler) response).items;
                // Suggestions replace the existing rows. The adapter is attached only when
                // at least one suggestion arrived.
                if (this.similarList != null && this.similarList.size() > 0) {
                    similarRecycler.getRows().clear();
                    similarRecycler.getRows().addAll(similarList);
                    similarRecycler.setup(new LayoutAdapter(), this);
                }
            }
        }
    }

    /**
     * Opens the tapped suggestion, then records the session id and bucket name used for this
     * suggestions row in AppUtils.
     */
    @Override
    public void onItemAction(final View view,
                             final ListItem item,
                             final int position) {
        NavigationManager.getInstance().openItem(this.getActivity(), item, position);
        AppUtils.sessionId = "mydownloads_youmaylike_list";
        AppUtils.setBucketName("You May Also Like");
    }

    @Override
    public void onClick(View v) {
        // Only the find button is handled; clicks from any other view are ignored.
        if (v.getId() == R.id.find_button) {
            if (getActivity() == null) {
                return;
            }
            // The host activity is cast to MainLandingActivity, so this fragment must be hosted by
            // that activity; the home fragment replaces the current content in mainContainer.
            if (NetworkUtils.instance.isConnected(getActivity())) {
                // move to home page.
                ((MainLandingActivity) getActivity()).replaceContentFragment(getActivity().getSupportFragmentManager(),
                                                                             new HomeSectionFragment(),
                                                                             R.id.mainContainer,
                                                                             0,
                                                                             0,
                                                                             0,
                                                                             0);
            } else {
                StringUtils.showToast(this, "No Network", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both content types stay null and loadDownloads will fail, so callers
        // must always supply them.
        Bundle args = getArguments();
        if (args != null) {
            this.contentType1 = args.getString("CONTENT_TYPE_1");
            this.contentType2 = args.getString("CONTENT_TYPE_2");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in onViewCreated, so no reload is
        // triggered once the views below are gone.
        LocalBroadcastManager.getInstance(IxtaniaPlayApplication.instance)
            .unregisterReceiver(this.downloadAddedReceiver);
        // Nulling these makes the null checks in loadDownloads skip view updates if it runs after
        // the view is destroyed.
        recyclerView = null;
        adapter = null;
        noDownloadsLayout = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        String tag = TAG;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.download_movie;
    }

    @Override
    public int getContentViewId() {
        return R.id.download_movie_container;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The receiver is registered before the views are bound; a broadcast that arrives first
        // would run loadDownloads while recyclerView is still null, whose checks then skip the
        // list update.
        LocalBroadcastManager.getInstance(IxtaniaPlayApplication.instance)
            .registerReceiver(this.downloadAddedReceiver,
                              new IntentFilter(IxtaniaPlayApplication.instance
                                                   .getResources()
                                                   .getString(R.string.sendDownloadAdded)));
        recyclerView = view.findViewById(R.id.displayDownloadsView);
        noDownloadsLayout = view.findViewById(R.id.no_downloads_layout);
        noDownloadImage = view.findViewById(R.id.noDownloadImage);
        similarRecycler = view.findViewById(R.id.recyclerViewSimilarDownload);
        findButton = view.findViewById(R.id.find_button);
        // Starts with an empty list so onDeleted has something to search before the first load
        // fills it.
        downloads = new ArrayList<>();
        showState(LoadStatus.STATUS_SUCCESS, "");
        findButton.setOnClickListener(this);
        // The layout manager must be in place before loadDownloads attaches the adapter, or
        // RecyclerView cannot lay out the rows.
        LinearLayoutManager dlayoutManager = new LinearLayoutManager(getActivity());
        dlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(dlayoutManager);
        loadDownloads();
    }

    /**
     * Runs on view creation and on every received broadcast; it rebuilds the adapter each time
     * instead of updating the old one.
     */
    public void loadDownloads() {
        showState(LoadStatus.STATUS_SUCCESS, "");
        DownloadListQuery query = new DownloadListQuery(null);
        // Selects rows whose contentType equals either argument and whose ixtaniaId is the current
        // user's, oldest download id first; the user must be signed in or reading ixtaniaId fails.
        String queryString = "SELECT * FROM downloads where (contentType='" + this.contentType1 + "' OR contentType='" +
                             this.contentType2 + "') AND ixtaniaId=" + "'" +
                             SessionManager2.getInstance().store.user.ixtaniaId + "'" + " ORDER BY downloadid ASC";
        DatabaseManager.instance.query(queryString, query);
        // The result is read from the query object after query returns and may be null, which the
        // checks below allow for.
        downloads = query.downloads;
        // For TV screens only the first download seen per show is kept. For example, tvShowIds A,
        // A, B give two rows: the first A and B. LinkedHashMap keeps insertion order, so the rows
        // follow download id order.
        if (downloads != null &&
            (contentType2.equalsIgnoreCase(ContentType.TVSERIES_EPISODE.label) ||
             contentType1.equalsIgnoreCase(ContentType.TVSHOWS.label))) {
            // Keep one entry per TV show
            Map<String, DownloadItem> filteredItem = new LinkedHashMap<>();
            for (DownloadItem downloadItem : downloads) {
                if (!filteredItem.containsKey(downloadItem.tvShowId)) {
                    filteredItem.put(downloadItem.tvShowId, downloadItem);
                }
            }
            downloads = new ArrayList<>(filteredItem.values());
        }

        // The count comes from AppConstants.getDownloadsByType rather than from downloads, so it
        // does not reflect the per-show collapsing above.
        HashMap<String, String> userAttr = new HashMap<>();
        int downloadCount = 0;
        // Movies or short films update the movie count and its analytics key; every other pairing
        // is counted as TV episodes, for example a list of three gives "no_of_downloaded_tv_ep" =
        // "3".
        if (contentType1.equalsIgnoreCase(ContentType.MOVIES.label) ||
            contentType2.equalsIgnoreCase(ContentType.SHORTFILMS.label)) {
            ArrayList<DownloadItem> list = AppConstants.getDownloadsByType(contentType1, contentType2);
            if (list != null) {
                downloadCount = list.size();
            }
            userAttr.put("no_of_downloaded_movies", String.valueOf(downloadCount));
            AppPreferences.instance.setMovieDownloadCount(downloadCount);
            AnalyticsManager.INSTANCE.trackUserAttributes(userAttr);
        } else {
            ArrayList<DownloadItem> list = AppConstants.getDownloadsByType(contentType1, contentType2);

            if (list != null) {
                downloadCount = list.size();
            }
            userAttr.put("no_of_downloaded_tv_ep", String.valueOf(downloadCount));
            AppPreferences.instance.setTvShowDownloadCount(downloadCount);
            AnalyticsManager.INSTANCE.trackUserAttributes(userAttr);
        }

        // With a non-empty list and bound views the list is shown and the method returns early, so
        // no suggestion request is made.
        if (downloads != null && downloads.size() > 0 && (null != recyclerView) && (null != noDownloadsLayout)) {
            noDownloadsLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            adapter = new DownloadAdapter(downloads, this);
            recyclerView.setAdapter(adapter);
            return;
        } else if (NetworkUtils.instance.isConnected(IxtaniaPlayApplication.instance)) {
            String type = contentType1;
            if (contentType1.equalsIgnoreCase(ContentType.TVSHOWS.label) ||
                contentType2.equalsIgnoreCase(ContentType.TVSERIES_EPISODE.label)) {
                // TV screens send a type string from resources instead of contentType1; this needs
                // an attached activity, since getActivity() is dereferenced directly.
                type = getActivity().getResources().getString(R.string.type);
            }

            CacheManager.instance.enqueue(new SuggestedDownloadRequest(type, this));
        }

        if (null != recyclerView && null != noDownloadsLayout) {
            noDownloadsLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // Only the night-mode image is set here; in day mode the image keeps whatever the layout
        // supplied.
        if (AppPreferences.instance.isNightMode()) {
            noDownloadImage.setImageResource(R.drawable.no_download_night);
        }

        if (null != recyclerView && null != noDownloadsLayout) {
            noDownloadsLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * TV content opens the per-show episode list regardless of status; any other kind is handled
     * by its download status.
     */
    public void openDownload(DownloadItem download) {
        if (download.contentKind == ContentType.TVSERIES_EPISODE || download.contentKind == ContentType.TVSHOWS) {
            TvShowEpisodeFragment fragment = new TvShowEpisodeFragment();

            Bundle args = new Bundle();
            args.putString("TV_SHOW_ID", download.tvShowId);
            args.putString("TV_SHOW_NAME", download.tvShowName);
            // The episode screen is added over the current content rather than replacing it,
            // unlike the home navigation in onClick.
            fragment.setArguments(args);
            ((MainLandingActivity) getActivity())
                .addContentFragment(getActivity().getSupportFragmentManager(),
                                    fragment,
                                    R.id.mainContainer,
                                    0,
                                    0,
                                    0,
                                    0);
        } else {
            DownloadOptionsMenu optionsMenu = new DownloadOptionsMenu();
            // Status ordinals: 0 queued, 1-3 show options, 4 completed, 5 failed
            switch (download.status.ordinal()) {
                case 0:
                    Toast.makeText(IxtaniaPlayApplication.instance,
                                   IxtaniaPlayApplication.instance
                                       .getResources()
                                       .getString(R.string.download_in_queue_message),
                                   Toast.LENGTH_SHORT)
                        .show();
                    break;
                case 1:
                case 2:
                case 3:
                    optionsMenu.show(this, getActivity(), download);
                    break;
                case 4:
                    // A completed download opens in the player only while its expiry has not
                    // passed; position -1 is passed because it is not opened from a list position.
                    if (!DeviceUtils.isExpired(download.userExpiry)) {
                        // navigate to content player
                        NavigationManager.getInstance().openItem(this.getContext(), download, -1);
                    } else {
                        Toast.makeText(IxtaniaPlayApplication.instance,
                                       IxtaniaPlayApplication.instance
                                           .getResources()
                                           .getString(R.string.download_expired),
                                       Toast.LENGTH_SHORT)
                            .show();
                    }
                    break;
                case 5:
                    // A failed download is retried by content id; ordinals outside 0 to 5 fall
                    // through the switch and do nothing.
                    DownloadManager.instance.retry(download.contentId);
                    break;
            }
        }
    }

    @Override
    public void onDeleted(String downloadId) {
        String tag = TAG;
        String message = "==========cancel Download======" + downloadId;
        int index = -1;
        for (int i = 0; i < downloads.size(); i++) {
            if (downloads.get(i).contentId.equalsIgnoreCase(downloadId)) {
                index = i;
                break;
            }
        }
        try {
            // If nothing matched, index is -1 and remove throws; the exception is caught and
            // printed, so the list stays unchanged.
            downloads.remove(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.adapter != null) {
            // The adapter gets the same list object and a full refresh, since the removed position
            // is not passed on.
            adapter.items = downloads;
            adapter.notifyDataSetChanged();
        }
    }
}
