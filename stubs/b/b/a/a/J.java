// Stand-in for the Play Billing client (outside SDK, obfuscated shape the app calls): a purchase, parsed
// from the store's JSON. Billing answers unpaid: nothing here makes a purchase; only test code builds one.
package b.b.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public final class J {
    /** The purchase's JSON. */
    public final JSONObject c;

    public J(String originalJson) throws JSONException {
        this.c = new JSONObject(originalJson);
    }

    /** The purchase token. */
    public String b() {
        return c.optString("token", c.optString("purchaseToken"));
    }
}
