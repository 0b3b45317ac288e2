package app.billing;

/**
 * Told by BillingManager whether the store took the payment for the plan.
 */
public interface PurchaseCallback {

    void onPurchaseSuccess(BillingManager.ProductType productType, String message);

    void onPurchaseError(String message);
}
