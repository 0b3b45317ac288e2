package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixtania.movies.R;
import com.ixtania.movies.home.MainLandingActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.content.model.ContentType;
import app.content.model.DownloadItem;
import app.download.ui2.DownloadFragment;
import app.download2.DownloadStatus;
import app.login.SessionManager2;
import app.navigation.NavigationManager;
import app.prefs.AppPreferences;
import backend.BackendServer;
import base.data.db.AppConstants;

/** Detail screens and the download pipeline, each from the start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DetailAndDownloadTest {

    private BackendServer backend;
    private MainLandingActivity activity;
    private SessionManager2.LoginCallback configCallback;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0);
        // a device has an Android id (the silent login sends it); Robolectric's has none
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5e7a1c0d9b2f4a63");
        System.setProperty("ixtania.backend", backend.baseUrl());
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
        com.ixtania.movies.AppSingletons.reset();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // the main looper's clock moves with the wait, so delayed posts run
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    interface Check<T> {
        boolean test(T fragment) throws Exception;
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type, Check<T> check) throws Exception {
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

    @Test
    public void movieDetailShowsItsData() throws Exception {
        NavigationManager.getInstance().openMovieDetail(activity, "1001", ContentType.MOVIES.label);
        MovieDetailFragment detail = waitForFragment(MovieDetailFragment.class,
                f -> "River of Glass".contentEquals(f.titleView.getText()));
        assertEquals("English,Drama", detail.subInfoView.getText().toString());
    }

    @Test
    public void showListsItsSeasonsAndEpisodes() throws Exception {
        NavigationManager.getInstance().openShowDetail(activity, "2001", ContentType.TVSHOWS.label);
        TvShowDetailFragment show = waitForFragment(TvShowDetailFragment.class,
                f -> f.seasons != null && f.episodes != null && f.episodes.size() > 0);
        // the first episode of the first season is selected: the title is its title
        assertEquals("Arrival", show.titleView.getText().toString());
        assertEquals(2, show.seasons.size());
        assertEquals("2111", show.episodes.get(0).title); // an episode's title field holds its id
        assertEquals(2, show.episodes.size());
    }

    @Test
    public void movieIsDownloadedShownAndDeleted() throws Exception {
        app.auth.SessionManager2.getInstance().saveLogin("u1", SessionManager2.getInstance().getSessionKey(), "Viewer", "",
                "viewer@example.com", "", "", 1, true);
        // Only the test marks the user subscribed; the download quality is asked once and kept.
        AppPreferences.instance.setSubscribed(true);
        AppPreferences.instance.setDownloadQualityEnabled(true);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        NavigationManager.getInstance().openMovieDetail(activity, "1001", ContentType.MOVIES.label);
        MovieDetailFragment detail = waitForFragment(MovieDetailFragment.class,
                f -> f.contentRights != null && "River of Glass".contentEquals(f.titleView.getText()));
        detail.downloadButton.performClick();

        waitFor(() -> {
            DownloadItem row = AppConstants.findDownload("1001");
            return row != null && row.status == DownloadStatus.COMPLETED;
        });
        DownloadItem row = AppConstants.findDownload("1001");
        File file = new File(row.contentPath);
        byte[] served;
        try (InputStream in = new URL(backend.baseUrl() + "/media/1001/low.mp4").openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));

        activity.getBottomNavigationView().setSelectedItemId(R.id.action_download);
        DownloadFragment downloads = waitForFragment(DownloadFragment.class,
                f -> f.moviesFragment != null && f.moviesFragment.downloads != null && f.moviesFragment.downloads.size() == 1);
        assertEquals("1001", downloads.moviesFragment.downloads.get(0).contentId);
        assertEquals(DownloadStatus.COMPLETED, downloads.moviesFragment.downloads.get(0).status);

        ArrayList<DownloadItem> selected = new ArrayList<>(downloads.moviesFragment.downloads);
        downloads.deleteSelectedDownloads(new BottomSheetDialog(activity), selected, null);
        waitFor(() -> AppConstants.findDownload("1001") == null && !file.exists());
        assertNull(AppConstants.findDownload("1001"));
        assertFalse(file.exists());
    }
}
