/*
 * Lists one section row's items through a ThemeAdapter, loading pages of 20 with the same request,
 * paging fields and append-and-notify flow as the playlist listing. onCreate reads the row,
 * section, title and header color from the arguments. onViewCreated colors the header, chooses a
 * two-column grid on tablets or a linear list otherwise, attaches the adapter to adapterItems and
 * fetches the first page. onSuccess and onFailure update pageOffset, hasMore and the loading
 * footer, and the static accessors at the end expose hasMore, the footer and fetchItems to scroll
 * listeners.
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.request.BucketListingRequest;
import app.content.model.MediaItem;
import app.dialog.AppUtils;
import app.dialog.DeviceUtils;
import app.dialog.EndlessScrollListener;
import app.dialog.StatusBarUtils;
import app.list.item.ListItem;
import app.listing.adapter.ThemeAdapter;
import app.login.SessionManager2;
import app.navigation.NavigationManager;
import app.net.ApiResponse;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;
import app.network.response.BucketItemsResponse;
import app.ui.base.BaseFragment;

import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.movies.purchase.PaymentViewActivity;

import java.util.ArrayList;
import java.util.Objects;

public class ThemeListingFragment extends BaseFragment implements ResponseListener, ThemeAdapter.ThemeClickListener {

    public RecyclerView recyclerView;
    public RelativeLayout loadingContainer;
    public ThemeAdapter adapter;
    /**
     * Holds only the latest page; everything shown lives in adapterItems.
     */
    public ArrayList<ListItem> items;
    /**
     * The list given to the adapter; each page is appended here and announced as an inserted
     * range.
     */
    public ArrayList<ListItem> adapterItems;

    public GridLayoutManager gridLayoutManager;
    public LinearLayoutManager linearLayoutManager;
    public EndlessScrollListener scrollListener;
    /**
     * Cleared when a page has fewer than 20 items; it is never set back to true for this view.
     */
    public boolean hasMore = true;

    public LinearLayout headerLayout;

    public int sectionId;
    public String headerColor;
    public String title;

    public AppCompatTextView headerTitle;

    public String rowId;
    /**
     * Offset of the next page, advanced by 20 only after a full page arrives, so a retry asks for
     * the same page again.
     */
    public int pageOffset = 0;
    public int pageSize = 20;

    public IconTextView backButton;

    /**
     * Empty constructor for fragment manager to recreate fragment
     */
    public ThemeListingFragment() {
    }

    @Override
    public int getContentViewId() {
        return R.id.themeContainer;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.theme_listing_layout;
    }

    public final void fetchItems() {
        // Without a session config no request is sent and the screen keeps whatever state it
        // already had.
        if (SessionManager2.getInstance().config != null) {
            CacheManager.instance.enqueue(new
                    BucketListingRequest(SessionManager2.getInstance().config.baseUrl, sectionId, rowId, this,pageOffset,pageSize));
        }
    }

    @Override
    public void onFailure(int callId, @NonNull FetchException exception) {
        // The response may arrive after the view is destroyed, so the UI is touched only while
        // activity and view exist; the footer is hidden.
        if (getActivity() != null && getView() != null) {
            showState(LoadStatus.STATUS_ERROR, "");
            loadingContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(int callId, @NonNull ApiResponse response) {
        if (getActivity() != null && getView() != null) {
            showState(LoadStatus.STATUS_SUCCESS, "");
            // Only call id 10006 is read as a bucket listing; other responses only set the success
            // state.
            if (callId == 10006) {
                if (getActivity() != null) {
                    BucketItemsResponse bucketItemsResponse = (BucketItemsResponse) response;
                    items = bucketItemsResponse.bucketItems;
                    loadingContainer.setVisibility(View.GONE);
                    // For example, pages of 20, 20 and then 7 move pageOffset from 0 to 20 to 40,
                    // and the last one clears hasMore, leaving the offset at 40.
                    if(items != null && items.size() == 20) {
                        pageOffset+=20;
                     } else if(items != null && items.size() < 20) {
                        hasMore = false;
                    }

                        adapterItems.addAll(bucketItemsResponse.bucketItems);

                        // Read after addAll, so with 47 items held after pages of 20, 20 and 7,
                        // the inserted range starts at 40 and spans 7 rows.
                        int startIndex = adapter.items.size();

                    adapter.notifyItemRangeInserted(startIndex - items.size(), items.size());
                }
            }
        }
    }

    /**
     * Two colors joined by "@" give a gradient on both status bar and header; a single color, for
     * example "#112233", is parsed for the header while the status bar is set to colorBlack; a
     * null value only themes the status bar. headerLayout must already be found before this is
     * called.
     */
    public final void applyHeaderColor() {
        String[] splits = headerColor != null ? headerColor.split("@") : null;

        if ((headerColor != null)) {
            if(splits != null && splits.length > 1) {
                StatusBarUtils.applyGradientBackground(Objects.requireNonNull(getActivity()),
                        splits[0], splits[1]);
                headerLayout.setBackground(StatusBarUtils.applyGradientBackground(getActivity(),
                        splits[0], splits[1]));
            } else {
                headerLayout.setBackgroundColor(Color.parseColor(!TextUtils.isEmpty(headerColor) ?
                        headerColor : "#000000"));
                StatusBarUtils.setStatusBarColor2(getActivity(), R.color.colorBlack);
            }
        } else {
            StatusBarUtils.setStatusBarColorByTheme(getActivity(), R.color.colorBlack,
                    R.color.colorGreyBgNightTheme);
        }
    }

    @Override
    public void onItemClick(@NonNull ListItem item, int position) {
        new StringBuilder("====Name====").append(((MediaItem) item).getName()).toString();
        NavigationManager.getInstance().openItem(getActivity(), item, position);
    }

    @Override
    public void onClick(@NonNull View view) {
        // The host is expected to be MainLandingActivity, which handles the back press, or
        // PaymentViewActivity, which is finished.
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
        // With no arguments, rowId, headerColor and title stay null and sectionId stays 0.
        if (getArguments() != null) {
            rowId = getArguments().getString("ROW_ID");
            headerColor = getArguments().getString("HEADER_COLOR");
            title = getArguments().getString("TITLE");
            sectionId = getArguments().getInt("SECTION_ID");
        }
    }

    /**
     * Nothing is saved, so a recreated fragment starts again from its arguments at offset 0.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        items = null;
        adapterItems = null;
        // The listener is removed while recyclerView still exists, because the next step clears
        // it.
        recyclerView.removeOnScrollListener(scrollListener);
        adapter = null;
        recyclerView = null;

        AppUtils.setListingName("Not Available");

        String.valueOf(((FragmentActivity) getActivity()).getSupportFragmentManager().getBackStackEntryCount());

        // Only FragmentActivity is needed here; the status bar is reset when no back stack entries
        // remain.
        if (((FragmentActivity) getActivity()).getSupportFragmentManager().getBackStackEntryCount() == 0) {
            StatusBarUtils.resetStatusBarColor(getContext());
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        headerLayout = view.findViewById(R.id.toolbarBackground);
        headerTitle = view.findViewById(R.id.titleHeader);
        // Called right after headerLayout is looked up, because applyHeaderColor writes to it.
        applyHeaderColor();

        if (!TextUtils.isEmpty(title)) {
            headerTitle.setText(title);
        }
        // The source and listing names are set even when the title is empty, unlike the header
        // text.
        AppUtils.setSourceName(title+" "+ "View All");
        AppUtils.setListingName(title);
        recyclerView = view.findViewById(R.id.recyclerThemeList);
        loadingContainer = view.findViewById(R.id.themeLoadingContainer);
        backButton = view.findViewById(R.id.backButton);

        if (DeviceUtils.isTablet()) {
            gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        // Tells RecyclerView that adapter changes do not change its own size, so appending a page
        // does not resize the list view itself.
        recyclerView.setHasFixedSize(true);

        items = new ArrayList<>();
        adapterItems = new ArrayList<>();
        adapter = new ThemeAdapter(adapterItems, this);
        recyclerView.setAdapter(adapter);

        // Uses the same tablet check as the layout manager, so each listener is paired with the
        // manager actually installed.
        if (DeviceUtils.isTablet()) {
            this.scrollListener = new GridEdgeListener(this, gridLayoutManager);
        } else {
            this.scrollListener = new LinearEdgeListener(this, linearLayoutManager);
        }
        recyclerView.addOnScrollListener(scrollListener);
        backButton.setOnClickListener(this);
        // Unlike the playlist listing, the first request is not preceded by a connectivity check
        // or a loading state.
        fetchItems();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    // Accessors used by the scroll listeners
    public static boolean hasMore(ThemeListingFragment fragment) {
        return fragment.hasMore;
    }

    public static RelativeLayout getLoadingContainer(ThemeListingFragment fragment) {
        return fragment.loadingContainer;
    }

    public static void requestItems(ThemeListingFragment fragment) {
        fragment.fetchItems();
    }


}
