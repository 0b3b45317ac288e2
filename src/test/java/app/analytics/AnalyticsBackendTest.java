/*
 * Checks that analytics events reach the backend. The first test builds an Analytics instance
 * pointed at backend.baseUrl, waits until device registration enables its queue, dispatches two
 * events through AnalyticsManager, and finds their JSON bodies by name among backend.events. The
 * second test opens home, follows the account tab to the e-mail login, taps sign in and checks the
 * AnalyticsSender log. Both tests work through static singletons, so tearDown clears the handlers
 * and nulls Analytics.instance and the analytics DatabaseManager.instance so the next test starts
 * fresh.
 */
package app.analytics;

import static com.ixtania.movies.HomeFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtania.movies.HomeFixture;
import com.ixtania.movies.R;
import com.ixtania.movies.home.MainLandingActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.analytics.events.ScreenViewEvent;
import app.analytics.events.SearchEvent;
import account.LoginFragment;
import account.SignInFragment;
import app.analytics2.AnalyticsManager;
import app.shared.constants.AnalyticsSender;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsBackendTest {

    @Rule
    public HomeFixture home = new HomeFixture();

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = home.backend;
    }

    @After
    public void tearDown() {
        // These singletons outlive a test. Without this reset, handlers and an Analytics bound to
        // this test's backend URL would carry over into the next test.
        AnalyticsManager.INSTANCE.eventHandlers.clear();
        Analytics.instance = null;
        app.analytics.db.DatabaseManager.instance = null;
    }

    /**
     * Parses each posted body in order and returns the first one whose event field equals name, or
     * null if none does. A body that is not JSON makes this throw.
     */
    private JSONObject find(String name) throws Exception {
        for (String body : backend.events()) {
            JSONObject event = new JSONObject(body);
            if (name.equals(event.getString("event"))) {
                return event;
            }
        }
        return null;
    }

    @Test
    public void screenViewAndSearchArePostedToEvent() throws Exception {
        Analytics.instance = new Analytics(RuntimeEnvironment.getApplication(), "app-key", "service", "aff",
                backend.baseUrl(), true);
        // The Application has registered the EventRouter that turns these events into Analytics events.
        // Events go out once the device is registered through /device and the ad id is known.
        waitFor(() -> Analytics.instance.store.queue.enabled);
        // Exactly one device registration has happened by the time the queue is enabled.
        assertEquals(1, backend.devices().size());

        AnalyticsManager.INSTANCE.dispatch(new ScreenViewEvent("Home", 3));
        AnalyticsManager.INSTANCE.dispatch(new SearchEvent("search", false, "batman", true, true));
        // Delivery is asynchronous, so find is polled until both events have arrived.
        waitFor(() -> find("SCREEN_VIEW") != null && find("SEARCH_RESULT") != null);

        // Other events (a session start) may arrive too: find these two by name.
        JSONObject screen = find("SCREEN_VIEW");
        assertTrue(screen.getString("property").contains("name=Home"));
        assertEquals("app-key", screen.getString("app_key"));
        JSONObject search = find("SEARCH_RESULT");
        assertTrue(search.getString("property").contains("keyword=batman"));
        // The property string carries fields as key=value. The search dispatched above must report
        // a found result as 1.
        assertTrue(search.getString("property").contains("result_found=1"));
    }

    @Test
    public void signInTapIsLoggedWithTheScreenThatOpenedTheLogin() throws Exception {
        // The sender's log is shared between tests, so it is emptied first to make the contains
        // check concern this test only.
        AnalyticsSender.instance.loggedEvents.clear();
        MainLandingActivity activity = home.open();
        HomeFixture.click(activity.findViewById(R.id.action_account));
        // the sign-in hub opens the e-mail login with its source, 27
        HomeFixture.click(HomeFixture.waitForFragment(activity, SignInFragment.class, f -> true).getView().findViewById(R.id.signInEmailIcon));
        // Sign in is tapped without typing any credentials. Only the logged event is checked, not
        // the outcome of the login.
        HomeFixture.click(HomeFixture.waitForFragment(activity, LoginFragment.class, f -> true).getView().findViewById(R.id.signInButton));
        assertTrue(AnalyticsSender.instance.loggedEvents.contains("Sign In Clicked {\"Screen\":\"Sign in screen\"}"));
    }
}
