/*
 * Shows one explore category as a paged list of content rows inside a tab. onCreate reads the
 * section, category and tab position from the arguments, and onViewCreated finds the recycler and
 * loading overlay, then requests the first batch through loadPage. onSuccess appends each matching
 * batch to the recycler's rows and installs a fresh ExploreScrollListener. That listener raises
 * page and pageSize and calls loadPage again while more items remain, and it shares page, pageSize
 * and totalCount with this fragment.
 */
package app.explore.pager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.request.ExploreSectionApi;
import app.content.model.SectionInfo;
import app.dialog.EndlessScrollListener;
import app.home.cells.LayoutAdapter;
import app.list.item.ContentItem;
import app.list.listener.OnItemClickListener;
import app.list.listener.OnItemEventListener;
import app.list.observable.ObservableList;
import app.list.item.ListItem;
import app.navigation.NavigationManager;
import app.net.ApiResponse;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;
import app.network.response.CategoryResponse;
import app.ui.base.BaseFragment;

import com.ixtania.movies.R;
import com.ixtania.multirecyclercomponent.MultiRecycler;

import java.util.ArrayList;

public class ExploreRowsFragment extends BaseFragment implements ResponseListener, OnItemClickListener, OnItemEventListener {
    public String sectionId;
    public String categoryId;
    public MultiRecycler recyclerView;
    public RelativeLayout loadingContainer;
    /**
     * Start index of the next batch; ExploreScrollListener sets it to the old pageSize plus one
     * before each further request.
     */
    public int page = 1;
    /**
     * Upper bound sent with each request; ExploreScrollListener grows it by 5 for every further
     * batch.
     */
    public int pageSize = 5;
    public EndlessScrollListener scrollListener;
    public ObservableList<ContentItem> rows;
    /**
     * Item count reported by the last response; ExploreScrollListener stops asking for more once
     * pageSize reaches it.
     */
    public int totalCount = 0;
    public int position;
    /**
     * Sections from the last non-empty response, indexed by this tab's position when an item is
     * clicked.
     */
    public ArrayList<SectionInfo> sections;

    @Override
    public int getLayoutResId() {
        return R.layout.explore_view_pager_layout;
    }

    @Override
    public int getContentViewId() {
        return R.id.exploreViewPagerContainer;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sectionId = getArguments().getString("SECTION_ID");
            categoryId = getArguments().getString("CATEGORY_ID");
            position = getArguments().getInt("KEY_POSITION");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.exploreRecyclerView);
        loadingContainer = view.findViewById(R.id.loadingContainer);
        loadPage();
    }

    /**
     * Shows the loading overlay and enqueues a request for the current page and pageSize, with the
     * answer arriving in onSuccess or onFailure. sectionId and categoryId must be numeric strings,
     * since Integer.parseInt throws otherwise.
     */
    public final void loadPage() {
        loadingContainer.setVisibility(View.VISIBLE);
        CacheManager.instance.enqueue(new ExploreSectionApi(Integer.parseInt(sectionId), Integer.parseInt(categoryId), page, pageSize, this));
    }

    @Override
    public void onFailure(int requestType, FetchException error) {
        // The result is ignored once the fragment has no activity or view, because the views it
        // touches would be gone.
        if (getActivity() != null && getView() != null) {
            showState(LoadStatus.STATUS_ERROR, "");
            loadingContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The batch that failed is asked for again.
        if (view.getId() == R.id.btnRetry) {
            showState(LoadStatus.STATUS_LOADING, "");
            loadPage();
        }
    }

    @Override
    public void onSuccess(int requestType, ApiResponse response) {
        if (getActivity() != null && getView() != null) {
            showState(LoadStatus.STATUS_SUCCESS, "");
            loadingContainer.setVisibility(View.GONE);
            // Only responses with request type 10007 and this tab's category id are used, so a
            // response meant for another tab is dropped.
            if (requestType == 10007) {
                CategoryResponse result = ((CategoryResponse) response);
                if (result.catId == Integer.parseInt(categoryId)) {
                    rows = result.items;
                    if (rows != null && rows.size() > 0) {
                        // Each batch is appended to the rows already shown rather than replacing
                        // them, and the adapter is then set up again over the whole list.
                        recyclerView.getRows().addAll(rows);
                        recyclerView.setup(new LayoutAdapter(), this, this);
                        // result.total must be a numeric string; it is the bound that
                        // ExploreScrollListener checks before loading more.
                        totalCount = Integer.parseInt(result.total);
                        sections = result.exploreList;
                        // The old scroll listener is removed before the new one is added, so only
                        // one listener triggers onLoadMore; an empty batch leaves the old listener
                        // in place.
                        recyclerView.removeOnScrollListener(scrollListener);
                        scrollListener = new ExploreScrollListener(this, recyclerView.getLayoutManager());
                        recyclerView.addOnScrollListener(scrollListener);
                    }
                }
            }
        }
    }

    @Override
    public void onItemAction(View view, ListItem item, int position) {
        NavigationManager.getInstance().sectionId = 21;
        NavigationManager.getInstance().openItem(getActivity(), item, position);
    }

    @Override
    public void onItemClick(View view, ContentItem contentItem) {
        // position is this tab's index in the parent pager, so the right color is chosen only if
        // this fragment's response lists its sections in the same order as the tabs.
        NavigationManager.getInstance().openBucketItem(getActivity(), contentItem, sections.get(position).color);
    }
}
