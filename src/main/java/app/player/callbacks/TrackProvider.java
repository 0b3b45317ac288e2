/*
 * Single-method interface whose implementers return an O from getTracks.
 */
package app.player.callbacks;

import b.e.b.c.O;

public interface TrackProvider {
    O getTracks();
}
