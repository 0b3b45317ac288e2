package app.payment;

import static com.ixtania.movies.HomeFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsService;

import com.ixtania.movies.HomeFixture;
import com.ixtania.movies.R;
import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.movies.purchase.PaymentViewActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import account.LoginFragment;
import account.ProfileFragment;
import account.SubscriptionFragment;
import app.billing.BillingManager;
import app.download.MovieDetailFragment;
import app.payment.web.WebViewFragment;
import app.prefs.AppPreferences;
import b.b.a.a.BillingClient;
import b.b.a.a.J;

/** Subscribing, each from the start on the backend stand-in: the subscription screen, the payment page, its result and billing. */
@RunWith(RobolectricTestRunner.class)
public class PaymentFlowTest {

    /** The store as a test sees it: counts the purchases asked for, and answers paid only when told to. */
    static class TestStore extends BillingClient {
        final boolean paid;
        int asked;

        TestStore(boolean paid) {
            this.paid = paid;
        }

        @Override
        protected List<J> answer(String sku, String type, String payload) {
            asked++;
            if (!paid) {
                return super.answer(sku, type, payload);
            }
            try {
                return Collections.singletonList(new J("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"t1\"}"));
            } catch (JSONException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Rule
    public HomeFixture home = new HomeFixture();

    private MainLandingActivity activity;

    @Before
    public void setUp() throws Exception {
        home.signIn("viewer@example.com", "secret", "Viewer");
        // No browser here offers custom tabs: the payment page stays in the web view.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        activity = home.open();
    }

    /** The subscription screen, as the signed-in user's profile on the account tab opens it. */
    private SubscriptionFragment subscriptionScreen() throws Exception {
        HomeFixture.click(activity.findViewById(R.id.action_account));
        HomeFixture.tap(HomeFixture.waitForFragment(activity, ProfileFragment.class, f -> true).getView(), "Subscription");
        return HomeFixture.waitForFragment(activity, SubscriptionFragment.class, f -> true);
    }

    /** Presses subscribe and returns the payment page request it makes (request code 1000), or null. */
    private ShadowActivity.IntentForResult pressSubscribe(SubscriptionFragment screen) {
        HomeFixture.click(screen.getView().findViewById(R.id.subscribeNowBtn));
        return nextPaymentPage();
    }

    /** The next payment page opened for a result, or null; other screens opened meanwhile (the app tour) are passed over. */
    private ShadowActivity.IntentForResult nextPaymentPage() {
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (PaymentViewActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** Opens the payment page and follows its plan's link, as the web view does on a tap: it leads to the return URL. */
    private Intent payOnThePage(Intent pageIntent) throws Exception {
        String html;
        try (InputStream in = new URL(pageIntent.getStringExtra("LOADURL")).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher link = Pattern.compile("<a href=\"([^\"]+)\"").matcher(html);
        assertTrue(html, link.find());
        String planUrl = link.group(1).replace("&amp;", "&");
        assertTrue(planUrl, planUrl.startsWith(pageIntent.getStringExtra("ReturnURL") + "?google_subscription_id=svod_monthly&"));
        PaymentViewActivity page = Robolectric.buildActivity(PaymentViewActivity.class, pageIntent).setup().get();
        WebViewFragment web = (WebViewFragment) page.getSupportFragmentManager().findFragmentById(R.id.content_wrapper);
        shadowOf(web.wvMain).getWebViewClient().onPageStarted(web.wvMain, planUrl, null);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        return shadowOf(page).getResultIntent();
    }

    @Test
    public void subscribeOpensThePaymentPage() throws Exception {
        ShadowActivity.IntentForResult started = pressSubscribe(subscriptionScreen());
        assertNotNull(started);
        assertEquals(1000, started.requestCode);
        assertEquals(PaymentViewActivity.class.getName(), started.intent.getComponent().getClassName());
        String loadUrl = started.intent.getStringExtra("LOADURL");
        assertTrue(loadUrl, loadUrl.startsWith(home.backend.baseUrl() + "/api/pay.php?kind=svod&"));
        assertEquals(home.backend.baseUrl() + "/payment/wvclose.php", started.intent.getStringExtra("ReturnURL"));

        PaymentViewActivity page = Robolectric.buildActivity(PaymentViewActivity.class, started.intent).setup().get();
        WebViewFragment web = (WebViewFragment) page.getSupportFragmentManager().findFragmentById(R.id.content_wrapper);
        assertEquals(loadUrl, shadowOf(web.wvMain).getLastLoadedUrl());
    }

    @Test
    public void aNewUsersSubscribeLeadsThroughThePlanPageToBillingAndTheItemStaysLocked() throws Exception {
        // the login screen reads the profile of the user, who has bought nothing
        activity.addContentFragment(activity.getSupportFragmentManager(), new LoginFragment(), R.id.mainContainer, 0, 0, 0, 0);
        LoginFragment login = HomeFixture.waitForFragment(activity, LoginFragment.class, f -> true);
        ((TextView) login.getView().findViewById(R.id.loginEmail)).setText("viewer@example.com");
        ((TextView) login.getView().findViewById(R.id.loginPassword)).setText("secret");
        login.getView().findViewById(R.id.signInButton).performClick();
        HomeFixture.waitForFragment(activity, ProfileFragment.class, f -> true);
        assertFalse(AppPreferences.instance.isSubscribedFlag());

        // back on home, 1003 is paid: its detail offers Subscribe
        activity.onBackPressed();
        HomeFixture.openPaidMovie(activity);
        MovieDetailFragment detail = HomeFixture.waitForFragment(activity, MovieDetailFragment.class, f -> f.contentRights != null);
        TestStore store = new TestStore(false);
        BillingManager.getInstance().client = store;
        HomeFixture.click(detail.subscribeButton);
        ShadowActivity.IntentForResult started = nextPaymentPage();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, payOnThePage(started.intent));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, store.asked);
        assertFalse(AppPreferences.instance.isSubscribedFlag());
        assertEquals(View.VISIBLE, detail.subscribeButton.getVisibility());
        HomeFixture.click(detail.subscribeButton);
        assertNotNull(nextPaymentPage());
    }

    /**
     * The signed-in user on home subscribes from the profile and pays on the plan page, the store
     * set to answer paid: only a test can do that. Returns the subscription screen.
     */
    public static SubscriptionFragment subscribe(MainLandingActivity activity) throws Exception {
        PaymentFlowTest flow = new PaymentFlowTest();
        flow.activity = activity;
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        SubscriptionFragment screen = flow.subscriptionScreen();
        BillingManager.getInstance().client = new TestStore(true);
        ShadowActivity.IntentForResult started = flow.pressSubscribe(screen);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, flow.payOnThePage(started.intent));
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void billingSetToPaidUnlocksTheItem() throws Exception {
        SubscriptionFragment screen = subscribe(activity);
        assertTrue(AppPreferences.instance.isSubscribedFlag());
        assertNull(pressSubscribe(screen));
    }
}
