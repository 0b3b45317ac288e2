/*
 * Robolectric tests that start a local BackendServer before each test and point the app at its
 * base URL through the BackendHost.PROPERTY system setting. They also install fresh app singletons
 * and stop the server afterwards. Every test first runs the session bootstrap through a login
 * callback and waits for its result. They then check the filled config, settings and session, the
 * paging of a section request, and that an unknown session's 421 answer logs the user out.
 */
package app.net;

import static com.ixtania.movies.HomeFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.api.request.ContinueWatchingRequest;
import app.api.request.SectionRequest;
import app.db.DatabaseManager;
import app.list.item.ContentItem;
import app.login.SessionManager2;
import app.network.response.ContentSectionHandler;
import app.prefs.AppPreferences;
import app.settings.AppSettings;
import backend.BackendServer;
import com.ixtania.movies.IxtaniaPlayApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = IxtaniaPlayApplication.class) // DeviceUtils reads IxtaniaPlayApplication.instance
public class BackendBootstrapTest {

    /**
     * Started anew in each setUp and stopped in tearDown; its requests() log lets a test check
     * which paths the app asked for.
     */
    private BackendServer backend;
    private SessionManager2.LoginCallback callback;
    /**
     * Holds each success response and each error in arrival order; tests wait until it is
     * non-empty and read only element 0.
     */
    private final List<Object> results = new ArrayList<>();
    private final ResponseListener listener = new ResponseListener() {
        @Override
        public void onSuccess(int id, ApiResponse response) {
            results.add(response);
        }

        @Override
        public void onError(int id, FetchException error) {
            results.add(error);
        }
    };

    @Before
    public void setUp() {
        // Started first, because the property set next needs its baseUrl().
        backend = BackendServer.start(0);
        System.setProperty(BackendHost.PROPERTY, backend.baseUrl());
        Application context = RuntimeEnvironment.getApplication();
        // Gives the app a fixed ANDROID_ID to read.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        AppPreferences.instance = new AppPreferences(context);
        DatabaseManager.instance = new DatabaseManager(context);
        CacheManager.instance = new CacheManager(context);
        // Nulled so each getInstance() builds a new object, and no session or settings carry over
        // from an earlier test; both the app.login and app.auth session managers are reset.
        SessionManager2.instance = null;
        app.auth.SessionManager2.instance = null;
        AppSettings.instance = null;
    }

    @After
    public void tearDown() {
        // Cleared so the setting does not reach tests that run after this class.
        System.clearProperty(BackendHost.PROPERTY);
        backend.stop();
    }

    /** Runs 10001 -> 10020 -> 10049 and returns what the callback was given. */
    private boolean bootstrap() throws Exception {
        final List<Boolean> done = new ArrayList<>();
        // the session holds its callback weakly: the test keeps it
        callback = done::add;
        SessionManager2.getInstance().setCallback(callback);
        // Polls until the callback has fired once; the Boolean it was given is whether bootstrap
        // succeeded.
        waitFor(() -> !done.isEmpty());
        return done.get(0);
    }

    @Test
    public void bootstrapFillsConfigStringsAndSession() throws Exception {
        // Config, settings and session key exist only after bootstrap, so each test begins with
        // it.
        assertTrue(bootstrap());

        SessionManager2 session = SessionManager2.getInstance();
        // The config came from the stand-in, reached through the ixtania.backend setting.
        assertTrue(backend.requests().get(0).startsWith("/v3/movieapp/home.php?&app-id="));
        // Config URLs are built on the server's base URL, so they follow whatever port it was
        // given.
        assertTrue(session.config.combinedHomeBucket.startsWith(backend.baseUrl() + "/api/home_bucket.php?"));
        assertTrue(session.config.userLogin.contains("/api/login.php?"));
        assertTrue(session.config.eventShare.endsWith("event=share"));
        assertEquals("View all", AppSettings.getInstance().values.get("VIEW_ALL"));
        assertTrue(session.getSessionKey().startsWith("anon-"));
        assertTrue(session.silentId.startsWith("silent-"));
        assertEquals("1", session.getStoredFlag());
    }

    @Test
    public void sectionRequestReturnsTheRowsTheServerPaged() throws Exception {
        assertTrue(bootstrap());

        // Section 1 of the catalogue holds Featured, Live Now, New Episodes, Explore and Languages; ask for page 3 of 2 rows.
        CacheManager.instance.enqueue(new SectionRequest(1, 0, 3, 2, "Home", listener));
        // Five rows in pages of 2 give page 1 Featured and Live Now, and page 2 New Episodes and
        // Explore. Page 3 holds only Languages, hence a total of "5" with a single item.
        waitFor(() -> !results.isEmpty());

        // The cast assumes success; a FetchException here would fail the test with a
        // ClassCastException.
        ContentSectionHandler rows = (ContentSectionHandler) results.get(0);
        assertEquals("5", rows.total);
        assertEquals(1, rows.items.size());
        assertEquals("Languages", ((ContentItem) rows.items.get(0)).key);
    }

    @Test
    public void unknownSessionAnswered421LogsTheUserOut() throws Exception {
        assertTrue(bootstrap());
        app.auth.SessionManager2 users = app.auth.SessionManager2.getInstance();
        // Stores a logged-in user whose session key the server does not know; the next line
        // confirms the login took hold before the request.
        users.saveLogin("ix-1", "stale-session", "Ann", "Lee", "ann@example.com", "", "", 0, true);
        assertTrue(users.store.user.loggedIn);

        CacheManager.instance.enqueue(new ContinueWatchingRequest(SessionManager2.getInstance().config.continueWatchingFetchPending, "all", listener));
        waitFor(() -> !results.isEmpty());

        // Both the in-memory user and the stored logged-in user must be cleared for the test to
        // pass.
        assertFalse(users.store.user.loggedIn);
        assertFalse(new app.auth.dao.UserDao().loadLoggedInUser(new app.auth.dao.UserInfo()));
    }
}
