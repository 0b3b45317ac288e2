/*
 * End-to-end tests of the movie, show and artist screens, of rating, and of the download pipeline,
 * each opening home through HomeFixture against its BackendServer. Screen tests tap titles on the
 * home tab and use waitForFragment until a fragment's data has loaded. Download tests either tap
 * the detail's download button or fetch download info through CacheManager with downloadInfo and
 * enqueue it on DownloadManager, then poll AppConstants.findDownload until the row reaches a
 * status. Deleting goes through the list's option button, a row tap, the option button again and
 * the sheet's delete entry. oldDownload writes an old-format database that MigrationActivity then
 * reads.
 */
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
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.movies.HomeFixture;
import com.ixtania.movies.R;
import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.movies.splash.MigrationActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.request.DownloadInfoApi;
import app.content.model.ContentType;
import app.content.model.DownloadItem;
import app.content.model.MediaItem;
import app.download.ui2.DownloadFragment;
import app.download2.DownloadManager;
import app.download2.DownloadStatus;
import app.net.ApiResponse;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;
import app.network.response.DetailModelResponse;
import app.payment.PaymentFlowTest;
import app.player.PlaybackManager;
import app.prefs.AppPreferences;
import base.data.db.AppConstants;

/** Detail screens and the download pipeline, each from the start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailAndDownloadTest {

    @Rule
    public HomeFixture home = new HomeFixture();
    /**
     * Each downloadInfo call replaces this field, so only the most recent request's listener stays
     * reachable.
     */
    private ResponseListener infoListener;

    @Test
    public void movieDetailShowsItsData() throws Exception {
        MainLandingActivity activity = home.open();
        HomeFixture.tap(HomeFixture.homeTab(activity).getView(), "River of Glass");
        // The wait matches the title, not just the type, because the fragment can be on top before
        // its data arrives.
        MovieDetailFragment detail = waitForFragment(activity, MovieDetailFragment.class,
                f -> "River of Glass".contentEquals(f.titleView.getText()));
        // Language and genre are joined by a comma with no space.
        assertEquals("English,Drama", detail.subInfoView.getText().toString());
        // title, synopsis and buttons show on a screen that hides home
        HomeFixture.assertShown(detail.titleView);
        HomeFixture.assertShown(detail.descriptionView);
        HomeFixture.assertShown(detail.shareButton);
        assertTrue(HomeFixture.opaque(detail.getView()));
    }

    @Test
    public void aShowTappedOnHomeListsItsSeasonsAndEpisodes() throws Exception {
        MainLandingActivity activity = home.open();
        HomeFixture.tap(HomeFixture.homeTab(activity).getView(), "Harbour Lights");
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
        // Adapter data and laid-out child views arrive at different times, so the wait is for both
        // cells to exist as views.
        waitFor(() -> episodes.getChildCount() == 2);
        HomeFixture.assertShown(seasons.getChildAt(1));
        NestedScrollView screen = show.getView().findViewById(R.id.tv_show_detail);
        screen.fullScroll(View.FOCUS_DOWN);
        // The scroll may be animated, so the test waits until the screen cannot scroll further
        // down before checking the second cell.
        waitFor(() -> !screen.canScrollVertically(1));
        HomeFixture.assertShown(episodes.getChildAt(1));
    }

    @Test
    public void aCastCellOpensTheArtistWithTheirTitles() throws Exception {
        MainLandingActivity activity = home.open();
        HomeFixture.tap(HomeFixture.homeTab(activity).getView(), "River of Glass");
        MovieDetailFragment detail = waitForFragment(activity, MovieDetailFragment.class,
                f -> f.multiRecycler.getRows().stream().anyMatch(row -> "Primary Cast".equals(row.key)));
        HomeFixture.tap(detail.getView(), "Mara Ellison");

        // A non-null adapter means the artist's titles have loaded.
        ArtistDetailsFragment artist = waitForFragment(activity, ArtistDetailsFragment.class, f -> f.adapter != null);
        assertEquals("Mara Ellison", artist.nameView.getText().toString());
        List<String> titles = new ArrayList<>();
        // The first row's children are the artist's titles as MediaItems, in the order the backend
        // gives them.
        for (Object item : artist.recyclerView.getRows().get(0).children) {
            titles.add(((MediaItem) item).getName());
        }
        assertEquals(Arrays.asList("River of Glass", "Northern Quiet", "Harbour Lights"), titles);
        // a show among them opens its own detail from its poster (its title lies under the mini player)
        HomeFixture.click(HomeFixture.item(HomeFixture.item(artist.recyclerView, 0).findViewById(R.id.rvVideoRecycler), 2));
        waitForFragment(activity, TvShowDetailFragment.class, f -> f.seasons != null);
    }

    @Test
    public void aTenStarRatingIsAccepted() throws Exception {
        // Signs in before open so the session is in place when home starts.
        home.signIn("viewer@example.com", "secret", "Viewer");
        MainLandingActivity activity = home.open();
        HomeFixture.tap(HomeFixture.homeTab(activity).getView(), "River of Glass");
        MovieDetailFragment detail = waitForFragment(activity, MovieDetailFragment.class,
                f -> "River of Glass".contentEquals(f.titleView.getText()));
        HomeFixture.click(detail.ratingButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.dialog_rating_bar)).setRating(10);
        HomeFixture.click(dialog.findViewById(R.id.rank_dialog_button1));
        waitFor(() -> !dialog.isShowing());
        assertEquals(activity.getString(R.string.successfullyRated), ShadowToast.getTextOfLatestToast());
        // Checks that the server actually received the rating, not only that the toast appeared.
        assertTrue(home.backend.requests().stream().anyMatch(r -> r.startsWith("/api/rating.php") && r.contains("rating=10.0")));
    }

    @Test
    public void movieIsDownloadedShownPlayedAndDeleted() throws Exception {
        // The user signs in at the server before home opens: a session the server doesn't know
        // gets 421 from the user endpoints (continue watching), and the app then logs out.
        home.signIn("viewer@example.com", "secret", "Viewer");
        // The download quality is asked once and kept.
        AppPreferences.instance.setDownloadQualityEnabled(true);
        MainLandingActivity activity = home.open();
        // Granted on the shadow application before the download writes its file.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // downloads are for subscribers: the user subscribes, the store answering paid for the test
        PaymentFlowTest.subscribe(activity);
        HomeFixture.click(activity.findViewById(R.id.action_home));

        HomeFixture.tap(HomeFixture.homeTab(activity).getView(), "River of Glass");
        // Also waits for contentRights, so the download button is tapped only after the detail's
        // rights have loaded.
        MovieDetailFragment detail = waitForFragment(activity, MovieDetailFragment.class,
                f -> f.contentRights != null && "River of Glass".contentEquals(f.titleView.getText()));
        // Taken before the tap so that, together with the time at the check, it brackets the day
        // the expiry can fall on.
        long start = System.currentTimeMillis();
        HomeFixture.click(detail.downloadButton);

        waitFor(() -> {
            DownloadItem row = AppConstants.findDownload("1001");
            return row != null && row.status == DownloadStatus.COMPLETED;
        });
        DownloadItem row = AppConstants.findDownload("1001");
        File file = new File(row.contentPath);
        byte[] served;
        // Fetches the same media path from the backend so it can be compared byte for byte with
        // the saved file.
        try (InputStream in = new URL(home.backend.baseUrl() + "/media/1001/low.mp4").openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));

        HomeFixture.click(activity.findViewById(R.id.action_download));
        DownloadFragment downloads = waitForFragment(activity, DownloadFragment.class,
                f -> f.moviesFragment != null && f.moviesFragment.downloads != null && f.moviesFragment.downloads.size() == 1);
        assertEquals("1001", downloads.moviesFragment.downloads.get(0).contentId);
        assertEquals(DownloadStatus.COMPLETED, downloads.moviesFragment.downloads.get(0).status);
        // valid for the two days the server gives from the time of the download, and it plays
        String validity = downloads.moviesFragment.downloads.get(0).getValidityText(activity);
        SimpleDateFormat day = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        String prefix = activity.getString(R.string.validText) + " ";
        // Two days is 2 × 86,400,000 ms. Both start and now are tried because the date can change
        // during the test: a download at 23:59 checked at 00:01 gives two different expiry days.
        // The message argument shows the actual text if this fails.
        assertTrue(validity, validity.equals(prefix + day.format(new Date(start + 2 * 86400000L)))
                || validity.equals(prefix + day.format(new Date(System.currentTimeMillis() + 2 * 86400000L))));
        // Tapping the row by its validity text starts playback of the downloaded item.
        HomeFixture.tap(downloads.getView(), validity);
        waitFor(() -> PlaybackManager.getInstance().player != null && PlaybackManager.getInstance().player.isPlaying());
        // The player's source must end with the saved file's path, so playback is local rather
        // than streamed.
        assertTrue(((b.e.b.c.i.m) PlaybackManager.getInstance().mediaSource).a.toString(), ((b.e.b.c.i.m) PlaybackManager.getInstance().mediaSource).a.toString().endsWith(file.getAbsolutePath()));

        // back on the list, the user deletes it: edit, its row, edit again, then the sheet's Delete
        activity.onBackPressed();
        // Lets the list lay out again after going back, before the taps below.
        HomeFixture.settle(activity.getWindow().getDecorView());
        HomeFixture.click(downloads.optionButton);
        HomeFixture.tap(downloads.getView(), validity);
        HomeFixture.click(downloads.optionButton);
        HomeFixture.click(ShadowDialog.getLatestDialog().findViewById(R.id.LinearLayoutDelete));
        // The test waits until both the database row and the file are gone.
        waitFor(() -> AppConstants.findDownload("1001") == null && !file.exists());
        assertNull(AppConstants.findDownload("1001"));
        assertFalse(file.exists());
    }

    @Test
    public void afterARotationADownloadIsStillSelectedAndDeleted() throws Exception {
        home.signIn("viewer@example.com", "secret", "Viewer");
        // Built with an ActivityController instead of home.open so the test can call recreate.
        ActivityController<MainLandingActivity> screen = Robolectric.buildActivity(MainLandingActivity.class).setup();
        assertTrue(DownloadManager.instance.enqueue(downloadInfo("1001"), null));
        waitFor(() -> {
            DownloadItem row = AppConstants.findDownload("1001");
            return row != null && row.status == DownloadStatus.COMPLETED;
        });
        HomeFixture.click(screen.get().findViewById(R.id.action_download));
        // The download list is opened once before the rotation so it has saved state to restore.
        waitForFragment(screen.get(), DownloadFragment.class, f -> f.moviesFragment != null && f.moviesFragment.adapter != null);
        // the device turns: the landing screen is built again from its saved state, with home in
        // front; the user goes home, then back to the downloads
        screen.recreate();
        // recreate replaces the activity instance, so it is fetched again from the controller.
        MainLandingActivity activity = screen.get();
        HomeFixture.homeTab(activity);
        HomeFixture.click(activity.findViewById(R.id.action_home));
        HomeFixture.click(activity.findViewById(R.id.action_download));
        DownloadFragment downloads = waitForFragment(activity, DownloadFragment.class,
                f -> f.moviesFragment != null && f.moviesFragment.adapter != null && f.moviesFragment.adapter.getItemCount() == 1);
        HomeFixture.click(downloads.optionButton);
        HomeFixture.tap(downloads.getView(), "River of Glass");
        HomeFixture.click(downloads.optionButton);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The delete sheet has to be showing after the rotation, which is the point of this test.
        assertTrue(sheet != null && sheet.isShowing());
        HomeFixture.click(sheet.findViewById(R.id.LinearLayoutDelete));
        waitFor(() -> AppConstants.findDownload("1001") == null);
    }

    @Test
    public void editTappedAgainWithNothingPickedLeavesSelection() throws Exception {
        home.signIn("viewer@example.com", "secret", "Viewer");
        MainLandingActivity activity = home.open();
        assertTrue(DownloadManager.instance.enqueue(downloadInfo("1001"), null));
        waitFor(() -> {
            DownloadItem row = AppConstants.findDownload("1001");
            return row != null && row.status == DownloadStatus.COMPLETED;
        });
        HomeFixture.click(activity.findViewById(R.id.action_download));
        DownloadFragment downloads = waitForFragment(activity, DownloadFragment.class,
                f -> f.moviesFragment != null && f.moviesFragment.adapter != null && f.moviesFragment.adapter.getItemCount() == 1);
        HomeFixture.click(downloads.optionButton);
        // The first tap enters selection mode.
        assertTrue(downloads.moviesFragment.adapter.selectionMode);
        // The second tap, with no row picked, must leave selection mode. After settling, the row's
        // select marker must be hidden.
        HomeFixture.click(downloads.optionButton);
        HomeFixture.settle(activity.getWindow().getDecorView());
        assertFalse(downloads.moviesFragment.adapter.selectionMode);
        assertFalse(HomeFixture.item(downloads.moviesFragment.recyclerView, 0).findViewById(R.id.itvSelect).isShown());
    }

    @Test
    public void anOldDownloadIsMovedIn() throws Exception {
        home.signIn("viewer@example.com", "secret", "Viewer");
        MainLandingActivity activity = home.open();
        // the previous version's database lists a finished movie with its folder
        File folder = new File(activity.getFilesDir(), "old1001");
        folder.mkdirs();
        // These three bytes must come through the move unchanged.
        Files.write(new File(folder, "1001.m4f").toPath(), new byte[]{1, 2, 3});
        oldDownload(activity, folder);

        MigrationActivity migration = Robolectric.buildActivity(MigrationActivity.class).setup().get();
        // MigrationActivity finishes once it is done, and the test waits for that.
        waitFor(migration::isFinishing);
        DownloadItem row = AppConstants.findDownload("1001");
        assertEquals("River of Glass", row.contentName);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(row.contentPath).toPath()));
    }

    @Test
    public void anOldDownloadWhoseFolderIsGoneIsNotMovedIn() throws Exception {
        home.signIn("viewer@example.com", "secret", "Viewer");
        MainLandingActivity activity = home.open();
        // the previous version's database lists a finished movie whose folder has since been removed
        oldDownload(activity, new File(activity.getFilesDir(), "gone"));

        MigrationActivity migration = Robolectric.buildActivity(MigrationActivity.class).setup().get();
        waitFor(migration::isFinishing);
        // An old row whose folder is missing is not inserted into the new table.
        assertNull(AppConstants.findDownload("1001"));
    }

    @Test
    public void downloadTheDrmRefusesFailsAndTheQueueGoesOn() throws Exception {
        home.signIn("viewer@example.com", "secret", "Viewer");
        home.open();
        // as the detail screen's download button does: the server's download info, then the queue
        DownloadItem refused = downloadInfo("1002");
        DownloadItem next = downloadInfo("1001");
        refused.drmToken = ""; // the DRM refuses an empty service token
        // 1002 goes into the queue ahead of 1001.
        assertTrue(DownloadManager.instance.enqueue(refused, null));
        assertTrue(DownloadManager.instance.enqueue(next, null));

        // 1001 completing shows that the queue moved on past the failed item.
        waitFor(() -> {
            DownloadItem row = AppConstants.findDownload("1001");
            return row != null && row.status == DownloadStatus.COMPLETED;
        });
        // The refused item stays in the table, marked FAILED, rather than being removed.
        assertEquals(DownloadStatus.FAILED, AppConstants.findDownload("1002").status);
    }

    /** A finished movie of the signed-in user in the previous version's download database. */
    private static void oldDownload(MainLandingActivity activity, File folder) {
        // A database in the app's database directory, holding moviedownloadtable, which is what
        // MigrationActivity reads.
        File oldDb = activity.getDatabasePath("express.db");
        oldDb.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(oldDb, null);
        // localPath holds the folder and fileName the file inside it, which matches the file the
        // caller writes at folder/1001.m4f.
        old.execSQL("CREATE TABLE moviedownloadtable (contentId TEXT, name TEXT, poster TEXT, userId TEXT, localPath TEXT,"
                + " url TEXT, fileName TEXT, expiryDate TEXT, userExpiryDate TEXT, drmType TEXT, token TEXT, isCompleted INTEGER)");
        // userId is the signed-in user's ixtaniaId as text, so the row belongs to the current
        // user. isCompleted 1 marks it as finished.
        old.execSQL("INSERT INTO moviedownloadtable VALUES ('1001', 'River of Glass', '', ?, ?, '', '1001.m4f', '', '', '', '', 1)",
                new Object[]{String.valueOf(app.auth.SessionManager2.getInstance().store.user.ixtaniaId), folder.getAbsolutePath()});
        // Stores 4 as the database's user_version.
        old.setVersion(4);
        old.close();
    }

    /**
     * Requests a movie's download info through CacheManager and waits until the listener stores
     * the detail model. onFailure stores nothing, so a failed request never satisfies the wait.
     */
    private DownloadItem downloadInfo(String id) throws Exception {
        // A one-element array lets the anonymous listener hand its result back.
        final DownloadItem[] item = new DownloadItem[1];
        // the request queue holds its listeners weakly: this one is kept until the answer
        infoListener = new ResponseListener() {
            @Override public void onSuccess(int requestId, ApiResponse response) { item[0] = ((DetailModelResponse) response).detailModel; }
            @Override public void onFailure(int requestId, FetchException e) { }
        };
        // The request always uses the movie content type, whatever id is passed.
        CacheManager.instance.enqueue(new DownloadInfoApi(id, ContentType.MOVIES.label, null, infoListener));
        waitFor(() -> item[0] != null);
        return item[0];
    }

    @Test
    public void similarItemsOpenTheirDetailOneAfterAnother() throws Exception {
        MainLandingActivity activity = home.open();
        HomeFixture.tap(HomeFixture.homeTab(activity).getView(), "River of Glass");
        // Waits until the fragment shows content 1001 and has a More like this row.
        MovieDetailFragment detail = waitForFragment(activity, MovieDetailFragment.class, f -> "1001".equals(f.contentId)
                && f.multiRecycler.getRows().stream().anyMatch(row -> "More like this".equals(row.key)));
        // the first movie plays: opening the next releases its player and controller
        waitFor(() -> PlaybackManager.getInstance().controller != null);
        List<String> similar = new ArrayList<>();
        for (Object item : detail.multiRecycler.getRows().stream().filter(row -> "More like this".equals(row.key)).findFirst().get().children) {
            similar.add(((MediaItem) item).getName());
        }
        assertFalse(similar.isEmpty());
        // every cell of the row, tapped, opens its detail, whose own row leads back
        for (String title : similar) {
            // Each similar title is opened from the current detail, then River of Glass from that
            // title's own row, so every step starts from a newly opened fragment.
            detail = openSimilar(activity, detail, title);
            detail = openSimilar(activity, detail, "River of Glass");
        }
    }

    /**
     * Taps a title in from's rows and returns the next MovieDetailFragment that shows that title.
     */
    private static MovieDetailFragment openSimilar(MainLandingActivity activity, MovieDetailFragment from, String title) throws Exception {
        HomeFixture.tap(from.multiRecycler, title);
        // f != from stops the wait from matching the old fragment, which matters when returning to
        // a title shown before.
        return waitForFragment(activity, MovieDetailFragment.class, f -> f != from && title.contentEquals(f.titleView.getText()));
    }
}
