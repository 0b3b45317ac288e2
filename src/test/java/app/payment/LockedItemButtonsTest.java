package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixtania.movies.home.MainLandingActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.download.MovieDetailFragment;
import app.login.SessionManager2;
import app.navigation.NavigationManager;
import app.net.BackendHost;
import backend.BackendServer;

/** A paid item (1003 in the stand-in's catalogue) shows the subscribe and rent buttons that the server sends. */
@RunWith(RobolectricTestRunner.class)
public class LockedItemButtonsTest {

    private BackendServer backend;
    private MainLandingActivity activity;
    private SessionManager2.LoginCallback configCallback;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty(BackendHost.PROPERTY, backend.baseUrl());
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef");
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
        System.clearProperty(BackendHost.PROPERTY);
        SessionManager2.instance = null;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Advances the clock too: the detail screen is shown by a delayed post.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private static MovieDetailFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof MovieDetailFragment && f.getView() != null && ((MovieDetailFragment) f).contentRights != null) {
                return (MovieDetailFragment) f;
            }
            MovieDetailFragment child = f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void aLockedItemShowsTheServersButtons() throws Exception {
        NavigationManager.getInstance().openMovieDetail(activity, "1003", "movie");
        waitFor(() -> find(activity.getSupportFragmentManager()) != null);
        MovieDetailFragment detail = find(activity.getSupportFragmentManager());
        assertEquals(View.VISIBLE, detail.subscribeButton.getVisibility());
        assertEquals(View.VISIBLE, detail.rentButtonView.getVisibility());
        assertEquals("tvod", detail.contentRights.planType);
        assertTrue(detail.rentButtonView.getText().toString().startsWith("Rent"));
        assertTrue(detail.rentButtonView.getText().toString().endsWith("3"));
    }
}
