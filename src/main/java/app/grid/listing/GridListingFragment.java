/*
 * Shows a grid of list items that is filled one response at a time. onCreate reads the arguments,
 * and these decide which request loadPage sends: a direct API URL, a similar-content list, or a
 * section and row page built from offset and pageSize. onViewCreated must build the views, lists
 * and adapter before the first loadPage, because onResponse writes into them. Each response is
 * appended to displayItems, the list the adapter shares. The first item's content type sets the
 * column count. For paged responses a GridPaginationListener is installed, and it uses the loading
 * flag to decide when to call triggerLoad again.
 */
package app.grid.listing;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseFragment;
import app.navigation.NavigationManager;
import app.listing.adapter.ListingAdapter;
import app.content.model.ContentType;
import app.content.model.MediaItem;
import app.api.request.BucketListingRequest;
import app.api.request.SimilarContentRequest;
import app.network.response.BucketItemsResponse;
import app.network.response.HomeBucketResponse;
import app.login.SessionManager2;
import app.dialog.AppUtils;
import app.dialog.DeviceUtils;
import app.dialog.EndlessScrollListener;
import app.dialog.StatusBarUtils;
import app.list.item.ListItem;
import app.util.StringUtils;

import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.movies.purchase.PaymentViewActivity;

import app.net.ApiResponse;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;

import java.util.ArrayList;
import java.util.Objects;

public class GridListingFragment extends BaseFragment implements ResponseListener, ListingAdapter.ItemClickListener {
    /**
     * offset grows by a fixed 20 for each full page in onResponse, and the section request sends
     * it. pageSize is passed as that request's page length.
     */
    public int offset = 0, pageSize = 20;
    /**
     * Set false once a page comes back with fewer than 20 items. GridPaginationListener reads it
     * through isHasMore.
     */
    public boolean hasMore = true;
    public RecyclerView recyclerView;
    public LinearLayout headerBackground;
    public String rowId, headerColor, title;
    public int sectionId;
    public AppCompatTextView titleView;
    /**
     * items holds only the latest response. displayItems keeps every page and is the list given to
     * the adapter, so appending to it and then notifying the adapter updates the grid.
     */
    public ArrayList<ListItem> items, displayItems;
    public ListingAdapter adapter;
    public GridLayoutManager layoutManager;
    public EndlessScrollListener scrollListener;
    public IconTextView backButton;
    public String apiUrl="";
    public boolean similarList;
    public String contentId="";
    /**
     * Makes setupGridLayout run only for the first non-empty page in the requestId 10006 branch.
     */
    public boolean firstRowSet=false;
    public RelativeLayout loadingContainer;
    // Set once a page has arrived, cleared while the next page is requested
    public boolean loading=false;

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * Returns the value just stored.
     */
    public boolean setLoading(boolean val) {
        loading=val;
        return loading;
    }

    public boolean isLoading() {
        return loading;
    }

    public RelativeLayout getLoadingContainer() {
        return loadingContainer;
    }

    public void triggerLoad() {
        loadPage();
    }

    public GridListingFragment() {
    }

    @Override
    public void onResponse(int requestId, ApiResponse apiResponse) {
        // A response that arrives after the view is gone is dropped, because the code below
        // touches views.
        if (getActivity() == null || getView() == null) {
            return;
        }
        showState(BaseFragment.LoadStatus.STATUS_SUCCESS, "");
        loadingContainer.setVisibility(View.GONE);
        if (requestId == 10006) {
            if (getActivity() == null) {
                return;
            }
            // Setting loading true lets GridPaginationListener send one more request the next time
            // the list scrolls near its end.
            loading = true;
            BucketItemsResponse response = (BucketItemsResponse) apiResponse;
            items = response.bucketItems;
            if (items != null && items.size() > 0 && !firstRowSet) {
                // The column count comes from the first item of the first non-empty page.
                // setupGridLayout also replaces layoutManager.
                setupGridLayout((MediaItem) items.get(0));
                firstRowSet = true;
            }
            // The listener is rebuilt so that it is bound to the layout manager now set on the
            // recycler view, which setupGridLayout may have replaced. Removing the old one first
            // keeps a single listener attached.
            recyclerView.removeOnScrollListener(scrollListener);
            scrollListener = new GridPaginationListener(this, layoutManager);
            recyclerView.addOnScrollListener(scrollListener);

            // Example: a page of 20 moves offset from 0 to 20 and keeps hasMore true. A later page
            // of 13 sets hasMore false. A null or larger page leaves both values unchanged.
            if (items != null && items.size() == 20) {
                offset += 20;
                hasMore = true;
            } else if (items != null && items.size() < 20) {
                hasMore = false;
            }
            // Example: after a second full page, start is 20 and the size is 40, so the range from
            // 20 with a count of 20 is reported as inserted.
            int start = displayItems.size();
            displayItems.addAll(response.bucketItems);
            // The range covers the newly appended items. It runs only once more than 20 items
            // are held.
            if (displayItems.size() > 20) {
                adapter.notifyItemRangeInserted(start, displayItems.size() - start);
            }


        } else if (requestId == 10014) {
            // Appends the whole response and refreshes the full adapter. It does not update offset
            // or hasMore, and it installs no pagination listener. It reruns setupGridLayout
            // whenever the page is not empty.
            items = ((BucketItemsResponse) apiResponse).bucketItems;
            displayItems.addAll(items);
            if (items.size() > 0) {
                setupGridLayout((MediaItem) items.get(0));
            }
            adapter.notifyDataSetChanged();
        } else if (requestId == 10047) {
            // Uses only the children of the first bucket. An empty bucket list leaves the grid
            // unchanged.
            HomeBucketResponse response = (HomeBucketResponse) apiResponse;
            if (response.buckets.size() > 0) {
                items = response.buckets.get(0).children;
                displayItems.addAll(items);
                if (items.size() > 0) {
                    setupGridLayout((MediaItem) items.get(0));
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows the error state, with its retry button, without the detach check used in onResponse.
     */
    @Override
    public void onRequestComplete(int requestId, FetchException ex) {
        // loading keeps its value here. After a failed scroll-triggered page it stays false, and
        // only the retry path in onClick calls loadPage directly.
        showState(BaseFragment.LoadStatus.STATUS_ERROR, "");
        loadingContainer.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(ListItem item, int position) {
        ((MediaItem) item).key = "";
        NavigationManager.getInstance().openItem(getActivity(), item, position);
    }

    /**
     * Example: on a tablet, MOVIES gives 4 columns, TVSHOWS gives 3, and any other type gives 2.
     * On a phone the grid always has 2 columns, whatever the type.
     */
    public void setupGridLayout(MediaItem item) {
        ContentType type;
        // The type is taken from the item's own type label through fromLabel, and the branches
        // below compare labels rather than enum identity.
        type = ContentType.fromLabel(item.getContentType().label);
        StringUtils.logWithTag("setAdapterGridCount: type", type, "GridListingFragment");
        int count = 2;
        if (type.label.equals(ContentType.TVSHOWS.label) ||
                type.label.equals(ContentType.TVSERIES_EPISODE.label) ||
                type.label.equals(ContentType.EVENT_AND_BROADCAST.label) ||
                type.label.equals(ContentType.SHORTFORMATLISTING.label)
                || type.label.equals(ContentType.MUSIC_VIDEOS.label)
        ) {
            count = 3;
        } else if (type.label.equals(ContentType.MOVIES.label) || type.label.equals(ContentType.SHORTFILMS.label)) {
            count = 4;
        } else {
            count = 2;
        }
        Log.d("GridListingFragment", "setAdapterGridCount: Count" + count);
        if (DeviceUtils.isTablet()) {
            layoutManager = new GridLayoutManager(getActivity(), count);
        } else {
            layoutManager = new GridLayoutManager(getActivity(), 2);
        }
        // Installing a new manager drops the previous one, so any scroll listener built on the old
        // manager must be replaced, as onResponse does.
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public int getContentViewId() {
        return R.id.movieGridContainer;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.grid_listing;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key gives Bundle's default: null for strings, 0 for SECTION_ID and false for
        // SIMILAR_LIST. apiUrl can therefore become null, which TextUtils.isEmpty treats as empty.
        if (getArguments() != null) {
            rowId = getArguments().getString("ROW_ID");
            headerColor = getArguments().getString("HEADER_COLOR");
            title = getArguments().getString("TITLE");
            sectionId = getArguments().getInt("SECTION_ID");
            apiUrl = getArguments().getString("API");
            similarList = getArguments().getBoolean("SIMILAR_LIST");
            contentId = getArguments().getString("CONTENT_ID");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        headerBackground = view.findViewById(R.id.toolbarBackground);
        titleView = view.findViewById(R.id.titleHeader);
        backButton = view.findViewById(R.id.backButton);

        // Needs headerBackground, so it runs after that view has been found.
        applyHeaderBackground();

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            AppUtils.setSourceName(title + " View All");
            AppUtils.setListingName(title);
        }
        recyclerView = view.findViewById(R.id.recyclerGridList);
        loadingContainer = view.findViewById(R.id.gridLoadingContainer);
        // Starts with two columns until the first page shows the content type.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);

        backButton.setOnClickListener(this);
        DeviceUtils.isTablet();

        // displayItems must exist before the adapter is built, because the adapter holds this same
        // list.
        items = new ArrayList<>();
        displayItems = new ArrayList<>();
        adapter = new ListingAdapter(displayItems, this);
        recyclerView.setAdapter(adapter);

        // The first request goes out only after the recycler view, adapter and loading container
        // are set, because the response callbacks use them.
        loadPage();
    }

    /**
     * Precedence is a non-empty apiUrl first, then similarList, then the section request. When the
     * session has no config, no request is made and the loading state stays as it is.
     */
    public final void loadPage() {
        if(!TextUtils.isEmpty(apiUrl)) {
            CacheManager.instance.enqueue(new BucketListingRequest(apiUrl, this, true));
        } else if(similarList) {
            CacheManager.instance.enqueue(new SimilarContentRequest(sectionId, contentId,"Similar Movie API", this));
        } else {
            if (SessionManager2.getInstance().config != null) {
                CacheManager.instance.enqueue(new BucketListingRequest(SessionManager2.getInstance().config.baseUrl, sectionId, rowId, this, offset, pageSize));
            }
        }
    }

    // The header colour is either a single colour or two gradient colours joined by "@"
    public final void applyHeaderBackground() {
        if (headerColor != null) {
            String[] colorArray = headerColor.split("@");
            // Example: "#FF0000@#0000FF" splits into two parts, and the drawable returned for that
            // pair becomes the header background.
            if (colorArray != null && colorArray.length > 1) {
                StatusBarUtils.applyGradientBackground(Objects.requireNonNull(getActivity()), colorArray[0], colorArray[1]);
                headerBackground.setBackground(StatusBarUtils.applyGradientBackground(getActivity(), colorArray[0], colorArray[1]));
            } else if (colorArray != null && colorArray.length == 1) {
                StatusBarUtils.setStatusBarColorByTheme(getActivity(),R.color.colorBlack,R.color.colorGreyBgNightTheme);
            } else {
                headerBackground.setBackgroundColor(Color.parseColor(!TextUtils.isEmpty(headerColor) ? headerColor : "#000000"));
                StatusBarUtils.setStatusBarColorByTheme(getActivity(),R.color.colorBlack,R.color.colorGreyBgNightTheme);
            }
        } else {
            StatusBarUtils.setStatusBarColorByTheme(getActivity(),R.color.colorBlack,R.color.colorGreyBgNightTheme);
        }
    }

    @Override
    public void onClick(View view) {
        // A MainLandingActivity host handles back itself. Any other host is cast to
        // PaymentViewActivity and finished.
        if (R.id.backButton == view.getId() && getActivity() != null) {
            if (getActivity() instanceof MainLandingActivity) {
                ((MainLandingActivity) getActivity()).handleBackPress();
            } else {
                ((PaymentViewActivity) getActivity()).finish();
            }
        } else if (R.id.btnRetry == view.getId()) {
            // The page that failed is asked for again.
            showState(BaseFragment.LoadStatus.STATUS_LOADING, "");
            loadPage();
        }
    }

    /**
     * Nothing is saved. On recreation onCreate restores only the arguments, and offset, hasMore
     * and the lists start from their field defaults.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        recyclerView = null;
        headerBackground = null;
        rowId = null;
        headerColor = null;
        title = null;
        titleView = null;
        items = null;
        adapter = null;
        scrollListener = null;
        // The listing name is reset to "Not Available" when the fragment ends.
        AppUtils.setListingName("Not Available");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        items = null;
        displayItems = null;
        // The listener is detached while recyclerView is still set, before it is nulled on the
        // next lines.
        recyclerView.removeOnScrollListener(scrollListener);
        adapter = null;
        recyclerView = null;
        // Clearing loading stops any listener left from this view from starting a load.
        loading=false;

        String.valueOf(((MainLandingActivity) getActivity()).getSupportFragmentManager().getBackStackEntryCount());
        if(((MainLandingActivity) getActivity()).getSupportFragmentManager().getBackStackEntryCount()>=0){
            // The status bar colour is reset through StatusBarUtils as the view goes away.
            StatusBarUtils.resetStatusBarColor(getContext());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
