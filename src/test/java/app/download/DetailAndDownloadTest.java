package app.download;

import static com.ixtania.movies.HomeFixture.waitFor;
import static com.ixtania.movies.HomeFixture.waitForFragment;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixtania.movies.HomeFixture;
import com.ixtania.movies.R;
import com.ixtania.movies.home.MainLandingActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.api.request.DownloadInfoApi;
import app.content.model.ContentType;
import app.content.model.DownloadItem;
import app.download.ui2.DownloadFragment;
import app.download2.DownloadManager;
import app.download2.DownloadStatus;
import app.net.ApiResponse;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;
import app.network.response.DetailModelResponse;
import app.navigation.NavigationManager;
import app.prefs.AppPreferences;
import base.data.db.AppConstants;

/** Detail screens and the download pipeline, each from the start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailAndDownloadTest {

    @Rule
    public HomeFixture home = new HomeFixture();
    private ResponseListener infoListener;

    @Test
    public void movieDetailShowsItsData() throws Exception {
        MainLandingActivity activity = home.open();
        NavigationManager.getInstance().openMovieDetail(activity, "1001", ContentType.MOVIES.label);
        MovieDetailFragment detail = waitForFragment(activity, MovieDetailFragment.class,
                f -> "River of Glass".contentEquals(f.titleView.getText()));
        assertEquals("English,Drama", detail.subInfoView.getText().toString());
        // title, synopsis and buttons show on a screen that hides home
        HomeFixture.assertShown(detail.titleView);
        HomeFixture.assertShown(detail.descriptionView);
        HomeFixture.assertShown(detail.shareButton);
        assertTrue(HomeFixture.opaque(detail.getView()));
    }

    @Test
    public void showListsItsSeasonsAndEpisodes() throws Exception {
        MainLandingActivity activity = home.open();
        NavigationManager.getInstance().openShowDetail(activity, "2001", ContentType.TVSHOWS.label);
        TvShowDetailFragment show = waitForFragment(activity, TvShowDetailFragment.class,
                f -> f.seasons != null && f.episodes != null && f.episodes.size() > 0);
        // the first episode of the first season is selected: the title is its title
        assertEquals("Arrival", show.titleView.getText().toString());
        assertEquals(2, show.seasons.size());
        assertEquals("2111", show.episodes.get(0).title); // an episode's title field holds its id
        assertEquals(2, show.episodes.size());
        // the screen shows both seasons, then, scrolled to its end, both episode cells side by side
        ViewGroup seasons = show.getView().findViewById(R.id.horizontalContainer);
        RecyclerView episodes = show.getView().findViewById(R.id.episodeRecyclerView);
        waitFor(() -> episodes.getChildCount() == 2);
        HomeFixture.assertShown(seasons.getChildAt(1));
        NestedScrollView screen = show.getView().findViewById(R.id.tv_show_detail);
        screen.fullScroll(View.FOCUS_DOWN);
        waitFor(() -> !screen.canScrollVertically(1));
        HomeFixture.assertShown(episodes.getChildAt(1));
    }

    @Test
    public void movieIsDownloadedShownAndDeleted() throws Exception {
        // The user signs in at the server before home opens: a session the server doesn't know
        // gets 421 from the user endpoints (continue watching), and the app then logs out.
        home.signIn("viewer@example.com", "secret", "Viewer");
        // Only the test marks the user subscribed; the download quality is asked once and kept.
        AppPreferences.instance.setSubscribed(true);
        AppPreferences.instance.setDownloadQualityEnabled(true);
        MainLandingActivity activity = home.open();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        NavigationManager.getInstance().openMovieDetail(activity, "1001", ContentType.MOVIES.label);
        MovieDetailFragment detail = waitForFragment(activity, MovieDetailFragment.class,
                f -> f.contentRights != null && "River of Glass".contentEquals(f.titleView.getText()));
        detail.downloadButton.performClick();

        waitFor(() -> {
            DownloadItem row = AppConstants.findDownload("1001");
            return row != null && row.status == DownloadStatus.COMPLETED;
        });
        DownloadItem row = AppConstants.findDownload("1001");
        File file = new File(row.contentPath);
        byte[] served;
        try (InputStream in = new URL(home.backend.baseUrl() + "/media/1001/low.mp4").openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));

        activity.getBottomNavigationView().setSelectedItemId(R.id.action_download);
        DownloadFragment downloads = waitForFragment(activity, DownloadFragment.class,
                f -> f.moviesFragment != null && f.moviesFragment.downloads != null && f.moviesFragment.downloads.size() == 1);
        assertEquals("1001", downloads.moviesFragment.downloads.get(0).contentId);
        assertEquals(DownloadStatus.COMPLETED, downloads.moviesFragment.downloads.get(0).status);

        ArrayList<DownloadItem> selected = new ArrayList<>(downloads.moviesFragment.downloads);
        downloads.deleteSelectedDownloads(new BottomSheetDialog(activity), selected, null);
        waitFor(() -> AppConstants.findDownload("1001") == null && !file.exists());
        assertNull(AppConstants.findDownload("1001"));
        assertFalse(file.exists());
    }

    @Test
    public void downloadTheDrmRefusesFailsAndTheQueueGoesOn() throws Exception {
        home.signIn("viewer@example.com", "secret", "Viewer");
        home.open();
        // as the detail screen's download button does: the server's download info, then the queue
        DownloadItem refused = downloadInfo("1002");
        DownloadItem next = downloadInfo("1001");
        refused.drmToken = ""; // the DRM refuses an empty service token
        assertTrue(DownloadManager.instance.enqueue(refused, null));
        assertTrue(DownloadManager.instance.enqueue(next, null));

        waitFor(() -> {
            DownloadItem row = AppConstants.findDownload("1001");
            return row != null && row.status == DownloadStatus.COMPLETED;
        });
        assertEquals(DownloadStatus.FAILED, AppConstants.findDownload("1002").status);
    }

    private DownloadItem downloadInfo(String id) throws Exception {
        final DownloadItem[] item = new DownloadItem[1];
        // the request queue holds its listeners weakly: this one is kept until the answer
        infoListener = new ResponseListener() {
            @Override public void onSuccess(int requestId, ApiResponse response) { item[0] = ((DetailModelResponse) response).detailModel; }
            @Override public void onFailure(int requestId, FetchException e) { }
        };
        CacheManager.instance.enqueue(new DownloadInfoApi(id, ContentType.MOVIES.label, null, infoListener));
        waitFor(() -> item[0] != null);
        return item[0];
    }
}
