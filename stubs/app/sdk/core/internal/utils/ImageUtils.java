// Stand-in for the engagement SDK's text helper (outside SDK), as its service binder calls it.
package app.sdk.core.internal.utils;

public final class ImageUtils {
    private ImageUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
