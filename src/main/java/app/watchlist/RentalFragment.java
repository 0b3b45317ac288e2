/*
 * Movies tab of the watchlist. onViewCreated builds a two-column grid and fetches a page;
 * onSuccess either adopts, replaces or extends allItems from each PagedContentHandler.
 * RentalScrollListener advances page while the loaded count stays below totalCount. The adapter
 * reports selections into items through onSelectionChanged, and refresh(true) either turns
 * selection mode on or hands the selection to the host WatchlistFragment's delete sheet.
 * RentalUpdateReceiver, registered in onResume and unregistered in onDestroyView, edits the same
 * allItems and page through the static accessors.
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

import app.analytics2.AnalyticsManager;
import app.api.request.WatchlistGetRequest;
import app.content.model.MediaItem;
import app.dialog.AppUtils;
import app.dialog.EndlessScrollListener;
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

/**
 * Watchlist movies tab with paged loading and multi selection for delete.
 */
public class RentalFragment extends BaseFragment implements ResponseListener, SelectionListener {

	public RecyclerView recyclerView;
	public LinearLayout emptyLayout;
	public AppCompatTextView emptyText;
	public AppCompatImageView emptyImage;
	public ProgressBar progressBar;
	/**
	 * Every loaded item across pages; the first non-empty page's own list becomes this field, and
	 * later pages clear or extend it in place so the adapter keeps seeing the same list.
	 */
	public ArrayList<MediaItem> allItems;
	/**
	 * True while selection mode is on; WatchlistFragment.handleBackPressed reads it and resets it
	 * to false.
	 */
	public boolean refreshing;
	/**
	 * totalCount starts at 1 and is overwritten by the server total on each successful response;
	 * page is the last requested page, counted from 1.
	 */
	public int totalCount = 1, page = 1;
	/**
	 * Current selection as last reported by the adapter; null until the first selection change.
	 */
	public ArrayList<MediaItem> items;
	public RentalAdapter adapter;
	public WeakReference<RentalHost> host;
	public EndlessScrollListener scrollListener;
	/**
	 * Created with the fragment but registered only between onResume and onDestroyView.
	 */
	public BroadcastReceiver receiver = new RentalUpdateReceiver(this);

	/**
	 * Keeps the host as a weak reference.
	 */
	public RentalFragment(final RentalHost host) {
		// Weak, so this fragment does not keep its host alive; cleared in onDestroy.
		this.host = new WeakReference<RentalHost>(host);
	}

	public static int getTotalCount(RentalFragment fragment) {
		return fragment.totalCount;
	}

	public static int setPage(RentalFragment fragment, int page) {
		fragment.page = page;
		return page;
	}

	public static int getPage(RentalFragment fragment) {
		return fragment.page;
	}

	/**
	 * Fetches without touching page, so callers set or advance page first.
	 */
	public static void loadPageFor(RentalFragment fragment, int page) {
		fragment.fetchPage(page);
	}

	/**
	 * Pre-increment, so the stored and returned values match; e.g. page 2 becomes 3 and 3 is
	 * returned.
	 */
	public static int nextPage(RentalFragment fragment) {
		return ++fragment.page;
	}

	public static ArrayList<MediaItem> getItems(RentalFragment fragment) {
		return fragment.allItems;
	}

	public static RentalAdapter getAdapter(RentalFragment fragment) {
		return fragment.adapter;
	}

	@Override
	public int getContentViewId() {
		return R.id.rental_container;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.rental_fragment;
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
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		showState(LoadStatus.STATUS_SUCCESS, "");
		emptyLayout = (LinearLayout) view.findViewById(R.id.noRentedCollectionLayout);
		emptyImage = (AppCompatImageView) view.findViewById(R.id.noRentedCollectionImage);
		emptyText = (AppCompatTextView) view.findViewById(R.id.noRentedText);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBarLoading);
		recyclerView = (RecyclerView) view.findViewById(R.id.rentalRecyclerView);
		emptyLayout.setVisibility(View.GONE);
		// A fresh layout manager, scroll listener and empty allItems are built each time the view
		// is created, so the first response after a rebuild takes the adapter-creation branch in
		// onSuccess.
		GridLayoutManager recyclerViewLayoutManager = new GridLayoutManager(getActivity(), 2);
		allItems = new ArrayList<>();
		recyclerView.setLayoutManager(recyclerViewLayoutManager);
		scrollListener = new RentalScrollListener(this, (GridLayoutManager) recyclerView.getLayoutManager());
		recyclerView.addOnScrollListener(scrollListener);
		recyclerView.setPadding(0, (int) AppUtils.dpToPx(getContext(), 15), 0, 0);
		// Fetches whatever page currently holds, which is 1 on first creation.
		fetchPage(page);
	}

	/**
	 * Requests the given page of the movie watchlist.
	 */
	public final void fetchPage(final int page) {
		progressBar.setVisibility(View.VISIBLE);
		// No session config means no request; otherwise the request carries the movies type and
		// this fragment as listener, so the result arrives in onSuccess or onFailure.
		if (SessionManager2.getInstance().config != null) {
			String url = SessionManager2.getInstance().config.watchlistUrl;
			// async content loading
			CacheManager.instance.enqueue(new WatchlistGetRequest(url, "movies", page, this));
		}
	}


	@Override
	public void onSuccess(int requestId, ApiResponse response) {
		// Responses arriving after the activity or view is gone are dropped, since the view fields
		// would no longer be usable.
		if (getActivity() != null && getView() != null) {
			if (requestId == 10034) {
				PagedContentHandler handler = (PagedContentHandler) response;
				// The server total drives paging and is also persisted in preferences; the
				// analytics attribute is read back from preferences.
				totalCount = handler.total;
				AppPreferences.instance.setMovieWatchlistCount(totalCount);
				HashMap<String, String> attr = new HashMap<>();
				attr.put("no_of_watchlisted_movies", "" + AppPreferences.instance.getMovieWatchlistCount());
				AnalyticsManager.INSTANCE.trackUserAttributes(attr);
				// load response items
				if (handler.items.size() > 0) {
					// init adapter
					if (allItems.size() == 0) {
						// The list is adopted rather than copied, and the adapter is built on it.
						allItems = handler.items;
						adapter = new RentalAdapter(allItems, getContext(), this);
						recyclerView.setAdapter(adapter);
						emptyLayout.setVisibility(View.GONE);
						recyclerView.setVisibility(View.VISIBLE);
						progressBar.setVisibility(View.GONE);
					} else {
						if (page == 1) {
							// first page or refresh list
							allItems.clear();
							allItems.addAll(handler.items);
							// A page-1 reload also leaves selection mode.
							adapter.setSelectionMode(false);
							adapter.notifyDataSetChanged();
							progressBar.setVisibility(View.GONE);
						} else {
							// update list
							int starting_position = allItems.size();
							// New rows are announced as a range from the old size; e.g. 20 items
							// plus 10 new inserts positions 20 to 29. The scroll to the first new
							// row happens only when no layout pass is running and the list cannot
							// scroll further down.
							allItems.addAll(handler.items);
							adapter.notifyItemRangeInserted(starting_position, handler.items.size());
							progressBar.setVisibility(View.GONE);
							if (!recyclerView.isComputingLayout() && !recyclerView.canScrollVertically(1)) {
								recyclerView.scrollToPosition(starting_position);
							}
						}
					}
				} else {
					// An empty first page empties the list and shows the empty state; an empty
					// later page leaves the list as it is.
					if (page == 1 && adapter != null) {
						allItems.clear();
						adapter.notifyDataSetChanged();
					}
					// The empty state appears only when nothing is loaded at all; the image
					// follows night mode.
					if (allItems.size() <= 0) {
						emptyText.setText(R.string.emptyWatchList);
						if (AppPreferences.instance.isNightMode())
							emptyImage.setImageResource(R.drawable.ic_no_watchlist_night);
						else
							emptyImage.setImageResource(R.drawable.ic_no_watchlist);
						emptyLayout.setVisibility(View.VISIBLE);
					}
					progressBar.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void onItemClick(MediaItem message, String source, int Position) {
		NavigationManager.getInstance().openItem(this.getActivity(), message, Position);
	}

	@Override
	public void onFailure(int requestId, FetchException error) {
		if (getActivity() != null && getView() != null) {
			// The toast appears only when the error has detail; the spinner is hidden whenever a
			// view exists.
			if (getActivity() != null && error.detail != null) {
				Toast.makeText(getActivity(), error.detail, Toast.LENGTH_SHORT).show();
			}
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (getActivity() != null)
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (host != null) {
			host.clear();
			host = null;
		}
	}

	/**
	 * Enters selection mode, or asks the host to delete the current selection;
	 * false reloads the first page.
	 */
	public void refresh(final boolean refresh) {
		refreshing = refresh;
		// refreshing stays true after a true call in both branches, so the first true call turns
		// selection mode on and a later true call with a non-empty selection opens the delete
		// sheet with position 0; false resets page to 1 and refetches, and onSuccess then refills
		// the list and ends selection mode.
		if (refreshing) {
			if (adapter != null) {
				if (items != null && items.size() > 0) {
					// start pipeline to post delete request
					if (host.get() != null)
						((WatchlistFragment) host.get()).showDeleteSheet(items, 0);
				} else {
					adapter.setSelectionMode(refreshing);
					adapter.notifyDataSetChanged();
				}
			}
		} else
			fetchPage(page = 1);
	}

	/**
	 * Updates the current selection list.
	 */
	@Override
	public void onSelectionChanged(final ArrayList<MediaItem> items) {
		// The field always ends up referencing the adapter's list itself, so clearing it in
		// handleBackPressed clears that same list.
		if (this.items == null)
			this.items = new ArrayList<>();
		this.items = items;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getActivity() != null) {
			// Unregistering first prevents a second registration when onResume runs again without
			// onDestroyView in between.
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
			LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,
					new IntentFilter("WATCHLIST_AUTO_UPDATE")
			);
		}
	}
}
