/*
 * Shows a TV show's detail screen, where the user picks a season and episode, toggles the
 * watchlist, shares, rates, subscribes and starts episode downloads. onViewCreated binds the views
 * and, when online, asks for the show with type "detail". That answer fills the header and asks
 * again with type "season", whose answer builds one tab per season, fills the episode adapter and
 * the shared PlaylistManager list, and settles the selected episode. The selection is an episode
 * title held in selectedEpisodeId, and the current season is found by the identity of the episodes
 * list; both feed the title, share data, download events and watchlist parameters. A
 * VideoPlayerFragment reached through listenerRef receives analytics data, rights, watchlist state
 * and episodes to play.
 */
package app.download;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.events.ActionParams;
import app.analytics.events.AnalyticsPageData;
import app.analytics.events.MediaStreamDownloadEvent;
import app.analytics2.AnalyticsManager;
import app.api.request.SubscribeTagRequest;
import app.api.request.TvDetailRequest;
import app.auth.SessionManager2;
import app.content.model.ContentType;
import app.content.model.Credentials;
import app.content.model.MediaItemWithDownload;
import app.content.model.Season;
import app.content.model.SeriesDetails;
import app.dialog.ContentAction;
import app.dialog.DeviceUtils;
import app.dialog.NetworkUtils;
import app.dialog.ShareHelper;
import app.listeners.EventHandler;
import app.listeners.ListenerChain;
import app.listeners.ListenerRegistry;
import app.net.ApiResponse;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;
import app.network.response.ButtonsResponse;
import app.network.response.ContentDetailHandler;
import app.network.response.WatchlistUpdateHandler;
import app.payment.web.PaymentLauncher;
import app.player.ui.PlaylistManager;
import app.player.ui.VideoPlayerFragment;
import app.prefs.AppPreferences;
import app.ui.base.BaseFragment.LoadStatus;
import app.tvshow.ui.EpisodeAdapter;

import account.ProgressListener;

import app.util.StringUtils;
import app.common.util.AppConstants;

import com.ixtania.movies.IxtaniaPlayApplication;
import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.movies.home.MainLandingActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

/**
 * TV show detail screen. Requests go out through CacheManager and come back in onSuccess by
 * request id: show detail, seasons, rent and subscribe buttons, and watchlist add or remove.
 */
public class TvShowDetailFragment extends BaseDownloadFragment implements ResponseListener, EpisodeAdapter.EpisodeListener, EventHandler, ProgressListener {
    public static final String TAG4 = "i";

    /**
     * Set from every 10009 response and read with null checks in most handlers; cleared in
     * onDestroyView.
     */
    public SeriesDetails showDetail;
    /**
     * Holds the list of the season currently shown. It is the same object as one Season's episodes
     * list, which getCurrentSeasonNumber relies on. It is an empty new list until seasons arrive.
     */
    public ArrayList<MediaItemWithDownload> episodes;
    public EpisodeAdapter episodeAdapter;

    /**
     * Comes from the "SHOWID" argument. fetchShowDetail replaces the value "0" with contentId, so
     * it must be non-null before the first request.
     */
    public String showId;
    /**
     * Holds an episode's title string, matched case-insensitively against episode titles by the
     * lookup helpers, the season tabs and the watchlist episode number.
     */
    public String selectedEpisodeId;

    /**
     * Current watchlist state. It is set by the 10037/10038 responses, by setVisible and by
     * updateWatchlistButton, and it decides whether a watchlist click adds or removes.
     */
    public boolean inWatchlist;
    /**
     * Read from the "IS_EPISODE_CLICK" argument. When true, the season response keeps contentId as
     * the selection and does not auto-play the first episode.
     */
    public boolean isEpisodeClick = false;

    public AppCompatTextView titleView;
    public AppCompatTextView subInfoView;
    public AppCompatTextView yearView;
    public AppCompatTextView subscribeButtonView;
    public AppCompatTextView rentButtonView;
    public AppCompatTextView descriptionView;
    public AppCompatTextView criticRatingView;
    public AppCompatTextView userRatingView;
    public AppCompatTextView watchlistButton;
    public AppCompatTextView downloadButtonView;
    public IconTextView ratingButton;
    public IconTextView shareButton;
    public LinearLayout seasonsContainer;
    public LinearLayout downloadIconContainer;
    public RelativeLayout trailerContainer;
    public RecyclerView episodeList;

    /**
     * Stays null until the season response arrives. getCurrentSeasonNumber returns 0 while it is
     * null or empty.
     */
    public ArrayList<Season> seasons = null;
    public ContentDetailHandler showDetailResponse;

    /**
     * Reacts to message ids 47, 48 and 49, returning 2 for each of them and 3 for any other id.
     * Ids 47 and 49 first bring the activity's player out of its mini state, so the activity must
     * be a MainLandingActivity.
     */
    @Override
    public int handle(int msgId, Object data) {
        switch (msgId) {
            // Opens the rating dialog with the show's stored userRating (0 and an empty name
            // before the detail arrives), then re-requests the subscription tag.
            case 47: {
                if (getActivity() != null) {
                    ((MainLandingActivity) getActivity()).maximizeFromMiniPlayer();
                }
                float userRating = 0;
                String showName = "";
                if (showDetail != null) {
                    userRating = showDetail.baseInfo.userRating;
                    showName = showDetail.baseInfo.name;
                }
                showRatingDialog(showName, contentId, userRating, this);
                fetchEpisodes();
                return 2;
            }

            // A subscribed user only gets the subscription tag re-requested. Otherwise, on an
            // unrestricted device, this fragment registers on chain 22 at priority 1000 and the
            // subscription flow starts; on a restricted device a toast with the SUBSCRIBE message
            // is shown instead.
            case 48: {
                if (AppPreferences.instance.isSubscribedFlag()) {
                    fetchEpisodes();
                } else {
                    if (!DeviceUtils.isRestricted()) {
                        if (getActivity() != null) {
                            ListenerRegistry.getInstance().getChain(22).addListener(this, 1000);
                            PaymentLauncher payment = new PaymentLauncher();
                            payment.launchSubscription(getActivity());
                        }
                        return 2;
                    } else {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), DeviceUtils.getMessage(ContentAction.SUBSCRIBE), Toast.LENGTH_SHORT).show();
                            return 2;
                        }
                    }
                }
                return 2;
            }
            case 49: {
                if (getActivity() != null) {
                    ((MainLandingActivity) getActivity()).maximizeFromMiniPlayer();
                }

                fetchEpisodes();
                return 2;
            }
        }

        return 3;
    }

    /**
     * After the base class handles the error, the screen state is still set to STATUS_SUCCESS with
     * an empty message, so any failed request ends the loading state.
     */
    @Override
    public void onError(int requestId, FetchException error) {
        super.onError(requestId, error);

        showState(LoadStatus.STATUS_SUCCESS, "");
    }

    @Override
    public void onSuccess(int requestId, ApiResponse response) {
        super.onSuccess(requestId, response);

        // A response can arrive after the view is gone, and every branch below touches views, so
        // late responses are dropped here.
        if (getActivity() == null || getView() == null || isDetached()) return;

        if (requestId == 10009) {
            ContentDetailHandler data = ((ContentDetailHandler) response);

            showDetail = data.detail;
            // Only the response for type "detail" fills the header; any other contentId in a 10009
            // response only replaces showDetail.
            if (data.contentId.equalsIgnoreCase("detail")) {

                SeriesDetails.BaseInfo baseInfo = showDetail.baseInfo;

                // Joins the fields with bare commas, for example "Hindi,Drama,UA". With only the
                // certificate empty it gives "Hindi,Drama". In any other case the previous text
                // stays.
                if (!TextUtils.isEmpty(baseInfo.language) && !TextUtils.isEmpty(baseInfo.genre) && !TextUtils.isEmpty(baseInfo.certificate)) {
                    this.subInfoView.setText(String.format("%s,%s,%s", baseInfo.language, baseInfo.genre, baseInfo.certificate));
                } else if (!TextUtils.isEmpty(baseInfo.language) && !TextUtils.isEmpty(baseInfo.genre) && TextUtils.isEmpty(baseInfo.certificate)) {
                    this.subInfoView.setText(String.format("%s,%s", baseInfo.language, baseInfo.genre));
                }
                trailerContainer.setVisibility(View.GONE);
                rentButtonView.setVisibility(View.INVISIBLE);


                // Keeps only the year. For example, "2019-04-12T00:00:00" shows as "2019". When
                // parsing fails, date stays null and the year view is blanked.
                String releaseDate = baseInfo.releaseDate;
                SimpleDateFormat dateFormatInputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                SimpleDateFormat dateFormatOutputFormat = new SimpleDateFormat("yyyy");

                Date date = null;
                try {
                    date = dateFormatInputFormat.parse(releaseDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String myTime = date == null ? "" : dateFormatOutputFormat.format(date);
                System.out.println(myTime);

                yearView.setText(myTime);


                subscribeButtonView.setOnClickListener(this);
                // Both values are formatted with %d, so for example avgRating 4 and usersAvgRating
                // 7 show "Critic 4" and "7 Rating".
                this.criticRatingView.setText(String.format(Locale.ENGLISH, "Critic %d", baseInfo.avgRating));
                this.userRatingView.setText(String.format(Locale.ENGLISH, "%d Rating", baseInfo.usersAvgRating));


                // below is the method to track media stream events
                final SeriesDetails.BaseInfo baseInfoMovie = showDetail.baseInfo;
                // Collects the show's analytics fields. They are handed to the player fragment as
                // its streamEvent only when listenerRef holds one.
                AnalyticsPageData pageData = new AnalyticsPageData();
                pageData.genre = baseInfoMovie.genre;
                final String connectionType = NetworkUtils.instance.getConnectionType(IxtaniaPlayApplication.instance);
                pageData.connectionType = connectionType;
                pageData.language = baseInfoMovie.language;
                pageData.avgRating = String.valueOf(baseInfoMovie.avgRating);
                pageData.userRating = String.valueOf(baseInfoMovie.usersAvgRating);

                // Same parse as the year, but the output keeps the day, for example
                // "2019-04-12T00:00:00" becomes "2019-04-12".
                String releaseDateMovie = baseInfoMovie.releaseDate;
                SimpleDateFormat dateFormatInputFormatMovie = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                SimpleDateFormat dateFormatOutputFormatMovie = new SimpleDateFormat("yyyy-MM-dd");

                Date dateMovie = null;
                try {
                    dateMovie = dateFormatInputFormatMovie.parse(releaseDateMovie);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String myTimeMovie = dateMovie == null ? "" : dateFormatOutputFormatMovie.format(dateMovie);
                System.out.println(myTimeMovie);
                pageData.releaseDate = myTimeMovie;

                boolean loggedStatus = SessionManager2.getInstance().store.user.loggedIn;
                pageData.loginStatus = loggedStatus ? "Logged In" : "Logged Out";

                pageData.certificate = baseInfoMovie.certificate;
                pageData.id = baseInfoMovie.id;
                pageData.providerId = baseInfoMovie.providerId;

                if (listenerRef != null && listenerRef.get() != null) {
                    ((VideoPlayerFragment) listenerRef.get()).streamEvent = pageData;
                }

                // The season list is requested only after the header is filled, and its answer
                // arrives as request 10010.
                fetchShowDetail("season");


            }
        } else if (requestId == 10010) {
            // Clears the loading state, stores the response and asks for the subscription tag
            // before any season work, so these happen even when the show has no seasons.
            showState(LoadStatus.STATUS_SUCCESS, "");
            showDetailResponse = ((ContentDetailHandler) response);
            fetchEpisodes();
            if (getActivity() == null || getView() == null) return;
            seasons = showDetailResponse.detail.seasons;
            // With no seasons, no tabs are built and the adapter, selection, title and description
            // keep their earlier values.
            if (seasons == null) return;
            int selectedTabId = 0;
            if (seasons != null) {
                // The shared playlist is filled with the first season's episodes, while episodes
                // may later be switched to the selected tab's season below.
                if (!seasons.isEmpty()) {
                    episodes = seasons.get(0).episodes;
                    PlaylistManager playlistManager = PlaylistManager.getInstance();
                    playlistManager.mediaList.clear();
                    playlistManager.mediaList.addAll(episodes);
                }
                // Finds the season holding the episode whose title equals contentId. The break
                // leaves only the inner loop, so if several seasons match, the last one wins; with
                // no match the first tab (0) is selected.
                for (int i = 0; i < seasons.size(); i++) {
                    for (int j = 0; j < seasons.get(i).episodes.size(); j++) {
                        if (seasons.get(i).episodes.get(j).title.equalsIgnoreCase(contentId)) {
                            selectedTabId = i;
                            break;
                        }
                    }
                }
            }
            if (seasons != null && !seasons.isEmpty()) {

                // Builds one tab per season in list order. For example, three seasons give tags 0,
                // 1 and 2, and the tab whose tag equals selectedTabId gets the indicator and the
                // day or night colours.
                for (int i = 0; i < seasons.size(); i++) {
                    View tab = LayoutInflater.from(getActivity()).inflate(R.layout.seasons_tab_detail, null, false);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    // The margin is 40 raw pixels, not converted from dp.
                    params.leftMargin = 40;
                    params.gravity=Gravity.CENTER_VERTICAL;
                    tab.setLayoutParams(params);

                    AppCompatTextView seasonName = tab.findViewById(R.id.txtSeasonName);
                    final AppCompatTextView episodeNumber = tab.findViewById(R.id.txtEpisodeNumber);
                    seasonName.setText(String.format(Locale.ENGLISH, "Season %d", seasons.get(i).seasonId));
                    episodeNumber.setText(String.format(Locale.ENGLISH, "%d episodes", seasons.get(i).episodeCount));
                    View view = tab.findViewById(R.id.tabIndicator);
                    // The tag stores the season index, which both the selection check and the
                    // click handler read back as an int.
                    tab.setTag(i);
                    seasonsContainer.addView(tab);
                    if (selectedTabId == (int) tab.getTag()) {
                        view.setVisibility(View.VISIBLE);
                        if (AppPreferences.instance.isNightMode()) {
                            seasonName.setTextColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.colorWhite));
                            episodeNumber.setTextColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.meta_text_color));
                        } else {
                            seasonName.setTextColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.colorBlack));
                            episodeNumber.setTextColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.episode_subtitle_color));
                        }
                        // Taking the season's own list object, rather than a copy, lets
                        // getCurrentSeasonNumber match it by reference.
                        episodes = seasons.get((Integer) tab.getTag()).episodes;
                    } else {
                        view.setVisibility(View.GONE);
                        seasonName.setTextColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.season_off));
                        episodeNumber.setTextColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.season_off));
                    }

                    // Repaints every tab, highlighting only the clicked one, then points episodes,
                    // the adapter and the shared playlist at that season's list. selectedEpisodeId
                    // is not changed by a tab click.
                    tab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (int i = 0; i < seasonsContainer.getChildCount(); i++) {
                                View tabView = seasonsContainer.getChildAt(i);
                                AppCompatTextView txtSeasonName = tabView.findViewById(R.id.txtSeasonName);
                                AppCompatTextView txtEpisodeNumber = tabView.findViewById(R.id.txtEpisodeNumber);
                                View tabIndicator = tabView.findViewById(R.id.tabIndicator);

                                if (tabView == v) {
                                    tabIndicator.setVisibility(View.VISIBLE);
                                    if (AppPreferences.instance.isNightMode()) {
                                        txtSeasonName.setTextColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.colorWhite));
                                        txtEpisodeNumber.setTextColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.meta_text_color));
                                    } else {
                                        txtSeasonName.setTextColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.colorBlack));
                                        txtEpisodeNumber.setTextColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.episode_subtitle_color));
                                    }
                                } else {
                                    tabIndicator.setVisibility(View.GONE);
                                    txtSeasonName.setTextColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.season_off));
                                    txtEpisodeNumber.setTextColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.season_off));
                                }
                            }

                            // Update episode list based on selected season
                            int selectedIndex = (int) v.getTag();
                            episodes = seasons.get(selectedIndex).episodes;
                            episodeAdapter.episodes = episodes;
                            episodeAdapter.notifyDataSetChanged();
                            PlaylistManager playlistManager = PlaylistManager.getInstance();
                            playlistManager.mediaList.clear();
                            playlistManager.mediaList.addAll(episodes);
                        }
                    });
                }
            }

            // Opening from an episode, or a first season without episodes, keeps contentId as the
            // selection. Otherwise the first
            // episode of the first season is played through the player fragment and becomes the
            // selection.
            if (isEpisodeClick || seasons == null || seasons.isEmpty() || seasons.get(0).episodes.isEmpty()) {
                selectedEpisodeId = contentId;
            } else {
                if (listenerRef != null && listenerRef.get() != null) {
                    ((VideoPlayerFragment) listenerRef.get()).updateNavigationButtons();
                    ((VideoPlayerFragment) listenerRef.get()).playEpisode(seasons.get(0).episodes.get(0));
                }
                selectedEpisodeId = seasons.get(0).episodes.get(0).title;
            }
            // Applied after the tabs, so the adapter shows the selected tab's season with the
            // chosen episode highlighted.
            episodeAdapter.episodes = episodes;
            episodeAdapter.selectedId = selectedEpisodeId;
            episodeAdapter.notifyDataSetChanged();
            // getEpisodeTitle returns the matching episode's playUrl field and
            // getEpisodeDescription its provider field, or "" when the selected title is not in
            // the current season.
            this.titleView.setText(getEpisodeTitle(selectedEpisodeId));
            this.descriptionView.setText(getEpisodeDescription(selectedEpisodeId));

        } else if (requestId == 10011) {
            // Shows the rent and subscribe buttons according to the returned rights. Then it hands
            // the same rights, and their planType as messageText, to the player fragment when one
            // is attached.
            ButtonsResponse buttonsResponse = (ButtonsResponse) response;
            contentRights = buttonsResponse.buttons;

            rentButtonView.setVisibility(contentRights.showPrice ? View.VISIBLE : View.INVISIBLE);
            subscribeButtonView.setVisibility(contentRights.showPlan ? View.VISIBLE : View.INVISIBLE);

            if (listenerRef == null || listenerRef.get() == null) return;
            ((VideoPlayerFragment) listenerRef.get()).rentSubscribeStatus = buttonsResponse.buttons;
            ((VideoPlayerFragment) listenerRef.get()).messageText = ((VideoPlayerFragment) listenerRef.get()).rentSubscribeStatus.planType;
            return;

        } else if (requestId == 10037) {
            WatchlistUpdateHandler handler = (WatchlistUpdateHandler) response;
            Credentials credentials = handler.result;
            // A status of "1" marks success. On failure the message shown to the user comes from
            // the message field.
            if (credentials.status.equals("1")) {
                inWatchlist = true;
                Toast.makeText(getContext(), "Added To Watchlist", Toast.LENGTH_SHORT).show();
                // On a successful add, the stored count rises by one and is reported as the
                // "no_of_watchlisted_tv_episodes" attribute in decimal text, for example 4 becomes
                // "5".
                int existingTvShowWatchlistCount = AppPreferences.instance.getTvShowWatchlistCount();
                existingTvShowWatchlistCount += 1;
                AppPreferences.instance.setTvShowWatchlistCount(existingTvShowWatchlistCount);
                HashMap<String, String> map = new HashMap<>();
                map.put("no_of_watchlisted_tv_episodes", StringUtils.newBuilder("").append(AppPreferences.instance.getTvShowWatchlistCount()).toString());
                AnalyticsManager.INSTANCE.trackUserAttributes(map);
                updateWatchlistButton(inWatchlist);
            } else {
                // On failure the state falls back to not-in-watchlist, and the server's message is
                // shown.
                inWatchlist = false;
                Toast.makeText(getContext(), credentials.message, Toast.LENGTH_SHORT).show();
                updateWatchlistButton(inWatchlist);
            }
        } else if (requestId == 10038) {
            WatchlistUpdateHandler handler = (WatchlistUpdateHandler) response;
            Credentials credentials = handler.result;
            if (credentials.status.equals("1")) {
                inWatchlist = false;
                Toast.makeText(getContext(), "Removed From Watchlist", Toast.LENGTH_SHORT).show();
                int existingTvShowWatchlistCount = AppPreferences.instance.getTvShowWatchlistCount();
                // The count never goes below zero. For example, a stored 0 stays 0 and no
                // attribute is reported, yet the button still switches to the not-in-watchlist
                // look.
                if (existingTvShowWatchlistCount > 0) {
                    existingTvShowWatchlistCount -= 1;
                    AppPreferences.instance.setTvShowWatchlistCount(existingTvShowWatchlistCount);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("no_of_watchlisted_tv_episodes", StringUtils.newBuilder("").append(AppPreferences.instance.getTvShowWatchlistCount()).toString());
                    AnalyticsManager.INSTANCE.trackUserAttributes(map);
                }
                updateWatchlistButton(inWatchlist);
            } else {
                // A failed removal puts the state back to in-watchlist and shows the server's
                // message.
                inWatchlist = true;
                Toast.makeText(getContext(), credentials.message, Toast.LENGTH_SHORT).show();
                updateWatchlistButton(inWatchlist);
            }
        }
    }

    /**
     * Starts a download of the given episode unless the device is restricted; a restricted device
     * gets a toast with the DOWNLOAD message instead. The adapter is refreshed first, while
     * episodeAdapter still exists.
     */
    public void playEpisode(MediaItemWithDownload episode) {
        if (!DeviceUtils.isRestricted()) {
            if(episodeAdapter!=null)
                episodeAdapter.notifyDataSetChanged();
            // Builds the event from the episode and, when loaded, the show's fields, using "" for
            // show fields before the detail arrives. The content type comes from the "ITEMTYPE"
            // argument held in title, and the season number from getCurrentSeasonNumber, which is
            // 0 before seasons load.
            final MediaStreamDownloadEvent streamEvent = new MediaStreamDownloadEvent(
                    "TV detail",
                    episode.title,
                    (showDetail != null) ? showDetail.baseInfo.providerId : "",
                    (showDetail != null) ? showDetail.baseInfo.genre : "",
                    String.valueOf(ContentType.fromLabel(title).id),
                    "",
                    episode.title,
                    episode.playUrl,
                    (showDetail != null) ? showDetail.baseInfo.name : "",
                    String.valueOf(String.valueOf(episode.progress)),
                    String.valueOf(getCurrentSeasonNumber()),
                    (showDetail != null) ? showDetail.baseInfo.language : "",
                    (showDetail != null) ? showDetail.baseInfo.releaseDate : "",
                    AppPreferences.instance.getDownloadQuality(),
                    NetworkUtils.instance.getConnectionType(IxtaniaPlayApplication.instance),
                    (showDetail != null) ? showDetail.baseInfo.type : "",
                    "",
                    "",
                    "");

            // The download is keyed by the episode title and labelled as a TV-series episode.
            startDownload(episode.title, ContentType.TVSERIES_EPISODE.label, streamEvent, getString(R.string.type));
        } else {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), DeviceUtils.getMessage(ContentAction.DOWNLOAD), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Stores the state, sets the button's text and colour (the not-in-watchlist colour also
     * depends on night mode) and forwards the state to the player fragment. It uses
     * watchlistButton, which onDestroyView nulls, so it needs a live view.
     */
    public void updateWatchlistButton(Boolean valuse) {
        inWatchlist = valuse;
        if (inWatchlist) {
            watchlistButton.setText("*");
            watchlistButton.setTextColor(getResources().getColor(R.color.watchlist_select));
        } else {
            watchlistButton.setText("B");
            if (AppPreferences.instance.isNightMode()) {
                watchlistButton.setTextColor(getResources().getColor(R.color.colorWhite));
            } else {
                watchlistButton.setTextColor(getResources().getColor(R.color.watchlist_unSelect));
            }
        }
        if (listenerRef == null || listenerRef.get() == null) return;
        ((VideoPlayerFragment) listenerRef.get()).updateWishlist(valuse);
    }

    /**
     * Selects the episode by title, but plays it and updates the title and description (playUrl
     * and provider, trimmed to three lines with "More") only when a player fragment is attached.
     */
    public void showEpisodeDetails(MediaItemWithDownload episode) {
        selectedEpisodeId = episode.title;
        if (listenerRef != null && listenerRef.get() != null) {
            ((VideoPlayerFragment) listenerRef.get()).playEpisode(episode);
            this.titleView.setText(episode.playUrl);
            this.descriptionView.setText(episode.provider);
            AppConstants.makeTextViewResizable(descriptionView, 3, "More", true, getActivity());
        }
    }

    /**
     * When the key matches the current selection (case-insensitive), only the texts change: the
     * title becomes the message and the description is looked up again. Otherwise the key becomes
     * the new selection and the adapter highlight moves before the same text update. An empty
     * message leaves the texts unchanged in both cases.
     */
    @Override
    public void onData(String key, String message) {
        if (selectedEpisodeId != null && selectedEpisodeId.equalsIgnoreCase(key)) {
            if (!TextUtils.isEmpty(message)) {
                this.titleView.setText(message);
                this.descriptionView.setText(getEpisodeDescription(selectedEpisodeId));
                if (!TextUtils.isEmpty(descriptionView.getText().toString())) {
                    AppConstants.makeTextViewResizable(descriptionView, 3, "More", true, getActivity());
                }
            }
        } else {
            selectedEpisodeId = key;
            if (selectedEpisodeId != null) {
                Log.d("TesteVideo", selectedEpisodeId);
                episodeAdapter.episodes = episodes;
                episodeAdapter.selectedId = selectedEpisodeId;
                episodeAdapter.notifyDataSetChanged();
            }
            if (!TextUtils.isEmpty(message)) {
                this.titleView.setText(message);
                this.descriptionView.setText(getEpisodeDescription(selectedEpisodeId));
                if (!TextUtils.isEmpty(descriptionView.getText().toString())) {
                    AppConstants.makeTextViewResizable(descriptionView, 3, "More", true, getActivity());
                }
            }
        }
    }

    /**
     * Stores the reported progress as the show's userRating, which later seeds the rating dialog
     * and the rating button.
     */
    @Override
    public void onProgress(int progress) {
        if (showDetail != null) {
            if (showDetail.baseInfo != null)
                showDetail.baseInfo.userRating = progress;
        }
    }

    /**
     * Takes the flag as the new watchlist state and repaints the button from it.
     */
    @Override
    public void setVisible(boolean aFlag) {
        inWatchlist = aFlag;
        updateWatchlistButton(inWatchlist);

    }

    /**
     * Requests the show with the given type, either "detail" or "season". Answers arrive through
     * onSuccess.
     */
    public final void fetchShowDetail(String type) {
        if (showId.equalsIgnoreCase("0")) {
            showId = contentId;
        }
        TvDetailRequest detailRequest = new TvDetailRequest(showId, type, this);
        CacheManager.instance.enqueue(detailRequest);

    }

    /**
     * Repaints the episode list when a download starts.
     */
    @Override
    public void onDownloadStarted() {

        if (episodeAdapter != null) {
            episodeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Works only once the show detail is loaded. It passes the selected episode and !loading to
     * enqueueDownload, with empty season and episode numbers and the year text (empty if the view
     * is gone).
     */
    @Override
    public void setLoading(boolean loading) {
        String showName = "";
        if (showDetail != null && showDetail.baseInfo != null) {
            showName = showDetail.baseInfo.name;

            final ActionParams actionParams = new ActionParams(
                    !inWatchlist,
                    showDetail.baseInfo.type,
                    showName,
                    "",
                    "",
                    showDetail.baseInfo.genre,
                    showDetail.baseInfo.language,
                    (yearView == null)?"":yearView.getText().toString(),
                    selectedEpisodeId);

            enqueueDownload(selectedEpisodeId, "episodes", !loading, actionParams);
        }
    }

    /**
     * Scans only the current season's list. It needs non-null episodes and episodeId, because
     * equalsIgnoreCase is called on episodeId.
     */
    public final String getEpisodeDescription(String episodeId) {
        for (int i = 0; i < episodes.size(); i++) {
            if (episodeId.equalsIgnoreCase(episodes.get(i).title)) {
                return episodes.get(i).provider;
            }
        }
        return "";
    }

    /**
     * Same scan as getEpisodeDescription, but returns the matching episode's playUrl field, or ""
     * when none matches.
     */
    public final String getEpisodeTitle(String episodeId) {
        for (int i = 0; i < episodes.size(); i++) {
            if (episodeId.equalsIgnoreCase(episodes.get(i).title)) {
                return episodes.get(i).playUrl;
            }
        }
        return "";
    }

    /**
     * The base class uses this layout and the content view id below to build the screen.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.tv_detail_bottom_layout;
    }

    @Override
    public int getContentViewId() {
        return R.id.tv_show_detail;
    }

    /**
     * Routes clicks to subscribe, watchlist, share and rating. Watchlist clicks are ignored until
     * the show detail has loaded.
     */
    @Override
    public void onClick(View v) {
        String showName = "";
        if (showDetail != null) showName = showDetail.baseInfo.name;
        switch (v.getId()) {
            case R.id.subscribeButton:
                onSubscribeClicked();
                break;
            case R.id.addToWatchlist:
                if (showDetail == null) return;

                // The request is an add when the show is not yet in the watchlist, and a removal
                // otherwise.
                boolean addingToWatchlist = !inWatchlist;
                String showType = showDetail.baseInfo.type;
                String title = showDetail.baseInfo.name;
                String seasonNumber = String.valueOf(getCurrentSeasonNumber());
                // The episode number is the 1-based position of the selected title in the current
                // season. For example, the third episode gives 3, and a title that is not found
                // gives 0.
                int count = 0;
                if (episodes != null && !episodes.isEmpty()) {
                    for (int i = 0; i < episodes.size(); i++) {
                        if(episodes.get(i).title.equalsIgnoreCase(selectedEpisodeId)) {
                            count = i + 1;
                            break;
                        }
                    }
                }
                String episodeNumber = String.valueOf(count);
                String genre = showDetail.baseInfo.genre;
                String language = showDetail.baseInfo.language;
                String releaseYear = yearView==null?"":yearView.getText().toString();
                // This local shadows the contentId field and carries the show's id from the
                // detail, not the selected episode.
                String contentId = showDetail.baseInfo.id;
                final ActionParams actionParams = new ActionParams(
                        addingToWatchlist,
                        showType,
                        title,
                        seasonNumber,
                        episodeNumber,
                        genre,
                        language,
                        releaseYear,
                        contentId);
                // Passes !inWatchlist, the same value as addingToWatchlist, together with the
                // selected episode to enqueueDownload.
                enqueueDownload(selectedEpisodeId, "episodes", !inWatchlist, actionParams);

                break;

            case R.id.shareButton:
                // Shares the selected episode's playUrl-based text with all spaces removed; for
                // example "Ep 1 Pilot" becomes "Ep1Pilot". It is sent with the show name, showId
                // and season number.
                String shareEpisodeTitle = getEpisodeTitle(selectedEpisodeId);
                //replace all spaces
                shareEpisodeTitle = shareEpisodeTitle.replaceAll(" ", "");
                Log.d("testname", "" + shareEpisodeTitle);
                String seasonNo = String.valueOf(getCurrentSeasonNumber());
                String episodeTitle = selectedEpisodeId;
                ShareHelper.ShareType type = ShareHelper.ShareType.TVEPISODE;
                Context context = getContext();
                ShareHelper share = new ShareHelper(context, showName, showId, shareEpisodeTitle, seasonNo, episodeTitle);
                share.share(type);
                break;

            case R.id.ratingButton:
                float userRating = 0;
                if (showDetail != null) userRating = showDetail.baseInfo.userRating;
                // Falls back to rating 0 and an empty name before the detail arrives.
                rateAndDownload(showName, showId, userRating, this);
                break;
        }
    }

    /**
     * Reads the fragment arguments before any view exists, so showId, contentId, the item type and
     * the episode-click flag are set before onViewCreated sends the first request.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            showId = getArguments().getString("SHOWID");
            title = getArguments().getString("ITEMTYPE");
            isEpisodeClick = getArguments().getBoolean("IS_EPISODE_CLICK");
            contentId = getArguments().getString("ContentID");
            Log.d("TestTv", "" + title);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (episodeAdapter != null) {
            for (MediaItemWithDownload vo : episodeAdapter.episodes) {
                vo.download = null;
                vo.title = null;
                vo.playUrl = null;
                vo.progress = 0;
                vo.provider = null;
                vo.resolution = null;
            }
            episodeAdapter.episodes.clear();
            episodeAdapter.episodes = null;
            episodeAdapter.listener = null;
        }
    }

    /**
     * Drops the detail data and view references so no handler works with stale views, and removes
     * this fragment from chains 24 and 22, where it was added in onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        showDetail = null;
        showDetailResponse = null;

        episodeList = null;
        episodeAdapter = null;
        episodes = null;

        downloadIconContainer = null;
        contentRights = null;
        trailerContainer = null;
        titleView = null;
        subInfoView = null;
        descriptionView = null;
        criticRatingView = null;
        userRatingView = null;
        yearView = null;
        rentButtonView = null;
        subscribeButtonView = null;
        downloadButtonView = null;
        watchlistButton = null;

        ListenerRegistry.getInstance().getChain(24).removeListener(this);
        ListenerRegistry.getInstance().getChain(22).removeListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Binds the views, installs a horizontal episode list backed by an empty list and shows the
     * loading state. Online, it then requests the show detail. It registers on chains 24 and 22
     * either way.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = view.findViewById(R.id.title);
        subInfoView = view.findViewById(R.id.sub_info);
        descriptionView = view.findViewById(R.id.description);
        yearView = view.findViewById(R.id.year);

        criticRatingView = view.findViewById(R.id.critic_rating);
        userRatingView = view.findViewById(R.id.user_rating);

        trailerContainer = view.findViewById(R.id.trailerContainer);
        rentButtonView = view.findViewById(R.id.rentButton);
        subscribeButtonView = view.findViewById(R.id.subscribeButton);
        downloadButtonView = view.findViewById(R.id.downloadbutton);

        ratingButton = view.findViewById(R.id.ratingButton);
        shareButton = view.findViewById(R.id.shareButton);
        watchlistButton = view.findViewById(R.id.addToWatchlist);

        seasonsContainer = view.findViewById(R.id.horizontalContainer);
        episodeList = view.findViewById(R.id.episodeRecyclerView);

        downloadIconContainer = view.findViewById(R.id.downloadIconContainer);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        episodeList.setLayoutManager(mLayoutManager);

        // Starting with an empty list keeps the title and description lookups from failing before
        // seasons arrive.
        episodes = new ArrayList<>();

        episodeAdapter = new EpisodeAdapter(this);
        episodeAdapter.episodes = episodes;
        // selectedEpisodeId may still be null here, so nothing is highlighted until a response or
        // onData sets it.
        episodeAdapter.selectedId = selectedEpisodeId;
        episodeList.setAdapter(episodeAdapter);

        downloadIconContainer.setVisibility(View.GONE);
        downloadButtonView.setVisibility(View.GONE);

        showState(LoadStatus.STATUS_LOADING, "");
        ratingButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        watchlistButton.setOnClickListener(this);
        boolean connected = NetworkUtils.instance.isConnected(IxtaniaPlayApplication.instance);
        // When offline, nothing is requested. If a download exists for contentId, the header and
        // season strip are hidden and the offline message is shown; otherwise the loading state
        // stays.
        if (connected)
            fetchShowDetail("detail");
        else {
            if (base.data.db.AppConstants.findDownload(contentId) != null) {
                showState(LoadStatus.STATUS_SUCCESS, "");
                view.findViewById(R.id.base_info).setVisibility(View.GONE);
                ((HorizontalScrollView) view.findViewById(R.id.horizontalSeasonScrollView)).setVisibility(View.GONE);
                view.findViewById(R.id.msg_offline).setVisibility(View.VISIBLE);
            }

        }

        // Both chains get this fragment at priority 1000, and onDestroyView removes it again.
        final ListenerChain chain = ListenerRegistry.getInstance().getChain(24);
        final ListenerChain paymentChain = ListenerRegistry.getInstance().getChain(22);

        chain.addListener(this, 1000);
        paymentChain.addListener(this, 1000);
    }

    /**
     * Asks for the show's subscription tag with type "tv". The result arrives through
     * onSuccess.
     */
    public final void fetchEpisodes() {
        SubscribeTagRequest request = new SubscribeTagRequest(showId, "tv", this);
        CacheManager.instance.enqueue(request);
    }

    /**
     * Returns the 1-based position of the season whose episodes list is the very object in
     * episodes, compared by reference, not by content. For example, after the second tab is
     * clicked it gives 2. Before seasons load, or when no season's list is that object, it gives
     * 0.
     */
    public final int getCurrentSeasonNumber() {
        if (seasons != null && !seasons.isEmpty()) {
            for (int i = 0; i < seasons.size(); i++) {
                if (seasons.get(i).episodes == episodes) {
                    return i + 1;
                }
            }
        }
        return 0;
    }
}
