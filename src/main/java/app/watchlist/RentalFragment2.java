/*
 * Lists the user's watchlisted episodes in a two-column grid, fetching them page by page with
 * WatchlistGetRequest through CacheManager and receiving the results in onResponse or onError. The
 * first non-empty result builds a RentalAdapter over the response's own list. Later results
 * replace the rows when currentPage is 1 and append them otherwise, and an empty first page shows
 * the empty state. EpisodesScrollListener and EpisodesUpdateReceiver are both built with this
 * fragment, and the receiver is registered in onResume and unregistered when the view is
 * destroyed. The selection is kept in step with the adapter through the SelectionListener
 * callbacks.
 */
package app.watchlist;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.request.WatchlistGetRequest;
import app.analytics2.AnalyticsManager;
import app.dialog.AppUtils;
import app.dialog.EndlessScrollListener;
import app.content.model.MediaItem;
import app.login.SessionManager2;
import app.navigation.NavigationManager;
import app.net.ApiResponse;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;
import app.network.response.PagedContentHandler;
import app.prefs.AppPreferences;
import app.ui.base.BaseFragment;

import com.ixtania.movies.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("FieldCanBeLocal")
public class RentalFragment2  extends BaseFragment implements ResponseListener,SelectionListener {

    /**
     * Set to a fresh empty list in onViewCreated and nulled in onDestroyView; once rows arrive, it
     * is the very list the adapter holds.
     */
    public ArrayList<MediaItem> items;
    public RentalAdapter adapter;

    public RecyclerView recyclerView;
    public LinearLayout emptyView;

    public AppCompatTextView emptyText;
    public AppCompatImageView emptyImage;
    /**
     * Holds the total from the last response rather than a page index; getPage returns it.
     */
    public int page = 1;
    /**
     * The page being requested. It starts at 1, is reset to 1 when selection mode is turned off,
     * and decides in onResponse whether new rows replace the list or extend it.
     */
    public int currentPage = 1;
    public boolean selectionMode;
    /**
     * Receives the adapter's selection list itself through onSelectionChanged, so it is the same
     * object the adapter adds to and clears.
     */
    public ArrayList<MediaItem> selectedItems;

    /**
     * Held weakly so the fragment does not keep its host alive; it is set to null in
     * onDestroy.
     */
    public WeakReference<RentalHost> host;
    public ProgressBar progressBar;
    public EndlessScrollListener scrollListener;
    /**
     * Created once with the fragment and registered in onResume for the WATCHLIST_AUTO_UPDATE
     * action.
     */
    public BroadcastReceiver refreshReceiver = new EpisodesUpdateReceiver(this);
    public RentalFragment2(RentalHost host) {
        this.host = new WeakReference<RentalHost>(host);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.rental_fragment;
    }

    @Override
    public int getContentViewId() {
        return R.id.rental_container;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference and the item list. A later onViewCreated rebuilds them, and
        // because adapter is null, the next non-empty response creates a new adapter.
        emptyView = null;
        recyclerView = null;
        adapter = null;
        emptyImage = null;
        emptyText = null;
        selectedItems = null;
        progressBar = null;
        scrollListener = null;
        items = null;
        // Unregistering needs the activity, so it is skipped when none is attached.
        if(getActivity()!=null){
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, the host field itself is null, not just an empty weak reference.
        host = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unregistering first keeps repeated onResume calls from registering the same receiver
        // twice.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                refreshReceiver, new IntentFilter("WATCHLIST_AUTO_UPDATE"));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showState(LoadStatus.STATUS_SUCCESS, "");
        emptyView = view.findViewById(R.id.noRentedCollectionLayout);
        emptyText = view.findViewById(R.id.noRentedText);
        emptyImage = view.findViewById(R.id.noRentedCollectionImage);
        progressBar = view.findViewById(R.id.progressBarLoading);

        recyclerView = view.findViewById(R.id.rentalRecyclerView);
        //empty view visibility
        emptyView.setVisibility(View.GONE);

        // Two fixed columns with no span lookup, so each row fills one cell and an even adapter
        // position is always the left column.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // An empty list here sends the first non-empty response into the branch that creates the
        // adapter.
        items = new ArrayList<>();
        recyclerView.setLayoutManager(layoutManager);
        // Added after setLayoutManager so that the cast back to GridLayoutManager holds.
        scrollListener = new EpisodesScrollListener(this, (GridLayoutManager) recyclerView.getLayoutManager());
        recyclerView.addOnScrollListener(scrollListener);

        recyclerView.setPadding(0, (int) AppUtils.dpToPx(getContext(),15),0,0);
        // currentPage is not reset when the view is destroyed, so a recreated view reloads the
        // page last requested.
        loadPage(currentPage);
    }

    @Override
    public void onError(int requestId, FetchException error) {

        // Callbacks can arrive after the view is gone, when progressBar is null; both checks guard
        // against that. The detail text is shown only when present.
        if (getActivity() != null && getView() != null ) {
            if (error.detail != null) {
                Toast.makeText(getContext(), error.detail, Toast.LENGTH_SHORT).show();
            }
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponse(int requestId, ApiResponse apiResponse) {
        if (getActivity() != null && getView() != null ) {
            // Only responses carrying this request id are handled; any other id is ignored.
            if (requestId == 10034) {
                PagedContentHandler response = (PagedContentHandler) apiResponse;

                // The reported total is saved in preferences, then read back and sent as an
                // analytics user attribute.
                page = (response.total);
                AppPreferences.instance.setTvShowWatchlistCount(page);

                HashMap<String, String> attribute = new HashMap<>();
                attribute.put("no_of_watchlisted_tv_episodes", AppPreferences.instance.getTvShowWatchlistCount() + "");

                AnalyticsManager.instance.trackUserAttributes(attribute);

                if (response.items.size() > 0) {
                    if (items != null) {
                        // An empty list, on first load or after an empty page cleared it, gets a
                        // new adapter over the response's list. That list becomes this fragment's
                        // list too, and the new adapter starts with selection off.
                        if (items.size() == 0) {
                            items = response.items;
                            adapter = new RentalAdapter(items, getContext(), this);
                            recyclerView.setAdapter(adapter);
                            emptyView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        } else {
                            // A page-1 result replaces the rows in place and turns adapter
                            // selection off, which also empties the selection list this fragment
                            // shares with the adapter.
                            if (currentPage == 1) {
                                items.clear();

                                items.addAll(response.items);
                                adapter.setSelectionMode(false);
                                adapter.notifyDataSetChanged();
                                progressBar.setVisibility(View.GONE);
                            } else {
                                // Appending: start is the old size, so with 20 rows and 10 new
                                // ones, notifyItemRangeInserted(20, 10) is sent. If the grid
                                // cannot scroll further down and no layout pass is running, it
                                // jumps to the first new row.
                                int start = items.size();
                                items.addAll(response.items);

                                adapter.notifyItemRangeInserted(start, response.items.size());
                                progressBar.setVisibility(View.GONE);
                                if (!recyclerView.isComputingLayout() && !recyclerView.canScrollVertically(1))
                                    recyclerView.scrollToPosition(start);

                            }
                        }
                    }
                } else {
                    if (getView() == null) {
                        return;
                    }
                    // An empty first page empties the list and shows the empty state; a later
                    // empty page keeps the existing rows.
                    if (currentPage == 1 && adapter != null) {
                        items.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // The empty view appears whenever the list ends up empty, with its image
                    // chosen by night mode.
                    if (items.size() <= 0) {
                        emptyText.setText(R.string.emptyWatchList);
                        if (AppPreferences.instance.isNightMode()) {
                            emptyImage.setImageResource(R.drawable.ic_no_watchlist_night);
                        } else {
                            emptyImage.setImageResource(R.drawable.ic_no_watchlist);
                        }
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    progressBar.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onItemClick(MediaItem item, String pageId,int clickPosn) {
        // Opens the item at its list position; the page id from the adapter is not used.
        NavigationManager.getInstance().openItem(getActivity(), item,clickPosn);
    }

    @Override
    public void onSelectionChanged(ArrayList<MediaItem> data) {
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
        // The list passed in is kept by reference and replaces any earlier one.
        selectedItems = data;
    }

    public final void loadPage(int page) {
        // Nothing is sent without a session config, or while progressBar is null, as it is before
        // onViewCreated and after onDestroyView.
        if (SessionManager2.getInstance().config != null && progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            String urlTemplate = SessionManager2.getInstance().config.urlTemplate;
            // Requests the episodes watchlist for the given page; the result comes back to this
            // fragment's onResponse or onError.
            WatchlistGetRequest request = new WatchlistGetRequest(urlTemplate, "episodes", page, this);
            CacheManager.instance.enqueue(request);
        }
    }

    /**
     * Turning selection on with items already selected opens the host's delete sheet instead, and
     * the host must be a WatchlistFragment. Turning it off reloads from page 1, which resets the
     * adapter's selection when rows come back.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        if (selectionMode) {
            if (adapter != null) {
                if (selectedItems != null && selectedItems.size() > 0) {
                    // The weakly held host may have been collected, in which case no delete sheet
                    // is shown.
                    if (host.get() != null) {
                        ((WatchlistFragment) host.get()).showDeleteSheet(selectedItems,1);
                    }
                } else {
                    // With nothing selected yet, the adapter enters selection mode and every row
                    // is redrawn to show its marker. If no adapter exists yet, only the flag is
                    // stored.
                    adapter.setSelectionMode(selectionMode);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            currentPage = 1;
            loadPage(currentPage);
        }
    }

    public int getPage() {
        return page;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Loads the given page without changing currentPage.
     */
    public void requestPage(int pageNo){
        loadPage(pageNo);
    }

    /**
     * Advances currentPage before returning it, so the caller gets the page to request next.
     */
    public int nextPage(){
        return ++currentPage;
    }

    public ArrayList getItems() {
        return items;
    }

    public RentalAdapter getAdapter() {
        return adapter;
    }
}
