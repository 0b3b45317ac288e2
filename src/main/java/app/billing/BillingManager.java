package app.billing;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import b.b.a.a.BillingClient;
import b.b.a.a.J;

/**
 * Buys the plan that the payment page named (its google_in_app_id, put in skus) through the store's
 * billing client. Callers set context, skus, payload (the rented content id) and productType, then
 * call startConnection; the callback hears whether the store answered with a purchase of that plan.
 */
public class BillingManager {

    public enum ProductType {
        RENT, SUBSCRIPTION
    }

    public static BillingManager instance;

    public Context context;
    public final List<String> skus = new ArrayList<>();
    public String payload;
    public ProductType productType;
    public BillingClient client;

    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    public void startConnection(final PurchaseCallback callback) {
        if (client == null) {
            client = new BillingClient();
        }
        final ProductType type = productType;
        final List<String> wanted = new ArrayList<>(skus);
        client.startConnection(new BillingClient.ConnectionListener() {
            @Override
            public void onConnected() {
                if (wanted.isEmpty()) {
                    callback.onPurchaseError("No plan to buy");
                    return;
                }
                client.launchPurchase(context, wanted.get(0), type.name(), payload, new BillingClient.PurchaseListener() {
                    @Override
                    public void onPurchasesUpdated(List<J> purchases) {
                        onPurchases(purchases, wanted, type, callback);
                    }
                });
            }
        });
    }

    /** Paid only when the store answers with a purchase of one of the wanted plans. */
    public final void onPurchases(List<J> purchases, List<String> wanted, ProductType type, PurchaseCallback callback) {
        for (J purchase : purchases) {
            if (wanted.contains(purchase.c.optString("productId"))) {
                callback.onPurchaseSuccess(type, type == ProductType.SUBSCRIPTION ? "Subscribed successfully" : "Rented successfully");
                return;
            }
        }
        callback.onPurchaseError("Payment was not completed");
    }
}
