// Stand-in for the engagement SDK's attribute-name check (outside SDK): a blank name is refused.
package app.sdk.core.internal.util;

public final class ImageUtils {
    private ImageUtils() {
    }

    public static boolean isRestricted(String attributeName) {
        return attributeName == null || attributeName.trim().isEmpty();
    }
}
