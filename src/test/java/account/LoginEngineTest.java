package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.auth.dao.UserInfo;
import app.listeners.ListenerRegistry;
import app.login.SessionManager2;
import app.login2.LoginCallback;
import app.login2.LoginManager;
import app.net.BackendHost;
import backend.BackendServer;

/** The login engine (LoginManager) against the backend stand-in, after the config bootstrap. */
@RunWith(RobolectricTestRunner.class)
public class LoginEngineTest {

    private BackendServer backend;
    private final List<String> results = new ArrayList<>();
    private final LoginCallback callback = new LoginCallback() {
        @Override
        public void onSuccess() {
            results.add("success");
        }

        @Override
        public void onError(int errorCode) {
            results.add("error " + errorCode);
        }

        @Override
        public void setLoading(boolean loading) {
        }
    };

    @Before
    public void setUp() throws Exception {
        // Other test classes may leave a session behind in these singletons.
        SessionManager2.instance = null;
        app.auth.SessionManager2.instance = null;
        LoginManager.instance = null;
        backend = BackendServer.start(0);
        System.setProperty(BackendHost.PROPERTY, backend.baseUrl());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        final Boolean[] configResult = new Boolean[1];
        SessionManager2.LoginCallback configCallback = result -> configResult[0] = result;
        SessionManager2.getInstance().setCallback(configCallback);
        waitFor(() -> configResult[0] != null);
        assertTrue(configResult[0]);
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(BackendHost.PROPERTY);
        SessionManager2.instance = null;
        app.auth.SessionManager2.instance = null;
        LoginManager.instance = null;
        ListenerRegistry.instance = null;
        // The Application keeps these when set: each test starts with its own.
        app.db.DatabaseManager.instance = null;
        app.prefs.AppPreferences.instance = null;
        app.net.CacheManager.instance = null;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static UserInfo user() {
        return app.auth.SessionManager2.getInstance().store.user;
    }

    @Test
    public void emailLoginSavesTheServersProfileAndTellsTheScreenThatAskedForIt() throws Exception {
        backend.addUser("fay@example.org", "pass11", "Fay");
        // A detail screen that sent a logged-out user to login with Source 7 waits on chain 7.
        final List<Integer> events = new ArrayList<>();
        ListenerRegistry.getInstance().getChain(7).addListener((event, data) -> {
            events.add(event);
            return 1;
        }, 1000);

        LoginManager.getInstance().signInWithCredentials(7, "fay@example.org", "pass11", callback, false);
        waitFor(() -> !results.isEmpty());

        assertEquals("success", results.get(0));
        assertTrue(user().loggedIn);
        assertEquals("fay@example.org", user().email);
        assertEquals("Fay", user().firstName);
        assertTrue(backend.isUserSession(user().sessionId));
        assertEquals(1, events.size());
    }

    @Test
    public void facebookLoginGoesThroughTheSocialLoginServiceToTheBackend() throws Exception {
        // The profile the Graph "me" request answers for the stand-in's test user.
        org.json.JSONObject me = new org.json.JSONObject().put("id", "10000000000001").put("name", "Test User")
                .put("first_name", "Test").put("last_name", "User").put("email", "test.user@example.org");

        LoginManager.getInstance().signInWithFacebook(me, callback);
        waitFor(() -> !results.isEmpty());

        assertEquals("success", results.get(0));
        assertTrue(user().loggedIn);
        assertEquals("Test", user().firstName);
        assertEquals(app.auth.LoginProvider.FACEBOOK.code, user().loginType);
    }

    @Test
    public void wrongPasswordReachesTheCallbackAsAnErrorAndNobodyIsLoggedIn() throws Exception {
        backend.addUser("gus@example.org", "right1", "Gus");

        LoginManager.getInstance().signInWithCredentials(0, "gus@example.org", "wrong1", callback, false);
        waitFor(() -> !results.isEmpty());

        assertTrue(results.get(0).startsWith("error "));
        assertFalse(user().loggedIn);
    }
}
