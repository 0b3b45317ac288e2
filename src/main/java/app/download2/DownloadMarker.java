/*
 * Declares an empty interface with no methods or constants.
 */
package app.download2;

public interface DownloadMarker {
}
