/*
 * Binds one card per SeasonContainer: header text, a banner, an access badge, a strip of season
 * tabs and a horizontal episode row. Tabs are inflated on each bind, tagged "card#season" and
 * wired to SeasonTabClickListener. That listener calls selectSeason, which moves the indicator and
 * swaps in an EpisodeRowAdapter for the chosen season. The adapter also acts as that row adapter's
 * listener, so episode taps can reach the SectionFragment held here.
 */
package app.tvshow.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.content.model.SeasonContainer;
import app.dialog.DeviceUtils;
import app.list.observable.ObservableList;
import app.prefs.AppPreferences;
import app.ui.holder.OriginalsViewHolder;

import app.common.util.AppConstants;
import app.util.StringUtils;

import com.ixtania.movies.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SeasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements EpisodeRowAdapter.EpisodeRowListener {

    public ObservableList<SeasonContainer> seasons;

    /**
     * Weakly held; EpisodeRowAdapter casts what it returns to SectionFragment.
     */
    public WeakReference<SeasonListener> listener;

    /**
     * Replaced on every bind and every tab selection, so it refers only to the most recently
     * created row adapter across all cards.
     */
    public EpisodeRowAdapter episodeAdapter;

    public interface SeasonListener {

    }

    public SeasonAdapter(ObservableList<SeasonContainer> seasons, SeasonListener listener) {
        this.seasons = seasons;
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public int getItemCount() {
        return seasons != null ? seasons.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OriginalsViewHolder mHolder = (OriginalsViewHolder)holder;

        // The details fields are reused across roles: title and subtitle fill the header, and
        // description holds the banner image URL.
        mHolder.title.setText(seasons.get(position).details.title);
        mHolder.description.setText(seasons.get(position).details.subtitle);
        AppConstants.makeTextViewResizable(mHolder.description, 3, "More", true,
                mHolder.itemView.getContext());
        mHolder.banner.setImageURL(seasons.get(position).details.description);

        ArrayList<String> accessList = seasons.get(position).details.tags;

        // The badge is shown only when access types call for it; otherwise it is hidden.
        if (accessList != null && accessList.size() > 0) {
            // An unsubscribed user sees the subscribe badge for SVOD content, and the rent badge
            // shows for TVOD or PTVOD. Any other type hides the badge.
            String accessType = DeviceUtils.getAccessType(accessList);

           if (accessType.equalsIgnoreCase("SVOD") && !AppPreferences.instance.isSubscribedFlag()) {
                mHolder.subscribeImage.setVisibility(View.VISIBLE);

                mHolder.subscribeImage.setImageResource(R.drawable.app_tour_new_subscribe_small_image);
            } else if (accessType.equalsIgnoreCase("TVOD") || accessType.equalsIgnoreCase("PTVOD")) {
               mHolder.subscribeImage.setVisibility(View.VISIBLE);
               mHolder.subscribeImage.setImageResource(R.drawable.app_tour_new_rent_small_image);

            } else {
               mHolder.subscribeImage.setVisibility(View.GONE);
            }
        } else {
            mHolder.subscribeImage.setVisibility(View.GONE);
        }

        // Clears tabs from a previous bind so a recycled holder does not accumulate them.
        mHolder.horizontalContainer.removeAllViews();
        for(int index = 0; index < seasons.get(position).seasons.size(); index++) {
            LayoutInflater inflater = LayoutInflater.from(mHolder.itemView.getContext());
            // Inflated against mHolder.container for its layout parameters, but added to
            // horizontalContainer.
            View view = inflater.inflate(R.layout.seasons_tab, mHolder.container, false);

            AppCompatTextView txtSeasonName = view.findViewById(R.id.txtSeasonName);
            AppCompatTextView txtEpisodes = view.findViewById(R.id.txtEpisodeNumber);

            // Labels are "Season 0" plus the one-based index, so the first tab reads "Season 01"
            // and the tenth "Season 010".
            txtSeasonName.setText(StringUtils.builder("Season 0").append(index + 1).toString());
            txtEpisodes.setText(seasons.get(position).seasons.get(index).getEpisodeCount() + " episodes");

            View indicator = view.findViewById(R.id.tabIndicator);

            // Only the first tab is marked, matching the episode row bound below.
            if(index == 0) {
                indicator.setVisibility(View.VISIBLE);
            }

            mHolder.horizontalContainer.addView(view);
            // The tag encodes the card and season positions, so "2#1" is the second season of the
            // third card; selectSeason parses it back.
            view.setTag(position + "#" + index);

            view.setOnClickListener(new SeasonTabClickListener(this, mHolder, view));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(mHolder.itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mHolder.episodeList.setLayoutManager(layoutManager);

        // Starts on the first season, so each container needs at least one season or get(0)
        // throws.
        episodeAdapter = new EpisodeRowAdapter();
        episodeAdapter.setListener(this);
        episodeAdapter.setEpisodes(seasons.get(position).seasons.get(0).episodes);

        mHolder.episodeList.setAdapter(episodeAdapter);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.tv_show_original_layout, parent, false);
        return new OriginalsViewHolder(view);
    }

    /**
     * Lists a view and its descendants depth-first, but a group is added again before each child's
     * list. A group with leaves a and b gives [group, a, group, b], a leaf gives [leaf], and an
     * empty group gives an empty list.
     */
    public final ArrayList<View> flattenViews(View v) {
        if(!(v instanceof ViewGroup)) {
            ArrayList<View> viewArrayList = new ArrayList<>();
            viewArrayList.add(v);

            return viewArrayList;
        }

        ArrayList<View> result = new ArrayList<>();

        ViewGroup viewGroup = (ViewGroup) v;
        for(int index = 0; index < viewGroup.getChildCount(); index++) {
            View child = viewGroup.getChildAt(index);

            ArrayList<View> viewArrayList = new ArrayList<>();
            viewArrayList.add(v);
            viewArrayList.addAll(flattenViews(child));

            result.addAll(viewArrayList);
        }

        return result;
    }

    /**
     * Moves the tab indicator and swaps the episode row to the tapped season. mHolder must be the
     * card that holds the tab, since its container is searched for the old indicator.
     */
    public void selectSeason(OriginalsViewHolder mHolder, View view, View currentView) {
        // Hides the first visible indicator and stops there.
        for (int index1 = 0; index1 < mHolder.horizontalContainer.getChildCount(); index1++) {
            if (mHolder.horizontalContainer.getChildAt(index1).findViewById(R.id.tabIndicator).getVisibility() == View.VISIBLE) {
                mHolder.horizontalContainer.getChildAt(index1).findViewById(R.id.tabIndicator).setVisibility(View.GONE);
                break;
            }
        }

        String index = (String) currentView.getTag();
        flattenViews(view);

        int seasonPosition = 0;
        int episodePosition = 0;

        // A tag of "2#1" selects season 1 of card 2; an empty tag falls back to card 0, season 0.
        if (!TextUtils.isEmpty(index)) {
            seasonPosition = Integer.parseInt(index.split("#")[0]);
            episodePosition = Integer.parseInt(index.split("#")[1]);
        }

        View tabIndicator = view.findViewById(R.id.tabIndicator);
        tabIndicator.setVisibility(View.VISIBLE);

        // A new row adapter replaces the one on this card's list, and the shared field is pointed
        // at it.
        episodeAdapter = new EpisodeRowAdapter();
        episodeAdapter.setListener(this);
        episodeAdapter.episodes = seasons.get(seasonPosition).seasons.get(episodePosition).episodes;
        mHolder.episodeList.setAdapter(episodeAdapter);
    }

}
