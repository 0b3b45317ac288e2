package app.text;

/**
 * String building helpers: concat joins the parts' text, builder starts a StringBuilder.
 */
public final class StringUtils {

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    /**
     * A builder holding text followed by separator.
     */
    public static StringBuilder builderWith(String text, String separator) {
        return new StringBuilder(text).append(separator);
    }
}
