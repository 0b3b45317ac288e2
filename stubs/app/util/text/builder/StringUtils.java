// Stand-in for the engagement SDK's string helpers (outside SDK).
package app.util.text.builder;

public final class StringUtils {
    private StringUtils() {
    }

    /** A builder that starts with the given text. */
    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends the parts to the builder and returns its text. */
    public static String concat(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
