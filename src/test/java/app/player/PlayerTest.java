package app.player;

import static com.ixtania.movies.HomeFixture.waitFor;
import static com.ixtania.movies.HomeFixture.waitForFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtania.movies.HomeFixture;
import com.ixtania.movies.home.MainLandingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.navigation.NavigationManager;
import app.player.ui.VideoPlayerFragment;

/** The player's jobs, each from the start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Rule
    public HomeFixture home = new HomeFixture();

    private VideoPlayerFragment openMovie(MainLandingActivity activity) throws Exception {
        NavigationManager.getInstance().openMovieDetail(activity, "1001", "movie");
        VideoPlayerFragment fragment = waitForFragment(activity, VideoPlayerFragment.class, f -> true);
        waitFor(() -> PlaybackManager.getInstance().player != null && PlaybackManager.getInstance().player.isPlaying());
        return fragment;
    }

    @Test
    public void openingAMoviePlaysIt() throws Exception {
        MainLandingActivity activity = home.open();
        openMovie(activity);
        assertTrue(home.backend.requests().stream().anyMatch(r -> r.startsWith("/api/playable.php") && r.contains("content-id=1001")));
        PlaybackManager pm = PlaybackManager.getInstance();
        assertEquals(home.backend.baseUrl() + "/media/1001/video.mp4", ((b.e.b.c.i.m) pm.mediaSource).a.toString());
        assertEquals(3, pm.player.getPlaybackState());
    }
}
