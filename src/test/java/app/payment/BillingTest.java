/*
 * Tests BillingManager's purchase outcome for three store answers: the manager's own client, and a
 * PaidStore answering with a purchase of the plan asked for or of another plan. setUp builds a new
 * manager with one SKU and the subscription type. buy() starts the connection and drains the main
 * looper, so the Outcome is filled before the asserts run.
 */
package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.billing.BillingManager;
import app.billing.PurchaseCallback;
import b.b.a.a.BillingClient;
import b.b.a.a.J;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /** The store's answer in a test: a purchase of the given plan. Only tests answer paid. */
    static class PaidStore extends BillingClient {
        /**
         * Fixed at construction and returned whatever SKU is asked for, so a test can answer with
         * a plan other than the one requested.
         */
        final String productId;

        PaidStore(String productId) {
            this.productId = productId;
        }

        @Override
        protected List<J> answer(String sku, String type, String payload) {
            try {
                return Collections.singletonList(new J("{\"productId\":\"" + productId + "\",\"purchaseToken\":\"t1\"}"));
            } catch (JSONException e) {
                // Wrapped in an unchecked AssertionError because the overridden answer() declares
                // no JSONException.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Both fields stay null unless their callback fires, so a test can tell success, error and
     * silence apart.
     */
    static class Outcome implements PurchaseCallback {
        BillingManager.ProductType paid;
        String error;

        @Override
        public void onPurchaseSuccess(BillingManager.ProductType productType, String message) {
            paid = productType;
        }

        @Override
        public void onPurchaseError(String message) {
            error = message;
        }
    }

    private BillingManager manager;

    @Before
    public void setUp() {
        // Nulled so getInstance() builds a manager with no client or SKUs left from an earlier
        // test.
        BillingManager.instance = null;
        manager = BillingManager.getInstance();
        manager.context = RuntimeEnvironment.getApplication();
        manager.skus.add("svod_monthly");
        manager.productType = BillingManager.ProductType.SUBSCRIPTION;
    }

    private Outcome buy() {
        Outcome outcome = new Outcome();
        manager.startConnection(outcome);
        // Runs the tasks the purchase flow posted to the main thread; without it the callbacks
        // would not have reached the Outcome yet.
        shadowOf(Looper.getMainLooper()).idle();
        return outcome;
    }

    @Test
    public void theStoreAnswersUnpaidSoThePlanStaysUnbought() {
        // No client is set, so the manager uses its own.
        Outcome outcome = buy();
        assertNull(outcome.paid);
        assertEquals("Payment was not completed", outcome.error);
    }

    @Test
    public void aPurchaseOfThePlanIsPaid() {
        // Must be set before buy(), which starts the connection on whatever client is present.
        manager.client = new PaidStore("svod_monthly");
        Outcome outcome = buy();
        assertEquals(BillingManager.ProductType.SUBSCRIPTION, outcome.paid);
        assertNull(outcome.error);
    }

    @Test
    public void aPurchaseOfAnotherPlanIsNoPayment() {
        manager.client = new PaidStore("tvod_48h");
        Outcome outcome = buy();
        // The purchase names tvod_48h while the manager asked for svod_monthly, so no success is
        // reported; the error is left unchecked.
        assertNull(outcome.paid);
    }
}
