/*
 * Shows one home tab section. onCreate reads the section and category ids from the arguments, and
 * onViewCreated binds the views and calls loadSection, which enqueues either an originals request
 * (section 37) or a paged section request with this fragment as listener. onResponse branches on
 * the request id: section rows fill the MultiRecycler, while originals details fill an
 * auto-advancing ViewPager carousel and a season list. For section 1, continue watching and theme
 * responses are merged into the rows already shown. A SectionReceiver registered in onResume sets
 * refreshing and asks for continue watching again, and the answer is then swapped in at
 * AppUtils.bufferSize.
 */
package app.home.tabs;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.api.request.ContinueWatchingApi;
import app.api.request.ContinueWatchingRequest;
import app.api.request.LiveShowRequest;
import app.api.request.OriginalsSectionRequest;
import app.api.request.SectionRequest;
import app.analytics2.AnalyticsManager;
import app.analytics.events.ArtworkTappedEvent;
import app.content.model.ContentSection;
import app.content.model.ContentType;
import app.content.model.MediaItem;
import app.dialog.AppUtils;
import app.dialog.DialogHelper;
import app.dialog.EndlessScrollListener;
import app.home.cells.LayoutAdapter;
import app.list.item.ContentItem;
import app.list.item.ListItem;
import app.list.listener.OnItemClickListener;
import app.list.listener.OnItemEventListener;
import app.list.observable.ObservableList;
import app.login.SessionManager2;
import app.navigation.NavigationManager;
import app.net.ApiResponse;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;
import app.network.response.ContentDetailsResponse;
import app.network.response.ContentSectionHandler;
import app.network.response.ContinueWatchingResponse;
import app.network.response.FirstBucketResponse;
import app.prefs.AppPreferences;
import app.settings.AppSettings;
import app.tvshow.ui.CarouselAdapter;
import app.tvshow.ui.SeasonAdapter;
import app.ui.base.BaseFragment;

import com.ixtania.movies.R;
import com.ixtania.multirecyclercomponent.MultiRecycler;
import com.ixtania.sdk.scrollingpagerindicator.ScrollingPagerIndicator;

import java.util.Timer;

/**
 * Acts as the response listener for every request it enqueues, and as the item, season and
 * carousel listener for the adapters it creates.
 */
public class SectionFragment extends BaseFragment
        implements ResponseListener, OnItemEventListener, OnItemClickListener, SeasonAdapter.SeasonListener, CarouselAdapter.CarouselListener {
    public static final String TAG = "j";
    /**
     * Selects the originals layout (carousel plus season list) instead of the paged recycler in
     * loadSection and onResponse.
     */
    private static final int ORIGINALS_SECTION_ID = 37;

    public MultiRecycler recycler;
    public EndlessScrollListener scrollListener;
    /**
     * Holds the rows from the latest matching section response; the theme merge writes into
     * rows.get(0), so it stays null until a section response arrives.
     */
    public ObservableList<ContentItem> rows;

    public String headerColor;
    public int sectionId; // request id to identify
    public int categoryId;

    /**
     * Page and size sent with SectionRequest; onDestroyView puts them back to 1 and 10 so a
     * recreated view starts from the first page.
     */
    public int page = 1;
    public int pageSize = 10;
    public int totalPages = 0;

    public LinearLayout originalsContainer;
    public ViewPager carousel;
    public RecyclerView originalsList;
    public ScrollingPagerIndicator pagerIndicator;

    public RelativeLayout loadingContainer;
    /**
     * Owned here: replaced and cancelled on each originals response, and cancelled again in
     * onDestroy.
     */
    public Timer carouselTimer;
    public String sectionName;
    /**
     * Index of the carousel page currently shown; set in onResponse and stepped by
     * advanceCarousel.
     */
    public int carouselPosition = 0;

    /**
     * Created once per fragment, holding this fragment so that broadcasts can flip refreshing and
     * re-request continue watching.
     */
    public BroadcastReceiver continueWatchingReceiver = new SectionReceiver(this);
    public ContentSection continueWatchingRow;
    /**
     * These flags stop onResponse from enqueueing the continue watching and theme requests again
     * after each later section response.
     */
    public boolean continueWatchingLoaded;
    public boolean themeLoaded;
    public boolean refreshing;

    @Override
    public int getContentViewId() {
        return R.id.sectionContainer;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.section_fragment;
    }

    /**
     * Does nothing until the session config exists, so the view stays in the loading state set by
     * onViewCreated. Which container is visible is decided here, before any response arrives.
     */
    public final void loadSection() {
        if (SessionManager2.getInstance().config == null) {
            return;
        }
        if (sectionId == ORIGINALS_SECTION_ID) {
            // The originals path hides loadingContainer at once, whereas the section path keeps it
            // until the 10003 response.
            CacheManager.instance.enqueue(new OriginalsSectionRequest(sectionId, categoryId, this));
            recycler.setVisibility(View.GONE);
            loadingContainer.setVisibility(View.GONE);
            originalsContainer.setVisibility(View.VISIBLE);
        } else {
            CacheManager.instance.enqueue(new SectionRequest(sectionId, categoryId, page, pageSize, sectionName, this));
            recycler.setVisibility(View.VISIBLE);
            originalsContainer.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("HardCodedStringLiteral")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, sectionId and categoryId stay 0 and the names stay null, so neither
        // the originals nor the section-1 branches apply.
        if (getArguments() != null) {
            sectionId = getArguments().getInt("SECTION_ID");
            categoryId = getArguments().getInt("CATEGORY_ID");
            headerColor = getArguments().getString("HEADER_COLOR");
            sectionName = getArguments().getString("SECTION_NAME");
        }
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @SuppressWarnings("HardCodedStringLiteral")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String message = "==========onViewCreated=========" + sectionId + "-" + categoryId;
        recycler = view.findViewById(R.id.containerRecyclerView);
        originalsContainer = view.findViewById(R.id.originalsContainer);
        carousel = view.findViewById(R.id.carousalOriginal);
        originalsList = view.findViewById(R.id.tvShowOriginals);
        pagerIndicator = view.findViewById(R.id.indicator);
        loadingContainer = view.findViewById(R.id.loadingContainer);

        // Section 6 gets the kids_background drawable; in night mode the parsed translucent color
        // is drawn over it with SRC_OVER.
        if (sectionId == 6) {
            recycler.setBackgroundResource(R.drawable.kids_background);
            if (AppPreferences.instance.isNightMode()) {
                recycler.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#4D000000")));
                recycler.setBackgroundTintMode(PorterDuff.Mode.SRC_OVER);
            }
        }

        // The loading state is shown before the request, and each later onResponse or onError
        // switches to success.
        showState(LoadStatus.STATUS_LOADING, "");
        loadSection();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clearing scrollListener makes the next section response attach a fresh listener to the
        // new view's recycler. Clearing continueWatchingLoaded lets it be requested again, while
        // themeLoaded is kept.
        page = 1;
        pageSize = 10;
        scrollListener = null;

        continueWatchingLoaded = false;
    }

    @SuppressWarnings("HardCodedStringLiteral")
    @Override
    public void onDetach() {
        String message = "===onDetach====" + TAG + "=" + sectionId;

        super.onDetach();
    }

    @SuppressWarnings("HardCodedStringLiteral")
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the carousel's scheduled advances before the views they touch are released below.
        if (carouselTimer != null) {
            carouselTimer.cancel();
        }
        if (recycler != null) {
            recycler.a();
        }

        rows = null;
        recycler = null;
        originalsContainer = null;
        carousel = null;
        originalsList = null;
        pagerIndicator = null;
        loadingContainer = null;
        carouselTimer = null;
        scrollListener = null;
        headerColor = null;

        // Only section 1 ever registers the receiver, so only it unregisters here rather than in
        // onPause.
        if (getActivity() != null && sectionId == 1) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(continueWatchingReceiver);
        }
    }

    @SuppressWarnings("HardCodedStringLiteral")
    @Override
    public void onResume() {
        super.onResume();
        // Unregistering first keeps repeated resumes from adding the same receiver twice.
        if (getActivity() != null && sectionId == 1) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(continueWatchingReceiver);
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(continueWatchingReceiver, new IntentFilter("CONTINUE_WATCHING"));
        }
    }

    @SuppressWarnings("HardCodedStringLiteral")
    @Override
    public void onResponse(int id, ApiResponse response) {
        // Responses that arrive after the view or activity is gone are dropped, so no branch below
        // touches views that have been released.
        if (getActivity() == null || getView() == null) {
            return;
        }
        showState(LoadStatus.STATUS_SUCCESS, "");
        if (id == 10003) {
            if (getActivity() == null) {
                return;
            }
            loadingContainer.setVisibility(View.GONE);
            ContentSectionHandler sectionHandler = (ContentSectionHandler) response;
            // Responses whose rowPriority differs from this fragment's sectionId are ignored,
            // though loadingContainer has already been hidden.
            if (sectionHandler.rowPriority == sectionId) {
                rows = sectionHandler.items;
                if (rows != null && rows.size() > 0) {

                    // Rows are appended to the recycler's own list and setup is called again on
                    // each matching response.
                    recycler.getRows().addAll(rows);
                    recycler.setup(new LayoutAdapter(), this, this);

                    // total arrives as a string; a non-numeric value throws NumberFormatException
                    // here.
                    totalPages = Integer.parseInt(sectionHandler.total);

                    // Only one scroll listener is attached per view; it is handed the recycler's
                    // layout manager for endless paging.
                    if (scrollListener == null) {
                        scrollListener = new SectionScrollListener(this, recycler.getLayoutManager());
                        recycler.addOnScrollListener(scrollListener);
                    }
                }
            }
            // section 1 hosts the continue watching row
            if (sectionId == 1) {
                // Continue watching is requested only for logged-in users and only once per view,
                // because the 10041 response sets continueWatchingLoaded.
                if (!continueWatchingLoaded && app.auth.SessionManager2.getInstance().store.user.loggedIn && SessionManager2.getInstance().config != null) {
                    String userId = SessionManager2.getInstance().config.userId;
                    CacheManager.instance.enqueue(new ContinueWatchingRequest(userId, "all", this));
                }

                if (!themeLoaded && SessionManager2.getInstance().config != null) {
                    String themeId = SessionManager2.getInstance().config.themeId;
                    CacheManager.instance.enqueue(new LiveShowRequest(themeId, this));
                }
            }
        } else if (id == 10004) {
            showState(LoadStatus.STATUS_SUCCESS, "");
            ContentDetailsResponse detailsResponse = (ContentDetailsResponse) response;
            originalsContainer.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);

            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) carousel.getContext()).getWindowManager().getDefaultDisplay().getMetrics(
                    metrics);
            ViewGroup.LayoutParams layoutParams = carousel.getLayoutParams();
            // Keeps the carousel at 16:9 of the screen width: a 1080-pixel-wide display gives 1080
            // * 9 / 16 = 607 pixels.
            layoutParams.height = (metrics.widthPixels * 9) / 16;
            carousel.setLayoutParams(layoutParams);

            if ((detailsResponse.headerBucket != null) && (detailsResponse.headerBucket.children != null) && (detailsResponse.headerBucket.children.size()
                    > 0)) {
                final CarouselAdapter carouselAdapter = new CarouselAdapter(getActivity(), detailsResponse.headerBucket.children, this);
                carousel.setAdapter(carouselAdapter);
                int size = detailsResponse.headerBucket.children.size();
                int middleOfContainer = carousel.getAdapter().getCount() / 2;
                // Starts near the middle of the adapter's pages but on a multiple of the child
                // count: if the middle is 250 and there are 3 children, 250 - 250 % 3 = 249.
                carouselPosition = middleOfContainer - middleOfContainer % size;
                carousel.setCurrentItem(carouselPosition, true);
                pagerIndicator.attachToPager(carousel);

                // Used as both the first delay and the repeat period, so the first advance comes
                // 5000 ms after scheduling.
                int NUM_MILLISECONDS_IN_SECOND = 5000;
                final Handler handler = new Handler();
                final SectionLoadTask update = new SectionLoadTask(this, carouselAdapter);
                // Cancelled when replaced and in onDestroy.
                if (carouselTimer != null) {
                    carouselTimer.cancel();
                }
                carouselTimer = new Timer();
                // The Timer runs on its own thread; the task is given the Handler made here
                // together with the SectionLoadTask that advances the carousel.
                carouselTimer.schedule(new DelayedPostTask(this, handler, update), NUM_MILLISECONDS_IN_SECOND, NUM_MILLISECONDS_IN_SECOND);
            } else {
                carousel.setVisibility(View.GONE);
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            originalsList.setLayoutManager(layoutManager);
            // The season list is set up whether or not the carousel is shown; nested scrolling is
            // off so it scrolls with its container.
            SeasonAdapter seasonAdapter = new SeasonAdapter(detailsResponse.contents, this);
            originalsList.setNestedScrollingEnabled(false);
            originalsList.setAdapter(seasonAdapter);
        } else if (id == 10041) {
            continueWatchingLoaded = true;

            ContinueWatchingResponse cwResponse = (ContinueWatchingResponse) response;
            if (sectionId == 1) {
                // Refresh mode: the previous continue watching row at the shared position is
                // removed, then put back only if it still has children. An exception is printed,
                // clears refreshing and resyncs the adapter.
                if (refreshing) {
                    try {
                        ContentSection previousRow = continueWatchingRow;
                        continueWatchingRow = cwResponse.section;
                        int position = AppUtils.bufferSize;
                        String message = "UIUtils.getContinueWatchingRowPosition() " + position;
                        // Only the previous continue watching row is removed.
                        boolean hadRow = previousRow != null && position < recycler.getRows().size() && recycler.getRows().get(position) == previousRow;
                        if (hadRow) {
                            recycler.getRows().remove(position);
                        }

                        if (continueWatchingRow != null && continueWatchingRow.children.size() > 0) {
                            recycler.getRows().add(position, continueWatchingRow);
                            if (recycler.getAdapter() != null) {
                                // A replaced row is reported as changed, while a new row in an
                                // empty slot is reported as inserted, keeping adapter positions in
                                // step with getRows().
                                if (hadRow) {
                                    recycler.getAdapter().notifyItemChanged(position);
                                } else {
                                    recycler.getAdapter().notifyItemInserted(position);
                                }
                            }
                        } else {
                            if (hadRow && recycler.getAdapter() != null) {
                                recycler.getAdapter().notifyItemRemoved(position);
                            }
                        }

                        refreshing = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        refreshing = false;
                        if (recycler.getAdapter() != null) {
                            recycler.getAdapter().notifyDataSetChanged();
                        }
                    }
                } else {
                    continueWatchingRow = cwResponse.section;
                    if (continueWatchingRow != null && continueWatchingRow.children.size() > 0) {
                        // Outside refresh mode the row is inserted only if that same object is not
                        // already in the list, so a repeated response does not duplicate it.
                        if (recycler.getRows() != null && !recycler.getRows().contains(continueWatchingRow)) {
                            int position = AppUtils.bufferSize;
                            recycler.getRows().add(position, continueWatchingRow);

                            if (recycler.getAdapter() != null) {
                                recycler.getAdapter().notifyItemInserted(position);
                            }
                        }
                    }
                }
            }
        } else if (id == 10040) {
            // Only hides the loading container; no data from this response is read.
            loadingContainer.setVisibility(View.GONE);
        } else if (id == 10042) {
            // Set before the merge so the theme is not requested again even when rows is still
            // null and nothing is copied.
            themeLoaded = true;

            FirstBucketResponse firstBuket = (FirstBucketResponse) response;
            if (firstBuket.sections != null && !firstBuket.sections.isEmpty()) {
                // Each pass copies child i of the first returned section into position i of the
                // first row.
                for (int i = 0; i < firstBuket.sections.get(0).children.size(); i++) {
                    if (rows != null && recycler.getAdapter() != null) {
                        // Children are inserted at the front in their response order ahead of the
                        // row's existing children, and item 0 is refreshed after each one.
                        rows.get(0).children.add(i, firstBuket.sections.get(0).children.get(i));
                        recycler.getAdapter().notifyItemChanged(0);
                    }
                }
            }
        }
    }

    @Override
    public void onError(int id, FetchException exception) {
        if (getActivity() == null || getView() == null) {
            return;
        }
        // Errors also end the loading state, so a failed request does not leave the spinner
        // showing.
        showState(LoadStatus.STATUS_SUCCESS, "");
        if (id == 10042) {
            // Marking the theme as loaded on error stops onResponse from enqueueing it again.
            themeLoaded = true;
        } else if (id == 10041) {
            // During a refresh, a failed continue watching request removes the row currently shown
            // at AppUtils.bufferSize, but only if it is still that same object.
            if (refreshing && continueWatchingRow != null && AppUtils.bufferSize < recycler.getRows().size()
                    && recycler.getRows().get(AppUtils.bufferSize) == continueWatchingRow) {
                recycler.getRows().remove(AppUtils.bufferSize);
                if (recycler.getAdapter() != null) {
                    recycler.getAdapter().notifyItemRemoved(AppUtils.bufferSize);
                }
            }
        }
        if (exception != null) {
            exception.getMessage();
        }
    }

    @SuppressWarnings({"WeakerAccess", "HardCodedStringLiteral"})
    @Override
    public void onItemAction(View view, ListItem model, int position) {
        if (getActivity() == null) {
            return;
        }
        MediaItem item = (MediaItem) model;
        String message = "Name and id " + item.getName() + " " + item.getItemId();

        final int id = view.getId();

        // The delete button sends an "unset" call for the item's type and id with the account id;
        // loadingContainer stays visible until a response hides it.
        if (id == R.id.cwDelete) {
            if (SessionManager2.getInstance().config != null) {
                loadingContainer.setVisibility(View.VISIBLE);
                String userID = SessionManager2.getInstance().config.accountId;
                String type = item.getType();
                String sourceId = item.getItemId();
                CacheManager.instance.enqueue(new ContinueWatchingApi("unset", type, userID, sourceId, this));
            }
        } else {
            // Expired items open the dialog and return before any navigation state is changed.
            if (item.expired) {
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.show(getActivity(), AppSettings.getInstance().userId, true);
                return;
            }

            // The section id, search query, bucket name and session id are all written to shared
            // singletons before openItem is called.
            NavigationManager.getInstance().sectionId = sectionId;
            AppUtils.searchQuery = "";
            AppUtils.setBucketName(item.key);
            // For carousel items the session id takes the item name, while the search query or
            // analytics label takes this section's name.
            if (item.key.equalsIgnoreCase("Carousal")) {

                AppUtils.sessionId = "Carousal_" + item.getName();

                String searchQueryValue = "Carousel_" + sectionName;
                String type = item.getType();
                if (ContentType.VIDEO_PLAYLIST.label.equals(type) ||
                            ContentType.VIDEO_PLAYLIST_TYPE.label.equals(type) ||
                            ContentType.MOVIE_THEME.label.equals(type) ||
                            ContentType.TVSERIES_THEME.label.equals(type)
                            || ContentType.SHORT_FILMS_THEME.label.equals(type) ||
                            ContentType.TV_SHOW_LIST_CONTAINER.label.equals(type)) {
                    AppUtils.searchQuery = searchQueryValue;
                } else {
                    // The reported position is 1-based: the first carousel item (position 0) is
                    // sent as "1".
                    ArtworkTappedEvent event = new ArtworkTappedEvent(searchQueryValue, "", "", "", String.valueOf(position+1));
                    AnalyticsManager.INSTANCE.dispatch(event);
                }
            } else if (item.key.equalsIgnoreCase("Collective Series") || item.key.equalsIgnoreCase("At The Movies")) {
                AppUtils.sessionId = "theme_details_page (" + item.getName() + ")";
            } else {
                AppUtils.sessionId = AppUtils.sourceName;
            }
            NavigationManager.getInstance().openItem(getActivity(), model, position);
        }
    }

    @SuppressWarnings("HardCodedStringLiteral")
    @Override
    public void onItemClick(View view, ContentItem row) {
        if (getActivity() == null) {
            return;
        }
        String message = "more listing === " + row.uniqueKey + "row type" + LayoutAdapter.LayoutType.fromId(row.viewType).typeName;
        // Opens the row's full listing, passing headerColor from the arguments.
        NavigationManager.getInstance().openBucketItem(getActivity(), row, headerColor);
    }

    @SuppressWarnings({"WeakerAccess", "HardCodedStringLiteral"})
    public void setBottomPadding(int val) {
        if (recycler != null && getActivity() != null) {
            // The top padding is fixed at 15 dp and the bottom padding is val dp, both converted
            // with AppUtils.dpToPxByXdpi.
            recycler.setPadding(0, (AppUtils.dpToPxByXdpi(getActivity(), 15)), 0, AppUtils.dpToPxByXdpi(getActivity(), val));
        }
    }

    public void advanceCarousel(CarouselAdapter adapter) {
        int pos = carouselPosition;
        // The last page is 500 rounded down to a multiple of the item count: 3 items give 500 - 2
        // = 498 pages, so the wrap index is 497. No items gives 0, and then pos only ever
        // increments.
        int count = adapter.items != null && adapter.items.size() != 0 ? 500 - (500 % adapter.items.size()) : 0;

        // From the last page the carousel jumps back to page 0, otherwise it moves one page
        // forward.
        if (pos == count - 1) {
            pos = 0;
        } else {
            pos = pos + 1;
        }

        carouselPosition = pos;

        if (carousel != null) {
            // The move is not animated, and is skipped once onDestroy has cleared carousel, though
            // carouselPosition still advances.
            carousel.setCurrentItem(pos, false);
        }
    }
}
