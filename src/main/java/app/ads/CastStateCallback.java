/*
 * Two notifications that CastSessionListener sends when a Cast session starts or ends.
 */
package app.ads;

public interface CastStateCallback {
    void onCastStarted();
    void onCastEnded();
}
