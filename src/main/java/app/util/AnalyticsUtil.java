package app.util;

import android.os.Bundle;

public final class AnalyticsUtil {

    /**
     * A Bundle of string pairs: createBundle("a", "1", "b", "2") holds a=1 and b=2.
     */
    public static Bundle createBundle(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return bundle;
    }
}
