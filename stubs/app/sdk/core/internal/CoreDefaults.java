// Stand-in for the engagement SDK's defaults (outside SDK): the date format of the cards.
package app.sdk.core.internal;

public final class CoreDefaults {
    public static final String DEFAULT_VALUE = "MMM dd, hh:mm a";

    private CoreDefaults() {
    }
}
