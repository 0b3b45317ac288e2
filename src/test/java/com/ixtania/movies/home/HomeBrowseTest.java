package com.ixtania.movies.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixtania.movies.R;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.request.EmailLoginRequest;
import app.api.request.WatchlistUpdateRequest;
import app.content.model.MediaItem;
import app.explore.pager.ExploreRowsFragment;
import app.grid.listing.GridListingFragment;
import app.home.tabs.SectionFragment;
import app.language.listing.LanguageFragment;
import app.list.item.ContentItem;
import app.login.SessionManager2;
import app.navigation.NavigationManager;
import app.net.ApiResponse;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;
import app.search.SearchFragment;
import app.watchlist.RentalFragment;
import app.watchlist.WatchlistFragment;
import backend.BackendServer;

/** Home and browse, each from the start: config bootstrap, then the landing screen on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeBrowseTest {

    private BackendServer backend;
    private MainLandingActivity activity;
    private SessionManager2.LoginCallback configCallback;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("ixtania.backend", backend.baseUrl());
        // The silent login sends the device id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        final Boolean[] configResult = new Boolean[1];
        configCallback = result -> configResult[0] = result;
        SessionManager2.getInstance().setCallback(configCallback);
        waitFor(() -> configResult[0] != null);
        assertTrue(configResult[0]);
        activity = Robolectric.buildActivity(MainLandingActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("ixtania.backend");
        // The Application builds these only when they are null; each test gets its own.
        SessionManager2.instance = null;
        app.auth.SessionManager2.instance = null;
        app.prefs.AppPreferences.instance = null;
        CacheManager.instance = null;
        app.db.DatabaseManager.instance = null;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    interface Check<T> {
        boolean test(T fragment);
    }

    /** The first fragment of the type, at any depth, whose view exists and that passes the check. */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type, Check<T> check) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null && check.test(type.cast(f))) {
                return type.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type, check) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private <T extends Fragment> T waitForFragment(Class<T> type, Check<T> check) throws Exception {
        waitFor(() -> find(activity.getSupportFragmentManager(), type, check) != null);
        return find(activity.getSupportFragmentManager(), type, check);
    }

    private SectionFragment homeTab() throws Exception {
        return waitForFragment(SectionFragment.class, f -> f.sectionId == 1 && f.recycler.getRows().size() > 0);
    }

    @Test
    public void homeTabRowsComeFromTheServer() throws Exception {
        SectionFragment home = homeTab();
        ContentItem featured = home.recycler.getRows().get(0);
        assertEquals("Featured", featured.key);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Object item : featured.children) {
            names.add(((MediaItem) item).getName());
        }
        assertTrue(names.toString(), names.contains("River of Glass"));
    }

    @Test
    public void viewAllOpensTheRowsGrid() throws Exception {
        SectionFragment home = homeTab();
        ContentItem row = home.recycler.getRows().get(0);
        // What the row's "see more" container reports
        home.onItemClick(null, row);
        GridListingFragment grid = waitForFragment(GridListingFragment.class, f -> f.displayItems.size() > 0);
        assertEquals(row.key, grid.title);
        assertEquals("1001", ((MediaItem) grid.displayItems.get(0)).getItemId());
    }

    @Test
    public void searchListsTheServersResults() throws Exception {
        activity.bottomNavigationView.setSelectedItemId(R.id.action_search);
        SearchFragment search = waitForFragment(SearchFragment.class, f -> true);
        search.searchEditText.setText("lantern");
        waitFor(() -> search.searchRecycler.getRows().size() > 0 && search.searchRecycler.getVisibility() == View.VISIBLE);
        assertEquals(1, search.searchRecycler.getRows().size());
        assertEquals("The Paper Lanterns", ((MediaItem) search.searchRecycler.getRows().get(0).children.get(0)).getName());
    }

    @Test
    public void exploreAndLanguageListOpen() throws Exception {
        homeTab();
        NavigationManager.getInstance().openCategory(activity, "20", "2");
        ExploreRowsFragment explore = waitForFragment(ExploreRowsFragment.class,
                f -> "20".equals(f.categoryId) && f.recyclerView.getRows().size() > 0);
        assertEquals("Drama", explore.recyclerView.getRows().get(0).key);

        MediaItem language = new MediaItem();
        language.itemId = "10";
        language.sectionId = "1";
        language.name = "Home";
        language.type = "bucket_list";
        language.key = "Languages"; // the row it sits in, as parsed items carry
        NavigationManager.getInstance().openItem(activity, language, 0);
        LanguageFragment list = waitForFragment(LanguageFragment.class, f -> f.recycler.getRows().size() > 0);
        assertEquals("Featured", list.recycler.getRows().get(0).key);
    }

    @Test
    public void itemIsAddedToAndRemovedFromTheWatchlist() throws Exception {
        homeTab();
        backend.addUser("viewer@example.com", "secret", "Viewer");
        final int[] answered = new int[1];
        ResponseListener listener = new ResponseListener() {
            @Override public void onSuccess(int id, ApiResponse response) { answered[0]++; }
            @Override public void onFailure(int id, FetchException e) { answered[0]--; }
        };
        CacheManager.instance.enqueue(new EmailLoginRequest("viewer@example.com", "secret", listener));
        waitFor(() -> answered[0] != 0);
        app.auth.SessionManager2.getInstance().saveLogin("u1", SessionManager2.getInstance().getSessionKey(), "Viewer", "", "viewer@example.com", "", "", 1, true);
        CacheManager.instance.enqueue(new WatchlistUpdateRequest(SessionManager2.getInstance().config.watchListSet, "1001", "movie", true, listener));
        waitFor(() -> answered[0] == 2);

        NavigationManager.getInstance().openDeepLink(activity, "watchlist");
        RentalFragment movies = waitForFragment(RentalFragment.class, f -> f.allItems.size() > 0);
        assertEquals("1001", movies.allItems.get(0).getItemId());

        WatchlistFragment watchlist = find(activity.getSupportFragmentManager(), WatchlistFragment.class, f -> true);
        watchlist.deleteSelected(new java.util.ArrayList<>(movies.allItems), 0, new com.google.android.material.bottomsheet.BottomSheetDialog(activity), null);
        waitFor(() -> movies.allItems.isEmpty());
    }
}
