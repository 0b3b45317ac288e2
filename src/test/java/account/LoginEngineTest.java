/*
 * Exercises LoginManager directly, with no screens involved. Each test starts a sign-in, waits
 * until the shared callback has recorded an outcome in results, and then checks the session
 * store's user and, where it matters, whether the backend knows that session. The callback turns
 * onSuccess and onError into strings that a test can compare exactly or match by prefix, and it
 * ignores setLoading.
 */
package account;

import static com.ixtania.movies.HomeFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ixtania.movies.HomeFixture;

import app.auth.dao.UserInfo;
import app.listeners.ListenerRegistry;
import app.login2.LoginCallback;
import app.login2.LoginManager;

/** The login engine (LoginManager) against the backend stand-in, after the config bootstrap. */
@RunWith(RobolectricTestRunner.class)
public class LoginEngineTest {

    @Rule
    public HomeFixture home = new HomeFixture();

    /**
     * Written by the callback when the login finishes. Tests read it only after waitFor has seen
     * it become non-empty.
     */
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

    private static UserInfo user() {
        return app.auth.SessionManager2.getInstance().store.user;
    }

    @Test
    public void emailLoginSavesTheServersProfileAndTellsTheScreenThatAskedForIt() throws Exception {
        home.backend.addUser("fay@example.org", "pass11", "Fay");
        // A detail screen that sent a logged-out user to login with Source 7 waits on chain 7.
        final List<Integer> events = new ArrayList<>();
        // Returns 1 for every event it receives. Only the number of events it records is checked.
        ListenerRegistry.getInstance().getChain(7).addListener((event, data) -> {
            events.add(event);
            return 1;
        }, 1000);

        // The first argument, 7, is the source that selects chain 7 registered above.
        LoginManager.getInstance().signInWithCredentials(7, "fay@example.org", "pass11", callback, false);
        waitFor(() -> !results.isEmpty());

        assertEquals("success", results.get(0));
        assertTrue(user().loggedIn);
        assertEquals("fay@example.org", user().email);
        assertEquals("Fay", user().firstName);
        // The saved session id must be one the backend itself issued, not merely some non-null
        // value.
        assertTrue(home.backend.isUserSession(user().sessionId));
        // Exactly one event: the waiting screen is told once about the successful login.
        assertEquals(1, events.size());
    }

    @Test
    public void facebookLoginGoesThroughTheSocialLoginServiceToTheBackend() throws Exception {
        // The profile the Graph "me" request answers for the stand-in's test user.
        org.json.JSONObject me = new org.json.JSONObject().put("id", "10000000000001").put("name", "Test User")
                .put("first_name", "Test").put("last_name", "User").put("email", "test.user@example.org");

        // The profile JSON is handed in as if the Graph request had answered, so only the path
        // from LoginManager to the backend is exercised.
        LoginManager.getInstance().signInWithFacebook(me, callback);
        waitFor(() -> !results.isEmpty());

        assertEquals("success", results.get(0));
        assertTrue(user().loggedIn);
        assertEquals("Test", user().firstName);
        // loginType has to hold FACEBOOK's code, which sets this login apart from an e-mail one.
        assertEquals(app.auth.LoginProvider.FACEBOOK.code, user().loginType);
    }

    @Test
    public void wrongPasswordReachesTheCallbackAsAnErrorAndNobodyIsLoggedIn() throws Exception {
        home.backend.addUser("gus@example.org", "right1", "Gus");

        LoginManager.getInstance().signInWithCredentials(0, "gus@example.org", "wrong1", callback, false);
        waitFor(() -> !results.isEmpty());

        // Only the prefix is checked, so any error code passes.
        assertTrue(results.get(0).startsWith("error "));
        assertFalse(user().loggedIn);
    }
}
