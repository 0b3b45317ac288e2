/*
 * Handles a click on one season tab of the TV show detail screen. It hides the indicator of the
 * tab that was selected, highlights the clicked tab with colours for night or day mode, and swaps
 * the episode list to the chosen season. It reads and writes the fragment's state through
 * TvShowDetailFragment's static accessors. The season's episodes are also copied into
 * PlaylistManager.listMediaItems so playback follows the season on screen.
 */
package app.download;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.content.model.Season;
import app.player.ui.PlaylistManager;
import app.prefs.AppPreferences;
import app.tvshow.ui.EpisodeAdapter;

import com.ixtania.movies.R;

import java.util.ArrayList;
import java.util.Objects;

public class SeasonTabClickListener implements View.OnClickListener{
    public final TvShowDetailFragment fragment;
    /**
     * These text views came with this listener. Both are recoloured to the unselected palette when
     * an earlier tab is deselected.
     */
    public final AppCompatTextView seasonNameView;
    public final AppCompatTextView episodeNumberView;
    public final View tabView;

    public SeasonTabClickListener(TvShowDetailFragment fragment, AppCompatTextView textView, AppCompatTextView textView2, View tab) {
        this.fragment = fragment;
        seasonNameView = textView;
        episodeNumberView = textView2;
        tabView = tab;
    }

    @Override
    public void onClick(View v) {
        // Deselect the currently selected season tab
        for (int i = 0; i < TvShowDetailFragment.getSeasonsContainer(fragment).getChildCount(); i++) {
            if (TvShowDetailFragment.getSeasonsContainer(fragment).getChildAt(i).findViewById(R.id.tabIndicator).getVisibility() == View.VISIBLE) {
                TvShowDetailFragment.getSeasonsContainer(fragment).getChildAt(i).findViewById(R.id.tabIndicator).setVisibility(View.GONE);


                    // In night mode both lines use season_off. In day mode the episode line uses
                    // episode_subtitle_color instead.
                    if(AppPreferences.instance.isNightMode()){
                        seasonNameView.setTextColor(Objects.requireNonNull(fragment.getActivity()).getResources().getColor(R.color.season_off));
                        episodeNumberView.setTextColor(fragment.getActivity().getResources().getColor(R.color.season_off));
                    }else {
                        seasonNameView.setTextColor(Objects.requireNonNull(fragment.getActivity()).getResources().getColor(R.color.season_off));
                        episodeNumberView.setTextColor(fragment.getActivity().getResources().getColor(R.color.episode_subtitle_color));
                    }

                break;
            }
        }

        // The clicked view's tag must hold an Integer season index, which indexes the fragment's
        // seasons list.
        int tabIndex = (Integer) v.getTag();
        tabView.findViewById(R.id.tabIndicator).setVisibility(View.VISIBLE);
        if(AppPreferences.instance.isNightMode()){
            ((AppCompatTextView) tabView.findViewById(R.id.txtSeasonName)).setTextColor(Objects.requireNonNull(fragment.getActivity()).getResources().getColor(R.color.colorWhite));
            ((AppCompatTextView) tabView.findViewById(R.id.txtEpisodeNumber)).setTextColor(Objects.requireNonNull(fragment.getActivity()).getResources().getColor(R.color.meta_text_color));
        }else {
            ((AppCompatTextView) tabView.findViewById(R.id.txtSeasonName)).setTextColor(Objects.requireNonNull(fragment.getActivity()).getResources().getColor(R.color.colorBlack));
            ((AppCompatTextView) tabView.findViewById(R.id.txtEpisodeNumber)).setTextColor(Objects.requireNonNull(fragment.getActivity()).getResources().getColor(R.color.episode_subtitle_color));
        }

        // The chosen season's episodes become the fragment's episode list.
        TvShowDetailFragment.setEpisodes(fragment, ((Season) TvShowDetailFragment.getSeasons(fragment).get(tabIndex)).episodes);
        PlaylistManager playlistManager = PlaylistManager.getInstance();
        ArrayList episodes = TvShowDetailFragment.getEpisodes(fragment);
        // Clear then addAll replaces the playlist contents rather than appending to them.
        playlistManager.listMediaItems.clear();
        playlistManager.listMediaItems.addAll(episodes);
        EpisodeAdapter episodeAdapter = TvShowDetailFragment.getEpisodeAdapter(fragment);
        ArrayList adapterEpisodes = TvShowDetailFragment.getEpisodes(fragment);
        String selectedEpisodeId = TvShowDetailFragment.getSelectedEpisodeId(fragment);
        // The adapter gets the new list but keeps the selected episode id, so the highlight only
        // shows if that episode belongs to this season.
        episodeAdapter.episodes = adapterEpisodes;
        episodeAdapter.selectedId = selectedEpisodeId;
        TvShowDetailFragment.getEpisodeAdapter(fragment).notifyDataSetChanged();
    }
}
