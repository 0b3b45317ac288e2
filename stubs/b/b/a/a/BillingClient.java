// Stand-in for the Play Billing client (outside service; billing is not rebuilt). It connects at once
// and answers every purchase as unpaid: no purchase is made and nothing is charged. Only test code may
// answer otherwise, by overriding answer().
package b.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class BillingClient {

    public interface ConnectionListener {
        void onConnected();
    }

    public interface PurchaseListener {
        void onPurchasesUpdated(List<J> purchases);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void startConnection(final ConnectionListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConnected();
            }
        });
    }

    /** Asks the store for sku; its answer reaches the listener on the main looper. */
    public void launchPurchase(Context context, String sku, String type, String payload, final PurchaseListener listener) {
        final List<J> purchases = answer(sku, type, payload);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(purchases);
            }
        });
    }

    /** The store's answer: no purchase, since nothing is paid here. */
    protected List<J> answer(String sku, String type, String payload) {
        return Collections.emptyList();
    }
}
