/*
 * Lists content rows for one section and category in a MultiRecycler. onCreate reads the section,
 * category, titles and music flag from the arguments. onViewCreated finds the views, sets the
 * header and analytics source names, and sends the first SectionRequest only when the network is
 * connected. Each response appends its rows and reruns recycler.setup. It also records the total
 * and installs a fresh LanguagePaginationListener, which raises pageNumber and pageLimit and then
 * calls triggerLoad for the next range.
 */
package app.language.listing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.base.BaseFragment;
import app.navigation.NavigationManager;
import app.home.cells.LayoutAdapter;
import app.content.model.MediaItem;
import app.api.request.SectionRequest;
import app.network.response.ContentSectionHandler;
import app.login.SessionManager2;
import app.dialog.AppUtils;
import app.dialog.EndlessScrollListener;
import app.dialog.NetworkUtils;
import app.dialog.StatusBarUtils;
import app.list.listener.OnItemClickListener;
import app.list.listener.OnItemEventListener;
import app.list.item.ContentItem;
import app.list.item.ListItem;
import app.list.observable.ObservableList;
import app.util.StringUtils;

import com.ixtania.movies.IxtaniaPlayApplication;
import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.movies.purchase.PaymentViewActivity;
import com.ixtania.multirecyclercomponent.MultiRecycler;

import app.net.ApiResponse;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;

public class LanguageFragment extends BaseFragment implements ResponseListener, OnItemEventListener, OnItemClickListener, View.OnClickListener  {
    public static final String TAG = "b";
    public MultiRecycler recycler;
    public ObservableList<ContentItem> items;
    public AppCompatTextView titleView;
    public IconTextView backButton;
    public String title;
    public EndlessScrollListener scrollListener;
    public RelativeLayout loadingContainer;
    /**
     * The first request uses page 1 with a limit of 5. LanguagePaginationListener rewrites both
     * values before each later request.
     */
    public int pageNumber = 1;
    public int pageLimit = 5;
    /**
     * Parsed from the response total. The pagination listener compares it with pageLimit to decide
     * whether more rows remain.
     */
    public int totalCount = 0;
    public String rowTitle, sectionId, categoryId;
    public boolean fromMusic=false;
    /**
     * A failure sets the same success state as onResponse and leaves the loading container
     * unchanged.
     */
    @Override
    public void onRequestComplete(int requestId, FetchException ex) {
        if (getActivity() == null || getView() == null) {
            return;
        }
        showState(BaseFragment.LoadStatus.STATUS_SUCCESS, "");
    }



    @Override
    public void onResponse(int requestId, ApiResponse apiResponse) {
        if (getActivity() == null || getView() == null) {
            return;
        }
        showState(BaseFragment.LoadStatus.STATUS_SUCCESS, "");
        // Only requestId 10003 changes the list. Any other id just receives the success state
        // above.
        switch (requestId) {
            case 10003:
                loadingContainer.setVisibility(View.GONE);
                ContentSectionHandler response = (ContentSectionHandler) apiResponse;
                items = response.items;
                // An empty or null page leaves the rows, totalCount and the current scroll
                // listener unchanged.
                if(items != null && items.size() > 0) {
                    recycler.getRows().addAll(items);
                    recycler.setup(new LayoutAdapter(), this, this);
                    // Integer.parseInt throws NumberFormatException if total is null or not
                    // numeric.
                    totalCount = Integer.parseInt(response.total);
                    recycler.removeOnScrollListener(scrollListener);
                    // A new listener is bound after each page and the old one is removed first, so
                    // a single listener stays attached.
                    scrollListener = new LanguagePaginationListener(this, recycler.getLayoutManager());
                    recycler.addOnScrollListener(scrollListener);
                }

                break;
        }
    }


    @Override
    public void onItemAction(View view, ListItem listItem, int position) {
        StringUtils.newBuilder("Name and id ").append(((MediaItem)listItem).getName()).append(" ").append(((MediaItem)listItem).getItemId()).toString();
        // sectionId is parsed into NavigationManager before the item opens. A null or non-numeric
        // sectionId throws here.
        NavigationManager.getInstance().sectionId = Integer.parseInt(sectionId);
        NavigationManager.getInstance().openItem(getActivity(), listItem, position);
        AppUtils.setBucketName(((MediaItem)listItem).key);
    }

    @Override
    public void onItemClick(View view, ContentItem contentItem) {
        // A content item is opened as a bucket with a fixed black colour, "#000000".
        NavigationManager.getInstance().openBucketItem(getActivity(), contentItem, "#000000");
    }

    @Override
    public int getContentViewId() {
        return R.id.languageContainer;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_language;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getPageLimit() {
        return pageLimit;
    }

    /**
     * Both setters return the value just stored.
     */
    public int setPageLimit(int pageLimit) {
        this.pageLimit = pageLimit;
        return this.pageLimit;
    }

    public int setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return pageNumber;
    }

    public RelativeLayout getLoadingContainer() {
        return loadingContainer;
    }
    public AppCompatTextView getTitleView() {
        return titleView;
    }

    public void triggerLoad() {
        loadLanguages();
    }

    public final void loadLanguages() {
        loadingContainer.setVisibility(View.GONE);
        // Nothing is requested unless both IDs are non-empty and the session has a config. Both
        // IDs are parsed as integers.
        if (!TextUtils.isEmpty(sectionId) && !TextUtils.isEmpty(categoryId) && SessionManager2.getInstance().config != null) {
            CacheManager.instance.enqueue(new SectionRequest(Integer.parseInt(sectionId), Integer.parseInt(categoryId), pageNumber, pageLimit, rowTitle, this));
        }
    }

    @Override
    public void onClick(View view) {
        if (R.id.backButton == view.getId() && getActivity() != null) {
            if (getActivity() instanceof MainLandingActivity) {
                ((MainLandingActivity) getActivity()).handleBackPress();
            } else {
                ((PaymentViewActivity) getActivity()).finish();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sectionId = getArguments().getString("SECTION_ID");
            categoryId = getArguments().getString("CATEGORY_ID");
            title = getArguments().getString("TITLE");
            rowTitle = getArguments().getString("ROW_TITLE");
            fromMusic = getArguments().getBoolean("FROM_MUSIC");
            // A missing row title becomes an empty string, so the header text never contains
            // "null".
            if (rowTitle == null) rowTitle = "";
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

        recycler = view.findViewById(R.id.languageContainerRecyclerView);
        titleView = view.findViewById(R.id.titleHeader);
        backButton = view.findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        loadingContainer = view.findViewById(R.id.loadingContainer);
        // The loading state stays until a response arrives. It also stays when offline, because
        // then no request is made.
        showState(BaseFragment.LoadStatus.STATUS_LOADING,"");
        titleView.setText(title);
        String titleText = title;
        // Example: title "Movies" with rowTitle "Top" gives "Movies Top". With FROM_MUSIC set, it
        // becomes "Music_Movies Top".
        if (rowTitle != null) {
            titleText = title + " " + rowTitle;
        }
        AppUtils.setSourceName(titleText);
        if (getArguments() != null) {
            fromMusic = getArguments().getBoolean("FROM_MUSIC");
        }
        if (fromMusic) {
            titleText = "Music_" + titleText;
            AppUtils.setSourceName(titleText);
        }
        AppUtils.setListingName(title);
        if(NetworkUtils.instance.isConnected(IxtaniaPlayApplication.instance)) {
            loadLanguages();
        }
        StatusBarUtils.setStatusBarColorByTheme(getActivity(),R.color.colorBlack,R.color.colorGreyBgNightTheme);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset here. onViewCreated restores it from the arguments when the view is created again.
        fromMusic=false;
        // The listing name is reset to "Not Available" whenever the view is torn down.
        AppUtils.setListingName("Not Available");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
