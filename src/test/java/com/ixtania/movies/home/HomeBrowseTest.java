/*
 * Drives the home screen end to end under Robolectric: each test opens the landing activity
 * through the HomeFixture rule, whose backend field is the server the screens fetch from, then
 * taps or clicks through views and waits for fragments to show that server's data. The row and
 * cell helpers poll until a RecyclerView has drawn a given position, because rows and their nested
 * cell lists fill in after network answers. Failure tests stop home.backend before a screen asks
 * for data, then check that the spinner ends and a Retry or no-result view shows. One test
 * restarts the server on the same port so Retry can succeed.
 */
package com.ixtania.movies.home;

import static com.ixtania.movies.HomeFixture.assertShown;
import static com.ixtania.movies.HomeFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.movies.HomeFixture;
import com.ixtania.movies.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.content.model.ContentSection;
import app.content.model.MediaItem;
import app.download.MovieDetailFragment;
import app.download.TvShowDetailFragment;
import app.explore.pager.ExploreRowsFragment;
import app.grid.listing.GridListingFragment;
import app.grid.listing.PlaylistListingFragment;
import app.grid.listing.ThemeListingFragment;
import app.home.tabs.SectionFragment;
import app.language.listing.LanguageFragment;
import app.list.item.ContentItem;
import app.list.observable.ObservableList;
import app.navigation.NavigationManager;
import app.search.SearchFragment;
import app.watchlist.RentalFragment;
import app.watchlist.RentalFragment2;
import app.watchlist.WatchlistFragment;
import backend.BackendServer;

/** Home and browse, each from the start: config bootstrap, then the landing screen on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeBrowseTest {

    @Rule
    public HomeFixture home = new HomeFixture();

    /**
     * The landing activity, opened fresh for each test in setUp. The helpers below pass it to
     * HomeFixture to find fragments.
     */
    private MainLandingActivity activity;

    @Before
    public void setUp() {
        activity = home.open();
    }

    /**
     * Returns the first fragment of the given type that passes check. The check lets a test wait
     * for loaded data, such as displayItems.size() > 0, and not only for the fragment to be
     * attached.
     */
    private <T extends Fragment> T waitForFragment(Class<T> type, HomeFixture.Check<T> check) throws Exception {
        return HomeFixture.waitForFragment(activity, type, check);
    }

    /**
     * Several tests call this only to let home finish loading before they stop the server or
     * navigate away.
     */
    private SectionFragment homeTab() throws Exception {
        return HomeFixture.homeTab(activity);
    }

    /** The drawn view of row i of a list of rows. */
    private static View row(RecyclerView rows, int i) throws Exception {
        // Polls first because findViewByPosition returns null for a position that has no laid-out
        // view yet.
        waitFor(() -> rows.getLayoutManager().findViewByPosition(i) != null);
        return rows.getLayoutManager().findViewByPosition(i);
    }

    /** The drawn cell of the row's item at position i. */
    private static View cell(View row, int i) throws Exception {
        // Each row holds its own nested RecyclerView of cells, found by id inside the row's view.
        RecyclerView cells = row.findViewById(R.id.rvVideoRecycler);
        // The nested list may not have a layout manager yet when the row is first bound, so both
        // checks are needed before asking for position i.
        waitFor(() -> cells.getLayoutManager() != null && cells.getLayoutManager().findViewByPosition(i) != null);
        return cells.getLayoutManager().findViewByPosition(i);
    }

    @Test
    public void homeTabRowsComeFromTheServer() throws Exception {
        SectionFragment tab = homeTab();
        // Row 0 of the home tab is expected to be the server's Featured row; its children are
        // MediaItem entries.
        ContentItem featured = tab.recycler.getRows().get(0);
        assertEquals("Featured", featured.key);
        // The names are collected so that, if River of Glass is missing, the assertion message
        // prints every name the row did get.
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Object item : featured.children) {
            names.add(((MediaItem) item).getName());
        }
        assertTrue(names.toString(), names.contains("River of Glass"));
        // the row shows its cells, each with its poster and title
        View cell = cell(row(tab.recycler, 0), 0);
        assertShown(cell.findViewById(R.id.imgCellPoster));
        assertShown(cell.findViewById(R.id.tvCellTitle));
    }

    @Test
    public void viewAllOpensTheRowsGrid() throws Exception {
        SectionFragment tab = homeTab();
        // The row is captured before the tap so that the grid's title can be compared with its
        // key.
        ContentItem row = tab.recycler.getRows().get(0);
        // the first row's "See all", looked up again if a late answer rebinds the row meanwhile
        HomeFixture.tap(tab.recycler, "See all");
        // Waits for items and not just the fragment, because the grid fills in after its own
        // request. The first item's id, 1001, is the one the server returns for this row.
        GridListingFragment grid = waitForFragment(GridListingFragment.class, f -> f.displayItems.size() > 0);
        assertEquals(row.key, grid.title);
        assertEquals("1001", ((MediaItem) grid.displayItems.get(0)).getItemId());
    }

    @Test
    public void searchListsTheServersResults() throws Exception {
        HomeFixture.click(activity.findViewById(R.id.action_search));
        SearchFragment search = waitForFragment(SearchFragment.class, f -> true);
        // Setting the text is enough to send the search; the test presses no submit control.
        search.searchEditText.setText("lantern");
        // Waits for rows and for a visible recycler, so the cell check below finds a drawn list.
        waitFor(() -> search.searchRecycler.getRows().size() > 0 && search.searchRecycler.getVisibility() == View.VISIBLE);
        assertEquals(1, search.searchRecycler.getRows().size());
        assertEquals("The Paper Lanterns", ((MediaItem) search.searchRecycler.getRows().get(0).children.get(0)).getName());
        assertShown(cell(row(search.searchRecycler, 0), 0));

        // a word that matches nothing shows the no-result text
        search.searchEditText.setText("xylophone");
        // The new query must replace the result list with noResultLayout, whose first child is the
        // text that has to show.
        waitFor(() -> search.noResultLayout.getVisibility() == View.VISIBLE);
        assertShown(((ViewGroup) search.noResultLayout).getChildAt(0));
        assertFalse(search.searchRecycler.isShown());
    }

    @Test
    public void searchWithoutTheServerEndsItsSpinner() throws Exception {
        // Lets home finish loading before the server goes down, so only the search request fails.
        homeTab();
        home.backend.stop();
        HomeFixture.click(activity.findViewById(R.id.action_search));
        SearchFragment search = waitForFragment(SearchFragment.class, f -> true);
        search.searchEditText.setText("lantern");
        // the search is sent: its spinner turns on, then off once the request fails
        assertEquals(View.VISIBLE, search.progressBar.getVisibility());
        waitFor(() -> !search.progressBar.isShown());
        // After the failure, the no-result text is shown in place of the empty list.
        assertShown(((ViewGroup) search.noResultLayout).getChildAt(0));
        assertFalse(search.searchRecycler.isShown());
    }

    @Test
    public void homeRowsLeadToExploreAndTheLanguageList() throws Exception {
        SectionFragment tab = homeTab();
        // the Explore row's Movies category
        HomeFixture.tap(tab.getView(), "Movies");
        // Also waits for categoryId 20, the one the tapped Movies entry is expected to carry, and
        // for rows to be loaded.
        ExploreRowsFragment explore = waitForFragment(ExploreRowsFragment.class,
                f -> "20".equals(f.categoryId) && f.recyclerView.getRows().size() > 0);
        assertEquals("Drama", explore.recyclerView.getRows().get(0).key);

        // Pops the explore screen at once, so the home tab is on top again for the next tap.
        activity.getSupportFragmentManager().popBackStackImmediate();
        // the Languages row's Hindi
        HomeFixture.tap(tab.getView(), "Hindi");
        LanguageFragment list = waitForFragment(LanguageFragment.class, f -> f.recycler.getRows().size() > 0);
        assertEquals("Hindi Films", list.recycler.getRows().get(0).key);
        assertEquals("Northern Quiet", ((MediaItem) list.recycler.getRows().get(0).children.get(0)).getName());
    }

    /** A row as its "See all" opens it, in the list of the layout type given. */
    private void seeAll(int layoutType) {
        // Builds a one-row section by hand instead of tapping, so a test can choose through
        // layoutType which listing openBucketItem opens. In the tests below, 11 opens a
        // PlaylistListingFragment and 9 opens a ThemeListingFragment.
        ContentSection row = new ContentSection("Featured", 0, new ObservableList<>(), layoutType, false);
        row.uniqueKey = "101";
        NavigationManager.getInstance().openBucketItem(activity, row, "#000000");
    }

    @Test
    public void aPlaylistThatFailsToLoadOffersARetry() throws Exception {
        homeTab();
        // The port is read before the server stops, so it can be restarted at the address the app
        // already uses.
        int port = java.net.URI.create(home.backend.baseUrl()).getPort();
        home.backend.stop();
        seeAll(11);
        PlaylistListingFragment list = waitForFragment(PlaylistListingFragment.class, f -> true);
        // the request fails: the spinner ends and the error view offers Retry
        View retry = list.getView().findViewById(R.id.btnRetry);
        waitFor(retry::isShown);
        assertShown(retry);
        assertFalse(list.getView().findViewById(R.id.progressBar).isShown());
        // the server is back: Retry loads the list
        home.backend = BackendServer.start(port);
        HomeFixture.click(retry);
        // Waits for both items and a shown list, because Retry has to swap the error view back for
        // the recycler.
        waitFor(() -> list.adapterItems.size() > 0 && list.recyclerView.isShown());
        assertEquals("1001", ((MediaItem) list.adapterItems.get(0)).getItemId());
    }

    @Test
    public void aThemeListThatFailsToLoadShowsItsError() throws Exception {
        homeTab();
        home.backend.stop();
        seeAll(9);
        ThemeListingFragment list = waitForFragment(ThemeListingFragment.class, f -> true);
        View retry = list.getView().findViewById(R.id.btnRetry);
        waitFor(retry::isShown);
        assertShown(retry);
    }

    @Test
    public void anExploreBatchThatFailsToLoadShowsItsError() throws Exception {
        HomeFixture.tap(homeTab().getView(), "Movies");
        ExploreRowsFragment explore = waitForFragment(ExploreRowsFragment.class,
                f -> "20".equals(f.categoryId) && f.recyclerView.getRows().size() > 0);
        // The server stops only after the first page is in, so the failure hits the next batch and
        // not the opening load.
        home.backend.stop();
        // the next batch, as the scroll listener asks for it
        explore.loadPage();
        View retry = explore.getView().findViewById(R.id.btnRetry);
        waitFor(retry::isShown);
        assertShown(retry);
    }

    @Test
    public void itemIsAddedToAndRemovedFromTheWatchlist() throws Exception {
        home.signIn("viewer@example.com", "secret", "Viewer");
        HomeFixture.tap(homeTab().getView(), "River of Glass");
        // Waits for contentRights as well, so the watchlist button is only clicked after the
        // detail has loaded them.
        MovieDetailFragment detail = waitForFragment(MovieDetailFragment.class, f -> "1001".equals(f.contentId) && f.contentRights != null);
        HomeFixture.click(detail.watchlistButton);
        // The toast text is the only sign the test checks that the add went through.
        waitFor(() -> "Added To Watchlist".equals(ShadowToast.getTextOfLatestToast()));

        // back from the detail, its player goes down to the mini player; the watchlist lists the movie
        activity.onBackPressed();
        // Opens the watchlist by its deep-link name; its movies tab is a RentalFragment.
        NavigationManager.getInstance().openDeepLink(activity, "watchlist");
        RentalFragment movies = waitForFragment(RentalFragment.class, f -> f.allItems.size() > 0);
        assertEquals("1001", movies.allItems.get(0).getItemId());

        // edit, the movie's cell, edit again, then the sheet's Delete empty the list
        WatchlistFragment watchlist = HomeFixture.find(activity.getSupportFragmentManager(), WatchlistFragment.class, f -> true);
        HomeFixture.click(watchlist.optionButton);
        HomeFixture.click(HomeFixture.item(movies.recyclerView, 0));
        HomeFixture.click(watchlist.optionButton);
        HomeFixture.click(ShadowDialog.getLatestDialog().findViewById(R.id.LinearLayoutDelete));
        // A width above zero means emptyText has been laid out, not just set visible.
        waitFor(() -> movies.allItems.isEmpty() && movies.emptyText.isShown() && movies.emptyText.getWidth() > 0);
        assertShown(movies.emptyText);
    }

    @Test
    public void theLastEpisodeDeletedFromTheWatchlistLeavesItsTabEmpty() throws Exception {
        home.signIn("viewer@example.com", "secret", "Viewer");
        HomeFixture.tap(homeTab().getView(), "Harbour Lights");
        TvShowDetailFragment show = waitForFragment(TvShowDetailFragment.class, f -> f.showDetail != null && f.episodes != null && f.watchlistButton.isShown());
        HomeFixture.click(show.watchlistButton);
        waitFor(() -> "Added To Watchlist".equals(ShadowToast.getTextOfLatestToast()));
        // the second episode too
        ShadowToast.reset();
        RecyclerView cells = show.getView().findViewById(R.id.episodeRecyclerView);
        HomeFixture.click(HomeFixture.item(cells, 1));
        // the button shows the second episode's state once the player has its details
        waitFor(() -> "2112".equals(show.selectedEpisodeId) && !show.inWatchlist);
        HomeFixture.click(show.watchlistButton);
        waitFor(() -> "Added To Watchlist".equals(ShadowToast.getTextOfLatestToast()));

        activity.onBackPressed();
        NavigationManager.getInstance().openDeepLink(activity, "watchlist");
        WatchlistFragment watchlist = waitForFragment(WatchlistFragment.class, f -> f.getView() != null);
        HomeFixture.tap(watchlist.getView(), "Episodes");
        // Waits for both added episodes and at least one drawn child, so item() finds cells to
        // click.
        RentalFragment2 episodes = waitForFragment(RentalFragment2.class, f -> f.items != null && f.items.size() == 2 && f.recyclerView.getChildCount() > 0);

        // edit, both cells, edit again, then the sheet's Delete: the reload's empty page clears the rows
        HomeFixture.click(watchlist.optionButton);
        HomeFixture.click(HomeFixture.item(episodes.recyclerView, 0));
        HomeFixture.click(HomeFixture.item(episodes.recyclerView, 1));
        HomeFixture.click(watchlist.optionButton);
        HomeFixture.click(ShadowDialog.getLatestDialog().findViewById(R.id.LinearLayoutDelete));
        waitFor(() -> episodes.items.isEmpty() && episodes.emptyText.isShown() && episodes.emptyText.getWidth() > 0);
        // Checks that no stale rows are still drawn, not only that items is empty.
        assertEquals(0, episodes.recyclerView.getChildCount());
        assertShown(episodes.emptyText);
    }
}
