/*
 * Receives a list through m.a_2.a and passes it, with the PlayerLayout captured at construction,
 * to static PlaybackManager.updateTrackList. The element type of the raw List is not checked.
 */
package app.player;

import app.player.view.PlayerLayout;

import b.e.b.c.j.m;

import java.util.List;

public final class TrackListListener implements m.a_2 {
    private final PlayerLayout owner;

    public TrackListListener(PlayerLayout playerLayout) {
        this.owner = playerLayout;
    }

    @Override // b.e.b.c.j.m.a_2
    public final void a(List list) {
        PlaybackManager.updateTrackList(this.owner, list);
    }
}
