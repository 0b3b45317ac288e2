/*
 * Reloads the episode list of the TvShowEpisodeFragment it was built with each time it receives a
 * broadcast, ignoring the intent's contents.
 */
package app.download.ui2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RefreshReceiver extends BroadcastReceiver {
        public final TvShowEpisodeFragment fragment;

        public RefreshReceiver(TvShowEpisodeFragment tvShowEpisodeFragment) {
            this.fragment = tvShowEpisodeFragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            fragment.loadEpisodes();
        }
    }
