// Stand-in for the engagement SDK's core utilities (outside SDK).
package app.engage.core.internal.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class CoreUtils {
    private CoreUtils() {
    }

    public static boolean isDebugBuild(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
