/*
 * Shows one section row's items as a paged list, loading 20 at a time with a bucket listing
 * request and appending each page as the user scrolls. onCreate reads the row, section, title and
 * header color from the arguments. onViewCreated builds the header, picks a two-column grid on
 * tablets or a single column otherwise, wires the adapter to adapterItems and starts the first
 * fetch. Each successful response is appended to adapterItems, moves pageOffset forward and may
 * clear hasMore, which the scroll listener reads through the static accessors before asking for
 * the next page. onDestroyView drops the view references and the list state.
 */
package app.grid.listing;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.request.BucketListingRequest;
import app.content.model.MediaItem;
import app.dialog.AppUtils;
import app.dialog.DeviceUtils;
import app.dialog.EndlessScrollListener;
import app.dialog.NetworkUtils;
import app.dialog.StatusBarUtils;
import app.list.item.ListItem;
import app.listing.adapter.PlaylistAdapter;
import app.login.SessionManager2;
import app.navigation.NavigationManager;
import app.net.ApiResponse;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;
import app.network.response.BucketItemsResponse;
import app.ui.base.BaseFragment;

import com.ixtania.movies.IxtaniaPlayApplication;
import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.movies.purchase.PaymentViewActivity;

import java.util.ArrayList;
import java.util.Objects;

public class PlaylistListingFragment extends BaseFragment implements ResponseListener, PlaylistAdapter.PlaylistClickListener {

    public RecyclerView recyclerView;
    public RelativeLayout loadingContainer;
    public PlaylistAdapter adapter;
    /**
     * Holds only the most recent page from the server; the full list on screen is adapterItems.
     */
    public ArrayList<ListItem> items;
    /**
     * The list handed to the adapter in onViewCreated; pages are appended to it in place and the
     * adapter is told which range was inserted.
     */
    public ArrayList<ListItem> adapterItems;
    public AppCompatTextView titleView;
    /**
     * Offset of the next page to request; it moves forward by 20 only after a full page arrives,
     * so a failed or short request leaves it where it was.
     */
    public int pageOffset = 0;
    public int pageSize = 20;
    /**
     * Cleared once a page comes back with fewer than 20 items; while it is false the scroll
     * listeners send no further requests.
     */
    public boolean hasMore = true;

    public LinearLayout headerLayout;

    public int sectionId;
    public String headerColor;
    public String title;

    public LinearLayoutManager linearLayoutManager;
    public GridLayoutManager gridLayoutManager;
    public EndlessScrollListener scrollListener;
    public String rowId;

    public IconTextView backButton;

    /**
     * Empty constructor for fragment manager to recreate fragment
     */
    public PlaylistListingFragment() {

    }

    @Override
    public int getContentViewId() {
        return R.id.playlistListingContainer;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.playlist_listing;
    }

    /**
     * Requests pageSize items starting at pageOffset; if the session has no config yet, nothing is
     * sent and no state changes, so a loading state already shown stays up.
     */
    public final void fetchItems() {
        if (SessionManager2.getInstance().config != null) {
            CacheManager.instance.enqueue(new BucketListingRequest(SessionManager2.getInstance().config.baseUrl, sectionId, rowId, this, pageOffset, pageSize));
        }
    }

    @Override
    public void onFailure(int callId, @NonNull FetchException exception) {
        // Callbacks can arrive after the view is gone, so the UI is touched only while both
        // activity and view exist; the loading footer the scroll listener made visible is hidden
        // again.
        if (getActivity() != null && getView() != null) {
            showState(LoadStatus.STATUS_ERROR, "");
            loadingContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(int callId, @NonNull ApiResponse response) {
        if (getActivity() != null && getView() != null) {
            showState(LoadStatus.STATUS_SUCCESS, "");
            // Only call id 10006 is read as bucket items; any other successful response just
            // switches to the success state.
            if (callId == 10006) {
                if (getActivity() != null) {
                    BucketItemsResponse bucketItemsResponse = (BucketItemsResponse) response;
                    items = bucketItemsResponse.bucketItems;
                    // A full page of 20 means more may follow, so the offset advances; a shorter
                    // page, for example 13 items, marks the end; a null list changes neither.
                    if (items != null && items.size() == 20) {
                        pageOffset += 20;
                    } else if (items != null && items.size() < 20) {
                        hasMore = false;
                    }

                    loadingContainer.setVisibility(View.GONE);
                    adapterItems.addAll(bucketItemsResponse.bucketItems);
                    // The size is read after addAll, so subtracting the page size gives where the
                    // new page begins: if adapter.items holds 40 after a second page of 20, rows
                    // 20 to 39 are announced.
                    int startIndex = adapter.items.size();
                    adapter.notifyItemRangeInserted(startIndex - items.size(), items.size());
                }
            }
        }
    }

    @Override
    public void onItemClick(@NonNull ListItem item, int position) {
        ((MediaItem) item).getName();
        NavigationManager.getInstance().openItem(getActivity(), item, position);
    }

    @Override
    public void onClick(@NonNull View view) {
        // The host is expected to be either MainLandingActivity, which handles the back press
        // itself, or PaymentViewActivity, which is simply finished.
        if (view.getId() == R.id.backButton) {
            if (getActivity() != null) {
                if (getActivity() instanceof MainLandingActivity) {
                    ((MainLandingActivity) getActivity()).handleBackPress();
                } else {
                    ((PaymentViewActivity) getActivity()).finish();
                }
            }
        } else if (view.getId() == R.id.btnRetry) {
            // The page that failed is asked for again.
            showState(LoadStatus.STATUS_LOADING, "");
            fetchItems();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, rowId, headerColor and title stay null and sectionId stays 0, and
        // those values still go into the request.
        if (getArguments() != null) {
            rowId = getArguments().getString("ROW_ID");
            headerColor = getArguments().getString("HEADER_COLOR");
            title = getArguments().getString("TITLE");
            sectionId = getArguments().getInt("SECTION_ID");

        }
    }

    /**
     * Nothing is written to outState, so a recreated fragment rebuilds from its arguments and
     * starts again at offset 0.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        items = null;
        adapterItems = null;
        // The listener is removed before recyclerView is cleared, because this call needs the
        // view.
        recyclerView.removeOnScrollListener(scrollListener);
        adapter = null;
        recyclerView = null;
        headerLayout = null;
        loadingContainer = null;
        rowId = null;
        titleView = null;
        scrollListener = null;
        AppUtils.setListingName("Not Available");

        String.valueOf(((MainLandingActivity) getActivity()).getSupportFragmentManager().getBackStackEntryCount());
        // The status bar color set for this screen is reset only when no back stack entries
        // remain; the host is cast to MainLandingActivity here.
        if (((MainLandingActivity) getActivity()).getSupportFragmentManager().getBackStackEntryCount() == 0) {
            StatusBarUtils.resetStatusBarColor(getContext());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headerLayout = (LinearLayout) view.findViewById(R.id.toolbarBackground);
        titleView = view.findViewById(R.id.titleHeader);

        // headerColor may hold two colors joined by "@", for example "#FF0000@#0000FF", which
        // become the gradient start and end for both the status bar and the header.
        String[] splits = headerColor != null ? headerColor.split("@") : null;

        if ((headerColor != null)) {
            if (splits != null && splits.length > 1) {
                StatusBarUtils.applyGradientBackground(Objects.requireNonNull(getActivity()), splits[0], splits[1]);
                headerLayout.setBackground(StatusBarUtils.applyGradientBackground(getActivity(), splits[0], splits[1]));
            } else if (splits != null && splits.length == 1) {
                StatusBarUtils.setStatusBarColorByTheme(getActivity(), R.color.colorBlack, R.color.colorGreyBgNightTheme);
            } else {
                headerLayout.setBackgroundColor(Color.parseColor(!TextUtils.isEmpty(headerColor) ? headerColor : "#000000"));
                StatusBarUtils.setStatusBarColorByTheme(getActivity(), R.color.colorBlack, R.color.colorGreyBgNightTheme);
            }
        } else {
            StatusBarUtils.setStatusBarColorByTheme(getActivity(), R.color.colorBlack, R.color.colorGreyBgNightTheme);
        }

        backButton = view.findViewById(R.id.backButton);

        backButton.setOnClickListener(this);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            AppUtils.setSourceName(title);
            AppUtils.setListingName(title);
        }

        recyclerView = view.findViewById(R.id.recyclerListing);
        loadingContainer = view.findViewById(R.id.playlistLoadingContainer);

        // The same tablet check later picks the scroll listener, so each listener gets the layout
        // manager that is actually installed.
        if (DeviceUtils.isTablet()) {
            gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
        }

        items = new ArrayList<>();
        adapterItems = new ArrayList<>();
        // The adapter keeps adapterItems, which onSuccess later extends.
        adapter = new PlaylistAdapter(adapterItems, this);
        recyclerView.setAdapter(adapter);

        if (DeviceUtils.isTablet()) {
            this.scrollListener = new ThemeGridScrollListener(this, gridLayoutManager);
        } else {
            this.scrollListener = new ThemeLinearScrollListener(this, linearLayoutManager);
        }
        recyclerView.addOnScrollListener(scrollListener);

        // The first page is requested only when the device is connected; otherwise nothing is
        // fetched and no loading state is shown.
        if (NetworkUtils.instance.isConnected(IxtaniaPlayApplication.instance)) {
            showState(LoadStatus.STATUS_LOADING, "");
            fetchItems();
        }
    }

    // Accessors used by the scroll listeners
    public static boolean hasMore(PlaylistListingFragment fragment) {
        return fragment.hasMore;
    }

    public static RelativeLayout getLoadingContainer(PlaylistListingFragment fragment) {
        return fragment.loadingContainer;
    }

    public static void requestItems(PlaylistListingFragment fragment) {
        // Requests the page at the fragment's current pageOffset, which only onSuccess moves
        // forward.
        fragment.fetchItems();
    }

}
