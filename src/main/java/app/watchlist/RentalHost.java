/*
 * Declares no methods; the fragment casts its host to WatchlistFragment for actions.
 */
package app.watchlist;

public interface RentalHost {
}
