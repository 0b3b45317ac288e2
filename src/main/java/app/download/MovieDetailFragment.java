/*
 * Shows one movie's detail screen and keeps its download, watchlist, rent and subscribe controls
 * in step with server responses and download callbacks. onCreate reads the content id, type label
 * and section id from the arguments. onViewCreated binds the views, queues the detail request when
 * online and registers on listener chains 22 and 25. onSuccess then dispatches each response by
 * its type code: the detail response fills the header and queues two follow-up requests, and other
 * codes update the watchlist, price buttons or rows. Several results are also copied into the
 * VideoPlayerFragment held by listenerRef. onDestroyView nulls the view fields, so every later
 * callback first checks that the view still exists.
 */
package app.download;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import account.LoginFragment;
import account.ProgressListener;
import app.analytics.events.ActionParams;
import app.analytics.events.AnalyticsPageData;
import app.analytics.events.MediaStreamDownloadEvent;
import app.analytics.events.SourceOnlyEvent;
import app.analytics2.AnalyticsManager;
import app.analytics2.EventType;
import app.api.request.MovieDetailApi;
import app.api.request.SimilarContentRequest;
import app.api.request.SubscribeTagRequest;
import app.auth.SessionManager2;
import app.common.util.AppConstants;
import app.util.StringUtils;
import app.content.model.ContentDetail;
import app.content.model.ContentType;
import app.content.model.Credentials;
import app.content.model.DownloadItem;
import app.content.model.MediaItem;
import app.dialog.ContentAction;
import app.dialog.DeviceUtils;
import app.dialog.NetworkUtils;
import app.dialog.ShareHelper;
import app.download.ui2.DownloadQualityController;
import app.home.cells.LayoutAdapter;
import app.list.item.ContentItem;
import app.list.item.ListItem;
import app.list.listener.OnItemClickListener;
import app.list.listener.OnItemEventListener;
import app.listeners.EventHandler;
import app.listeners.ListenerRegistry;
import app.navigation.NavigationManager;
import app.net.ApiResponse;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;
import app.network.response.ButtonsResponse;
import app.network.response.ContentDetailResponse;
import app.network.response.HomeBucketResponse;
import app.network.response.WatchlistUpdateHandler;
import app.payment.web.PaymentLauncher;
import app.player.PlaybackManager;
import app.player.ui.VideoPlayerFragment;
import app.prefs.AppPreferences;

import com.ixtania.movies.IxtaniaPlayApplication;
import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.multirecyclercomponent.MultiRecycler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

/**
 * Detail screen for one movie. When the device is online it requests the detail and fills the
 * header, download state, rent and subscribe buttons and related rows from the responses that come
 * back to onSuccess. When offline and a download exists, it shows only the offline
 * message.
 */
public class MovieDetailFragment extends BaseDownloadFragment implements ResponseListener, OnItemClickListener, OnItemEventListener, EventHandler, DownloadQualityController.DismissListener, ProgressListener {
    public static final String TAG3 = "g";

    public android.widget.RelativeLayout trailerContainer;
    public ProgressBar downloadProgressBar;
    public ContentDetail movieDetail;
    public MultiRecycler multiRecycler;
    public ArrayList<ContentItem> rows;
    /**
     * These start as empty strings so that clicks made before the responses arrive pass "" rather
     * than null. trailerUrl is filled from trailerId and movieId from synopsis when the detail
     * arrives, and rentUrl from planType when the button response arrives.
     */
    public String trailerUrl = "", movieTitle = "", movieId = "", rentUrl = "";
    public androidx.appcompat.widget.AppCompatTextView titleView, subInfoView, certificateView,
            descriptionView, criticRatingView, userRatingView,
            yearView, rentButtonView, subscribeButton;
    /**
     * The current watchlist state. The watchlist click sends its negation, so each tap asks for
     * the opposite state. The add and remove responses, setVisible and updateWatchlistUi all
     * overwrite it.
     */
    public boolean inWatchlist;
    public RelativeLayout downloadStatusLayout;
    public AppCompatTextView downloadText;
    public IconTextView ratingButton, shareButton, watchlistButton, downloadButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, contentId stays unset, and the Integer.parseInt call in onViewCreated
        // then fails.
        if (getArguments() != null) {
            contentId = getArguments().getString("ContentID");
            // The ITEMTYPE value goes into title, which is later read as a ContentType label for
            // the download event and passed to startDownload.
            title = getArguments().getString("ITEMTYPE");
            source = getArguments().getInt("SECTIONID");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.movie_detail_bottom_layout;
    }

    @Override
    public int getContentViewId() {
        return R.id.movie_detail_container;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Dropping the view references lets the destroyed view hierarchy be collected. The
        // download callbacks and onSuccess return early on a null view, so they never touch these
        // nulled fields.
        super.onDestroyView();
        movieDetail = null;
        multiRecycler = null;
        movieTitle = null;
        downloadButton = null;
        downloadText = null;
        downloadStatusLayout = null;
        downloadProgressBar = null;
        titleView = null;
        subInfoView = null;
        certificateView = null;
        descriptionView = null;
        criticRatingView = null;
        userRatingView = null;
        yearView = null;
        rentButtonView = null;
        subscribeButton = null;
        trailerContainer = null;
        ratingButton = null;
        shareButton = null;
        watchlistButton = null;
        contentRights = null;
        // Chains 21, 22 and 25 are all left here, including chain 21, which this class never
        // joins. Chains 22 and 25 may have been joined more than once by the rent and subscribe
        // paths.
        ListenerRegistry.getInstance().getChain(21).removeListener(this);
        ListenerRegistry.getInstance().getChain(22).removeListener(this);
        ListenerRegistry.getInstance().getChain(25).removeListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        multiRecycler = view.findViewById(R.id.detailMulticycler);
        titleView = view.findViewById(R.id.title);
        subInfoView = view.findViewById(R.id.sub_info);
        certificateView = view.findViewById(R.id.certificate);
        descriptionView = view.findViewById(R.id.description);
        yearView = view.findViewById(R.id.year);
        criticRatingView = view.findViewById(R.id.critic_rating);
        userRatingView = view.findViewById(R.id.user_rating);
        rentButtonView = view.findViewById(R.id.rentButton);
        subscribeButton = view.findViewById(R.id.subscribeButton);
        rentButtonView = view.findViewById(R.id.rentButton);
        ratingButton = view.findViewById(R.id.ratingButton);
        shareButton = view.findViewById(R.id.shareButton);
        downloadButton = view.findViewById(R.id.downloadbutton);
        downloadText = view.findViewById(R.id.downloadText);
        trailerContainer = view.findViewById(R.id.trailerContainer);
        watchlistButton = view.findViewById(R.id.addToWatchlist);
        downloadStatusLayout = view.findViewById(R.id.showDownloadStatusProgress);
        downloadProgressBar = view.findViewById(R.id.progressBarDownload);

        // This fragment is the click listener for all seven controls, and onClick tells them apart
        // by view id.
        ratingButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        trailerContainer.setOnClickListener(this);
        rentButtonView.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        watchlistButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        // The loading state stays up until a response, an error or the offline branch replaces it.
        showState(LoadStatus.STATUS_LOADING, "");
        // contentId must be a numeric string here, because Integer.parseInt throws on any other
        // value. When offline with no stored download, neither branch runs and the loading state
        // stays on screen.
        if (NetworkUtils.instance.isConnected(IxtaniaPlayApplication.instance)) {
            CacheManager.instance.enqueue(new MovieDetailApi(Integer.parseInt(contentId), String.valueOf(source), this));
        } else if (base.data.db.AppConstants.findDownload(contentId) != null) {
            showState(LoadStatus.STATUS_SUCCESS, "");
            // Offline with a saved download, the base info block is hidden and only the offline
            // message is shown. No request is made in this case.
            view.findViewById(R.id.base_info).setVisibility(View.GONE);
            view.findViewById(R.id.msg_offline).setVisibility(View.VISIBLE);
        }
        // Both chains are joined with the value 1000 as each screen opens, so payment or login
        // results sent on them reach handle.
        ListenerRegistry.getInstance().getChain(22).addListener(this, 1000);
        ListenerRegistry.getInstance().getChain(25).addListener(this, 1000);
    }

    @Override
    public void onError(int type, FetchException ex) {
        super.onError(type, ex);
        // The error can arrive after the fragment has left its activity. In that case nothing is
        // shown. Otherwise the success state is used only to take down the loading indicator.
        if (getActivity() == null) {
            return;
        }
        showState(LoadStatus.STATUS_SUCCESS, "");
    }

    @Override
    public void onSuccess(int type, ApiResponse response) {
        super.onSuccess(type, response);
        // Responses can arrive after the view is destroyed, when the view fields below are null,
        // so they are ignored then.
        if (getActivity() == null || getView() == null) {
            return;
        }
        switch (type) {
            // The detail response: it fills the related rows, header, ratings, trailer and
            // download status. It then builds the analytics event and queues two more requests.
            case 10008:
                showState(LoadStatus.STATUS_SUCCESS, "");
                movieDetail = ((ContentDetailResponse) response).contentDetail;
                rows = movieDetail.similarSections;
                if (rows != null && rows.size() > 0) {
                    // The rows are added before setup, so the adapter is created over a non-empty
                    // list. When there are no rows, setup never runs and getAdapter stays null,
                    // which blocks the insert done for type 10047.
                    multiRecycler.getRows().addAll(rows);
                    multiRecycler.setup(new LayoutAdapter(), this, this);
                    for (int j = 0; j < rows.size(); j++) {
                        StringBuilder castNames = new StringBuilder();
                        // For each row keyed "Primary Cast" (case ignored), the child names are
                        // joined with ", " and saved under "actor_names". For example, children A,
                        // B and C give "A, B, C". A later matching row overwrites an earlier one.
                        if (rows.get(j).key != null && rows.get(j).key.equalsIgnoreCase("Primary Cast")) {
                            if (rows.get(j).children != null && rows.get(j).children.size() > 0) {
                                for (int i = 0; i < rows.get(j).children.size(); i++) {
                                    if (((MediaItem) rows.get(j).children.get(i)).getName() != null) {
                                        castNames.append(((MediaItem) rows.get(j).children.get(i)).getName());
                                        // The separator is skipped only after the last child
                                        // index, so no trailing comma is left when every name is
                                        // present.
                                        if (i != rows.get(j).children.size() - 1)
                                            castNames.append(", ");
                                    }
                                }
                                StringUtils.saveString(AppPreferences.instance.preferences, "actor_names", castNames.toString());
                            }
                        }
                    }
                }
                rentalId = movieDetail.baseInfo.name;
                ContentDetail.BaseInfo info = movieDetail.baseInfo;
                titleView.setText(info.name);
                movieId = movieDetail.synopsis;
                if (!TextUtils.isEmpty(movieDetail.description)) {
                    descriptionView.setText(movieDetail.description);
                    AppConstants.makeTextViewResizable(descriptionView, 3, "More", true, getActivity());
                }
                // With language "Hindi", genre "Drama" and certificate "U/A", the sub info reads
                // "Hindi,Drama" (no space) and the certificate is shown, also on the player
                // controller if one exists.
                if (!TextUtils.isEmpty(info.language) && !TextUtils.isEmpty(info.genre)
                        && !TextUtils.isEmpty(info.certificate)) {
                    subInfoView.setText(String.format("%s,%s", info.language, info.genre));
                    certificateView.setText(info.certificate);
                    certificateView.setVisibility(View.VISIBLE);
                    if (PlaybackManager.getInstance().controller != null) {
                        PlaybackManager.getInstance().controller.getTvCertificate().setVisibility(View.VISIBLE);
                        PlaybackManager.getInstance().controller.getTvCertificate().setText(info.certificate);
                    }
                } else if (!TextUtils.isEmpty(info.language) && !TextUtils.isEmpty(info.genre)
                        && TextUtils.isEmpty(info.certificate)) {
                    subInfoView.setText(String.format("%s", info.language));
                    certificateView.setVisibility(View.GONE);
                    if (PlaybackManager.getInstance().controller != null) {
                        PlaybackManager.getInstance().controller.getTvCertificate().setVisibility(View.GONE);
                    }
                }
                // The server date "2019-05-03T10:15:00" parses and is reformatted to "2019" for
                // the year view. A ParseException leaves the year empty.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                SimpleDateFormat sdfinal = new SimpleDateFormat("yyyy");
                Date releaseDate;
                try {
                    releaseDate = sdf.parse(info.releaseDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                    releaseDate = null;
                }
                String releaseYear = releaseDate == null ? "" : sdfinal.format(releaseDate);
                System.out.println(releaseYear);
                yearView.setText(releaseYear);
                // With avgRating 4.5 and userAvgRating 3.8, the two views read "Critic 4.5" and
                // "3.8 Rating".
                criticRatingView.setText(StringUtils.newBuilder("Critic ").append(info.avgRating).toString());
                userRatingView.setText(info.userAvgRating + " Rating");
                // Whether the trailer is shown depends on trailerApi, but the value later played
                // is trailerId.
                if (TextUtils.isEmpty(movieDetail.trailerApi)) {
                    trailerContainer.setVisibility(View.GONE);
                } else {
                    trailerUrl = movieDetail.trailerId;
                    trailerContainer.setVisibility(View.VISIBLE);
                }

                downloadButton.setOnClickListener(this);
                // The button is shown only when downloadFlag is exactly 1. A stored download below
                // may hide it again or change its text and listener.
                downloadButton.setVisibility(movieDetail.downloadFlag == 1 ? View.VISIBLE : View.GONE);
                DownloadItem item = base.data.db.AppConstants.findDownload(contentId);
                if (item != null) {
                    // ordinal of the download state: queued, preparing, downloading, paused, completed
                    switch (item.status.ordinal()) {
                        case 2:
                            downloadStatusLayout.setVisibility(View.VISIBLE);
                            // downloadedBytes is narrowed to int before it is used as the bar's
                            // progress.
                            downloadProgressBar.setProgress((int) item.downloadedBytes);
                            downloadText.setVisibility(View.VISIBLE);
                            StringUtils.setTextRes(this, R.string.downloading_text, downloadText);
                            downloadButton.setVisibility(View.GONE);

                            break;
                        case 0:
                            downloadButton.setText(getString(R.string.icon_queue));
                            downloadText.setVisibility(View.VISIBLE);
                            StringUtils.setTextRes(this, R.string.download_in_queue, downloadText);
                            downloadStatusLayout.setVisibility(View.GONE);
                            // The queued, paused and completed states detach the click listener so
                            // a second download cannot be started. The preparing state keeps it.
                            downloadButton.setOnClickListener(null);
                            break;
                        case 1:
                            downloadButton.setText("1");
                            downloadText.setVisibility(View.VISIBLE);
                            StringUtils.setTextRes(this, R.string.download_preparing, downloadText);
                            downloadStatusLayout.setVisibility(View.GONE);
                            break;
                        case 3:
                            downloadText.setText("g");
                            downloadText.setVisibility(View.VISIBLE);
                            downloadStatusLayout.setVisibility(View.GONE);
                            StringUtils.setTextRes(this, R.string.download_pause, downloadText);
                            downloadButton.setOnClickListener(null);
                            break;
                        case 4:
                            downloadStatusLayout.setVisibility(View.GONE);
                            downloadText.setVisibility(View.VISIBLE);
                            StringUtils.setTextRes(this, R.string.download_completed, downloadText);
                            downloadButton.setText("(");
                            downloadButton.setTextColor(ContextCompat.getColor(getContext(), R.color.borderColorBlue));
                            downloadButton.setOnClickListener(null);
                            break;
                    }

                }
                ContentDetail.BaseInfo baseInfo = movieDetail.baseInfo;
                // The same release date is parsed again, this time into "yyyy-MM-dd" for
                // analytics. For example, "2019-05-03T10:15:00" gives "2019-05-03", and a parse
                // failure gives "".
                AnalyticsPageData streamEvent = new AnalyticsPageData();
                streamEvent.genre = baseInfo.genre;
                streamEvent.connectionType = NetworkUtils.instance.getConnectionType(IxtaniaPlayApplication.instance);
                streamEvent.language = baseInfo.language;
                streamEvent.avgRating = String.valueOf(baseInfo.avgRating);
                streamEvent.userAvgRating = String.valueOf(baseInfo.userAvgRating);
                SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                SimpleDateFormat analyticsFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date parsedReleaseDate = null;
                try {
                    parsedReleaseDate = serverFormat.parse(baseInfo.releaseDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String analyticsReleaseDate = parsedReleaseDate == null ? "" : analyticsFormat.format(parsedReleaseDate);
                System.out.println(analyticsReleaseDate);
                streamEvent.releaseDate = analyticsReleaseDate;
                streamEvent.loginStatus = SessionManager2.getInstance().store.user.loggedIn
                        ? "Logged In"
                        : "Logged Out";
                streamEvent.certificate = baseInfo.certificate;
                streamEvent.id = baseInfo.id;
                streamEvent.partnerId = baseInfo.partnerId;
                // movieRights is joined into one string only when the list is non-empty. Otherwise
                // the event keeps its default.
                if (baseInfo.movieRights != null && baseInfo.movieRights.size() > 0) {
                    streamEvent.movieRights = DeviceUtils.joinList(baseInfo.movieRights);
                }
                // listenerRef is assumed to hold a VideoPlayerFragment. The cast fails with
                // ClassCastException if it holds anything else.
                if (this.listenerRef != null && listenerRef.get() != null)
                    ((VideoPlayerFragment) this.listenerRef.get()).streamEvent = streamEvent;
                // Two follow-up requests are queued once the header is filled. Their responses
                // come back through onSuccess under their own type codes.
                loadSimilarContent();
                CacheManager.instance.enqueue(new SimilarContentRequest(source, contentId, "Similar Movie API", this));

                break;
            // An add-to-watchlist response. On success the stored movie watchlist count goes up by
            // one and is sent as a user attribute. For example, a count of 4 becomes 5 and is
            // tracked as "5".
            case 10037:
                Credentials result = ((WatchlistUpdateHandler) response).result;
                // status "1" marks success, and message carries the message shown when the call
                // fails. A failed add leaves the item marked as not in the watchlist.
                if (result.status.equals("1")) {
                    inWatchlist = true;
                    Toast.makeText(getContext(), "Added To Watchlist", Toast.LENGTH_SHORT).show();
                    int movieWatchListCount = AppPreferences.instance.getMovieWatchlistCount();
                    movieWatchListCount = movieWatchListCount + 1;
                    AppPreferences.instance.setMovieWatchlistCount(movieWatchListCount);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("no_of_watchlisted_movies", StringUtils.newBuilder("").append(AppPreferences.instance.getMovieWatchlistCount()).toString());
                    AnalyticsManager.INSTANCE.trackUserAttributes(params);
                    updateWatchlistUi(inWatchlist);
                } else {
                    inWatchlist = false;
                    Toast.makeText(getContext(), result.message, Toast.LENGTH_SHORT).show();
                    updateWatchlistUi(inWatchlist);
                }
                break;
            // A remove-from-watchlist response. A failed remove restores the in-watchlist state.
            // The count is lowered, and tracked, only while it is above 0, so it never goes
            // negative.
            case 10038:
                Credentials removeResult = ((WatchlistUpdateHandler) response).result;
                if (removeResult.status.equals("1")) {
                    inWatchlist = false;
                    Toast.makeText(getContext(), "Removed From Watchlist", Toast.LENGTH_SHORT).show();
                    int movieWatchListCount = AppPreferences.instance.getMovieWatchlistCount();
                    if (movieWatchListCount > 0) {
                        movieWatchListCount = movieWatchListCount - 1;
                        AppPreferences.instance.setMovieWatchlistCount(movieWatchListCount);
                        HashMap<String, String> params = new HashMap<>();
                        params.put("no_of_watchlisted_movies", StringUtils.newBuilder("").append(AppPreferences.instance.getMovieWatchlistCount()).toString());
                        AnalyticsManager.INSTANCE.trackUserAttributes(params);
                    }
                    updateWatchlistUi(inWatchlist);
                } else {
                    inWatchlist = true;
                    Toast.makeText(getContext(), removeResult.message, Toast.LENGTH_SHORT).show();
                    updateWatchlistUi(inWatchlist);
                }
                break;

            // A button response: the rent and subscribe buttons become INVISIBLE rather than GONE,
            // so they keep their space in the layout. A null button set leaves everything
            // unchanged.
            case 10011:
                contentRights = ((ButtonsResponse) response).buttons;
                if (contentRights != null) {
                    rentButtonView.setVisibility(contentRights.showPrice ? View.VISIBLE : View.INVISIBLE);
                    // With showPrice, the rent label is text, a space, the formatted unit and then
                    // the price. For example, text "Rent" and price "49" give "Rent " followed by
                    // the formatted unit and "49". Without showPrice, it falls back to "Rent".
                    rentButtonView.setText(contentRights.showPrice ? contentRights.text + " " + DeviceUtils.formatPrice(contentRights.unit) + contentRights.price : "Rent");
                    subscribeButton.setVisibility(contentRights.showPlan ? View.VISIBLE : View.INVISIBLE);
                    // planType becomes rentUrl, which is passed to launchRent by the rent click
                    // and by handle case 50.
                    rentUrl = contentRights.planType;
                    if (listenerRef != null && listenerRef.get() != null) {
                        ((VideoPlayerFragment) listenerRef.get()).rentSubscribeStatus = contentRights;
                        ((VideoPlayerFragment) listenerRef.get()).messageText = ((VideoPlayerFragment) listenerRef.get()).rentSubscribeStatus.planType;
                    }
                }
                break;

            // Only the first bucket is used. It is inserted at the top of the rows, and only when
            // the recycler has an adapter; otherwise the response is dropped.
            case 10047:
                ArrayList<ContentItem> adapter = ((HomeBucketResponse) response).buckets;
                if (adapter != null && adapter.size() > 0) {
                    if (multiRecycler != null && adapter != null && adapter.size() > 0) {
                        if (multiRecycler.getAdapter() != null) {
                            multiRecycler.getRows().add(0, adapter.get(0));
                            multiRecycler.getAdapter().notifyItemInserted(0);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, ContentItem item) {
        ((MainLandingActivity) Objects.requireNonNull(getActivity())).minimizePlayer();
        NavigationManager.getInstance().contentId = contentId;
        NavigationManager.getInstance().openBucketItem(getActivity(), item, "#000000");
    }

    @Override
    public void onItemAction(final View view, ListItem item, final int position) {
        // Type ordinals 0, 4 and 11 open the item, with 11 also posting ReloadTask. Items of any
        // other type do nothing.
        switch (ContentType.fromLabel(((MediaItem) item).getType()).ordinal()) {
            case 0:
            case 4:
                if (getActivity() != null) {
                    NavigationManager.getInstance().openItem(getActivity(), item, position);
                }
                break;
            case 11:
                if (getActivity() != null) {
                    // The Handler takes the calling thread's looper, so ReloadTask runs after
                    // this click finishes and after openItem is called.
                    Handler carouselHandler = new Handler();
                    carouselHandler.post(new ReloadTask(this));
                    NavigationManager.getInstance().openItem(getActivity(), item, position);
                }
                break;
        }

    }

    @Override
    public void onClick(View view) {
        // The title and rating are refreshed from the detail on every click. Before the detail
        // arrives, the title keeps its last value and the rating is 0.
        float rating = 0f;
        if (movieDetail != null) {
            movieTitle = movieDetail.baseInfo.name;
            rating = movieDetail.baseInfo.userRating;
        }
        switch (view.getId()) {

            case R.id.ratingButton:
                rateAndDownload(movieTitle, contentId, rating, this);
                break;
            case R.id.downloadbutton:
                // The download event fills each detail field with "" while the detail has not
                // arrived. When DeviceUtils reports a restriction, only a toast is shown.
                if (!DeviceUtils.isRestricted()) {
                    MediaStreamDownloadEvent mediaStreamDownloadEvent = new MediaStreamDownloadEvent("movie detail",
                            contentId, "", movieDetail != null ? movieDetail.baseInfo.genre : "", String.valueOf(ContentType.fromLabel(this.title).id),
                            "", contentId, movieDetail != null ? movieDetail.baseInfo.name : "",
                            "", "", "", movieDetail != null ? movieDetail.baseInfo.language : "",
                            movieDetail != null ? movieDetail.baseInfo.releaseDate : "", AppPreferences.instance.getDownloadQuality(), (NetworkUtils.instance.getConnectionType(IxtaniaPlayApplication.instance)), movieDetail != null ? movieDetail.baseInfo.type : "", "", "", "");
                    startDownload(contentId, this.title, mediaStreamDownloadEvent, "movie");

                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), DeviceUtils.getActionMessage(ContentAction.DOWNLOAD), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.addToWatchlist:
                // Sends the negated watchlist state, so a tap on a listed movie removes it and a
                // tap otherwise adds it. The year is taken from the year view as displayed.
                enqueueDownload(contentId, "movies", !inWatchlist, new ActionParams(!inWatchlist,
                        movieDetail != null ? movieDetail.baseInfo.type : "",
                        movieDetail != null ? movieDetail.baseInfo.name : "", "",
                        "", movieDetail != null ? movieDetail.baseInfo.genre : "",
                        movieDetail != null ? movieDetail.baseInfo.language : "",
                        yearView == null ? "" : yearView.getText().toString(), movieDetail != null ? movieDetail.baseInfo.id : ""));
                break;
            case R.id.shareButton:
                ShareHelper.ShareType shareType = ShareHelper.ShareType.MOVIE;
                ShareHelper shareHelper;
                // movieId holds the synopsis and starts as "", so the four-argument constructor is
                // used unless onDestroyView has nulled nothing else and movieId is null.
                if (movieId == null) {
                    shareHelper = new ShareHelper(getContext(), movieTitle, contentId);
                } else {
                    shareHelper = new ShareHelper(getContext(), movieTitle, contentId, movieId);
                }
                shareHelper.share(shareType);
                break;
            case R.id.subscribeButton:
                onSubscribeClicked();
                break;
            case R.id.rentButton:
                // A logged-in user goes straight to the rent page, and the break inside this block
                // ends the case. Otherwise chain 25 is joined and LoginFragment opens with Source
                // 25 in the main container.
                if (SessionManager2.getInstance().store.user.loggedIn) {
                    ListenerRegistry.getInstance().getChain(25).addListener(this, 1000);
                    new PaymentLauncher().launchRent(getActivity(), contentId, rentUrl, movieTitle);
                    SourceOnlyEvent rentEvent = new SourceOnlyEvent("Rent Button", EventType.RENT_PAGE_OPENED);
                    AnalyticsManager.INSTANCE.dispatch(rentEvent);
                    break;
                }
                ListenerRegistry.getInstance().getChain(25).addListener(this, 1000);
                ((MainLandingActivity) getActivity()).minimizePlayer();
                Fragment loginFragment = new LoginFragment();
                Bundle loginArguments = new Bundle();
                loginArguments.putInt("Source", 25);
                loginFragment.setArguments(loginArguments);
                ((MainLandingActivity) getActivity())
                        .addContentFragment(getActivity().getSupportFragmentManager(), loginFragment, R.id.mainContainer, 0, 0, 0, 0);
                break;

            case R.id.trailerContainer:
                // trailerUrl is empty until the detail response sets it, so an earlier tap passes
                // "".
                if (this.listenerRef != null && listenerRef.get() != null) {
                    ((VideoPlayerFragment) this.listenerRef.get()).playTrailer(trailerUrl);
                }
                break;

        }
    }

    public void updateWatchlistUi(boolean setWatchlistActive) {
        if (getActivity() == null) {
            return;
        }
        // The state is stored before the views are touched, so inWatchlist is updated even when
        // the button is already null. The player fragment is told the same state.
        inWatchlist = setWatchlistActive;
        if (watchlistButton != null) {
            if (setWatchlistActive) {
                watchlistButton.setText("*");
                watchlistButton.setTextColor(getResources().getColor(R.color.watchlist_select));
            } else {
                watchlistButton.setText("B");
                // In night mode, the unselected icon is white instead of the unselected watchlist
                // colour.
                if (AppPreferences.instance.isNightMode()) {
                    watchlistButton.setTextColor(getResources().getColor(R.color.colorWhite));
                }else {
                    watchlistButton.setTextColor(getResources().getColor(R.color.watchlist_unSelect));
                }

            }
        }
        if (listenerRef != null && listenerRef.get() != null) {
            ((VideoPlayerFragment) listenerRef.get()).updateWishlist(setWatchlistActive);
        }
    }

    @Override
    public int handle(int type, @Nullable Object data) {
        String id = type + "";
        switch (type) {
            case 47: {
                ContentDetail movieDetail = MovieDetailFragment.this.movieDetail;
                // The detail may still be missing here, in which case the rating dialog opens with
                // 0.
                float rating = movieDetail != null ? movieDetail.baseInfo.userRating : 0.0f;
                showRatingDialog(movieTitle, contentId, rating, this);
                loadSimilarContent();
                ((MainLandingActivity) getActivity()).maximizeFromMiniPlayer();
                break;
            }
            case 48:
                // Not subscribed: rejoins chain 22 and opens the subscription flow, unless
                // DeviceUtils reports a restriction, in which case a toast explains why. Already
                // subscribed: only the request is queued.
                if (!AppPreferences.instance.isSubscribedFlag()) {
                    if (!DeviceUtils.isRestricted()) {
                        ListenerRegistry.getInstance().getChain(22).addListener(this, 1000);
                        new PaymentLauncher().launchSubscription(getActivity());
                    } else if (getActivity() != null) {
                        Toast.makeText(getActivity(), DeviceUtils.getActionMessage(ContentAction.SUBSCRIBE), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    loadSimilarContent();
                }
                break;
            case 49:
                loadSimilarContent();
                ((MainLandingActivity) getActivity()).maximizeFromMiniPlayer();
                break;
            case 50:
                // Rejoins chain 25 before launching rent, so the rent result comes back to handle.
                if (!DeviceUtils.isRestricted()) {
                    if (getActivity() != null) {
                        ListenerRegistry.getInstance().getChain(25).addListener(this, 1000);
                        new PaymentLauncher().launchRent(getActivity(), contentId, rentUrl, movieTitle);
                    }
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), DeviceUtils.getActionMessage(ContentAction.RENT), Toast.LENGTH_SHORT).show();
                }
                break;
            case 51:
                loadSimilarContent();
                ((MainLandingActivity) getActivity()).maximizeFromMiniPlayer();
                break;
            default:
                return 3;
        }
        return 2;
    }

    /**
     * Queues SubscribeTagRequest for this content under "movies". Its response arrives in
     * onSuccess.
     */
    public final void loadSimilarContent() {
        // The request key is the screen's contentId with the category "movies". It can be queued
        // repeatedly, from the detail response and from handle.
        String movieId = contentId;
        SubscribeTagRequest newRequest = new SubscribeTagRequest(movieId, "movies", this);
        CacheManager.instance.enqueue(newRequest);
    }

    @Override
    public void onDownloadStarted(String contentID) {
        if (getView() == null) {
            return;
        }
        StringUtils.logDebug("=========onDownloadStarted========", contentID);
        if (contentID.equalsIgnoreCase(contentId)) {
            downloadButton.setText("1");
            downloadText.setVisibility(View.VISIBLE);
            StringUtils.setTextRes(this, R.string.download_preparing, downloadText);
            downloadStatusLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDownloadStarted() {
        if (getView() == null) {
            return;
        }
        downloadButton.setText(getString(R.string.icon_queue));
        downloadText.setVisibility(View.VISIBLE);
        downloadText.setText(getString(R.string.download_in_queue));
        downloadStatusLayout.setVisibility(View.GONE);
        downloadButton.setOnClickListener(null);
    }

    @Override
    public void onDownloadProgress(String contentID, long progress) {
        if (getView() == null) {
            return;
        }
        String progressMessage = "=========onDownloadProgress========" + contentID + "   " + progress;
        if (contentID.equalsIgnoreCase(contentId)) {
            downloadStatusLayout.setVisibility(View.VISIBLE);
            downloadProgressBar.setProgress((int) progress);
            downloadText.setVisibility(View.VISIBLE);
            StringUtils.setTextRes(this, R.string.downloading_text, downloadText);
            downloadButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDownloadError(String contentID, String errorCode, int error) {
        if (getView() == null) {
            return;
        }
        StringUtils.buildLog("=========onDownloadError========", errorCode, "=====asset  id", contentID, "=====error code  id").append(error).toString();

        if (contentID.equalsIgnoreCase(contentId)) {
            downloadStatusLayout.setVisibility(View.GONE);
            downloadText.setVisibility(View.VISIBLE);
            StringUtils.setTextRes(this, R.string.download_fail, downloadText);
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.setText("t");

        }
    }

    @Override
    public void onDownloadCompleted(String contentID, String type, String contentUrl) {
        if (getView() == null) {
            return;
        }
        StringUtils.logDebug("=========onDownloadCompleted========", contentID);
        if (contentID.equalsIgnoreCase(contentId)) {
            downloadStatusLayout.setVisibility(View.GONE);
            downloadText.setVisibility(View.VISIBLE);
            StringUtils.setTextRes(this, R.string.download_completed, downloadText);
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.setText("(");
            downloadButton.setTextColor(ContextCompat.getColor(getContext(), R.color.borderColorBlue));
        }
    }

    /**
     * Like the other id-carrying callbacks, this one ignores callbacks for other content.
     */
    @Override
    public void onDownloadStopped(String contentID, boolean pauseEvent) {
        if (getView() == null || !contentID.equalsIgnoreCase(contentId)) {
            return;
        }
        StringUtils.logDebug("=========onDownloadStopped========", contentID);
        // Unlike the error path, this shows the cancel text and does not check pauseEvent.
        downloadStatusLayout.setVisibility(View.GONE);
        downloadText.setVisibility(View.VISIBLE);
        StringUtils.setTextRes(this, R.string.download_cancel, downloadText);
        downloadButton.setVisibility(View.VISIBLE);
        downloadButton.setText("t");
    }

    public void hideNavigationBar() {
        ((MainLandingActivity) getActivity()).minimizePlayer();
    }

    @Override
    public void onProgress(int progress) {
        if (movieDetail != null && movieDetail.baseInfo != null) {
            movieDetail.baseInfo.userRating = progress;
        }
    }

    @Override
    public void setLoading(boolean loading) {
        if (movieDetail == null) {
            return;
        }
        ContentDetail.BaseInfo baseInfo = movieDetail.baseInfo;
        ActionParams actionParams = new ActionParams(!loading, baseInfo.type, baseInfo.name, "", "", baseInfo.genre, baseInfo.language, yearView == null ? "" : yearView.getText().toString(), movieDetail.baseInfo.id);
        enqueueDownload(contentId, "movies", !loading, actionParams);

    }

    @Override
    public void setVisible(boolean visible) {
        inWatchlist = visible;
        updateWatchlistUi(inWatchlist);
    }
}
