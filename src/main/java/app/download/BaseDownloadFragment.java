/*
 * Shared flow for screens that download, rate, add to watchlist and subscribe. startDownload
 * checks login first, then the content rights, then the subscription flag. It ends either in a
 * payment screen or a storage-permission request, showing a quality bottom sheet first when
 * automatic quality is off. A granted permission queues a download-info request, and its success
 * (id 10044) hands the item to DownloadManager, sends analytics and a local broadcast, and calls
 * the subclass's onDownloadStarted. Logged-out paths register this fragment on a numbered listener
 * chain and add a LoginFragment carrying the same number as its "Source" argument. Callers must
 * set contentId, rentalId, imageUrl and contentRights before starting a download.
 */
package app.download;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import account.LoginFragment;
import account.ProgressListener;
import account.RatingBarClickListener;
import account.RatingChangeListener;
import account.RatingDialog;
import account.ViewClickListener;

import app.analytics2.AnalyticsManager;
import app.analytics2.EventType;
import app.analytics.events.ActionParams;
import app.analytics.events.MediaStreamDownloadEvent;
import app.analytics.events.SourceOnlyEvent;
import app.api.request.DownloadInfoApi;
import app.api.request.WatchlistUpdateRequest;
import app.auth.SessionManager2;
import app.content.model.DownloadItem;
import app.content.model.PricingInfo;
import app.dialog.AppUtils;
import app.dialog.ContentAction;
import app.dialog.DeviceUtils;
import app.listeners.EventHandler;
import app.listeners.ListenerRegistry;
import app.listing.markers.ListingMarker;
import app.net.ApiResponse;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;
import app.network.callback.ResponseCallback;
import app.network.response.DetailModelResponse;
import app.download2.DownloadListener;
import app.download2.DownloadManager;
import app.download.ui2.AutoDownloadToggleListener;
import app.download.ui2.DownloadHighQualityListener;
import app.download.ui2.DownloadLowQualityListener;
import app.download.ui2.DownloadMidQualityListener;
import app.download.ui2.DownloadQualityController;
import app.download.ui2.QualityDialogDismissListener;
import app.payment.web.PaymentLauncher;
import app.player.PlaybackManager;
import app.player.drag.DragViewState;
import app.player.listener.PlaybackListener;
import app.prefs.AppPreferences;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixtania.movies.IxtaniaPlayApplication;
import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.movies.home.MainLandingActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public abstract class BaseDownloadFragment extends BaseFragment implements EventHandler, ResponseCallback, PlaybackListener, ResponseListener, DownloadListener, DownloadQualityController.DismissListener {
    public static final String TAG = "d";
    public String contentId;
    public String mediaId;
    public String title;
    /** The player hands the share text of what it plays to the detail screen. */
    public String shareText;
    public String imageUrl;
    /**
     * Set by setPlayerFragment. The weak reference keeps this fragment from holding the listing
     * marker alive.
     */
    public WeakReference<ListingMarker> listenerRef;
    /**
     * Decides the startDownload path: plan or price flags lead to payment screens, and null stops
     * the flow after the login check.
     */
    public PricingInfo contentRights;
    public String rentalId;
    public int source;
    /**
     * Filled in by startDownload and completed with quality and show name only after a successful
     * enqueue. It must be set before a 10044 response arrives, or the field writes throw a
     * NullPointerException.
     */
    public MediaStreamDownloadEvent downloadInfo;
    /**
     * Sent as the "downloadTabToOpen" extra in the download-added broadcast.
     */
    public String downloadTab;

    @Override
    public void onSuccess(int id, ApiResponse response) {
        if (getActivity() == null || getView() == null) {
            return;
        }

        // Only id 10044 is handled. A null detail model ends the flow with no toast and no
        // broadcast.
        if (id == 10044) {
            DownloadItem item = ((DetailModelResponse) response).detailModel;
            if (item != null) {
                // A false return from DownloadManager means nothing was queued. The user then sees
                // the download error toast, and no analytics, callback or broadcast follows.
                if (DownloadManager.instance.enqueue(item, this)) {
                    // The quality is read at enqueue time, so a choice made in the quality sheet
                    // just before is what gets reported.
                    String quality = AppPreferences.instance.getDownloadQuality();
                    downloadInfo.downloadQuality = quality;
                    downloadInfo.tvShowName = item.tvShowName;
                    AnalyticsManager.INSTANCE.dispatch(downloadInfo);
                    onDownloadStarted();
                    String tab = downloadTab;
                    // The action string comes from resources, so receivers must register for the
                    // same string. LocalBroadcastManager delivers it only inside this app's
                    // process.
                    Intent intent1 = new Intent(IxtaniaPlayApplication.instance.getResources().getString(R.string.sendDownloadAdded));
                    intent1.putExtra("downloadTabToOpen", tab);
                    LocalBroadcastManager.getInstance(IxtaniaPlayApplication.instance).sendBroadcast(intent1);

                } else {
                    Application app = IxtaniaPlayApplication.instance;
                    Toast.makeText(app, app.getResources().getString(R.string.download_error), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onError(int id, FetchException e) {
        if (getActivity() == null || getView() == null)
            return;
        // Only failures of the download-info request (id 10044) show the error toast. Other
        // request errors are ignored.
        if (id == 10044) {
            Application app = IxtaniaPlayApplication.instance;
            Toast.makeText(app, app.getResources().getString(R.string.download_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hook for subclasses, called after the item is queued and the analytics event is sent, but
     * before the broadcast.
     */
    public abstract void onDownloadStarted();

    public void setPlayerFragment(ListingMarker listingMarker) {
        listenerRef = new WeakReference<>(listingMarker);
    }

    /**
     * DownloadListener callbacks are left empty. This fragment passes itself to
     * DownloadManager.enqueue but does not react to any of them itself.
     */
    @Override
    public void onDownloadStarted(String id) {

    }

    @Override
    public void onDownloadError(String id, String name, int source) {

    }

    @Override
    public void onDownloadProgress(String id, long progress) {

    }

    @Override
    public void onDownloadStopped(String mediaId, boolean isUserCanceled) {

    }

    /**
     * The branch order is: logged out leads to login; no rights stops; plan or price leads to
     * payment; subscribed leads to permission or the quality sheet; otherwise the subscription
     * page opens.
     */
    public void startDownload(String id, String title, MediaStreamDownloadEvent downloadInfo, String downloadTab) {
        // Stored even when no activity is attached. onPermissionResult later reads mediaId when it
        // queues the detail request.
        mediaId = id;
        this.title = title;
        this.downloadInfo = downloadInfo;
        this.downloadTab = downloadTab;

        // Without an attached activity, only the fields above are stored and nothing is shown or
        // requested.
        if (getActivity() != null) {

            // Chain 26 gets this fragment with value 1000 before the login screen is added. The
            // same number 26 goes into the LoginFragment's "Source" argument.
            if (!SessionManager2.getInstance().store.user.loggedIn) {
                ListenerRegistry.getInstance().getChain(26).addListener(this, 1000);
                ((MainLandingActivity) getActivity()).minimizePlayer();
                LoginFragment fragment = new LoginFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("Source", 26);
                fragment.setArguments(bundle1);
                ((MainLandingActivity) getActivity()).addContentFragment(getActivity().getSupportFragmentManager(), fragment, R.id.mainContainer, 0, 0, 0, 0);
            } else if (contentRights != null) {
                // When both flags are set, showPlan wins. For example, showPlan=true with
                // showPrice=true opens the subscription page, not the rent page.
                if (contentRights.showPrice || contentRights.showPlan) {

                    if (contentRights.showPlan) {
                        new PaymentLauncher().launchSubscription(getActivity());
                        ListenerRegistry.getInstance().getChain(22).addListener(this, 1000);
                        SourceOnlyEvent event = new SourceOnlyEvent("Video Download", EventType.SUBSCRIPTION_PLAN_PAGE_OPENED);
                        AnalyticsManager.INSTANCE.dispatch(event);
                    } else if (contentRights.showPrice) {
                        // Uses contentId, planType and rentalId, so these must already be set for
                        // the rent screen to get its data.
                        new PaymentLauncher().launchRent(getActivity(), contentId, contentRights.planType, rentalId);
                        ListenerRegistry.getInstance().getChain(25).addListener(this, 1000);
                        SourceOnlyEvent event = new SourceOnlyEvent("Video Download", EventType.RENT_PAGE_OPENED);
                        AnalyticsManager.INSTANCE.dispatch(event);
                    }
                } else {
                    // Rights that show neither price nor plan fall back to the stored subscription
                    // flag. Unsubscribed users get the same subscription page as the showPlan
                    // case.
                    if (AppPreferences.instance.isSubscribedFlag()) {
                        // With automatic quality on, the sheet is skipped and storage permission
                        // is requested directly with code 1002. The result comes back to
                        // onPermissionResult.
                        if (AppPreferences.instance.isDownloadQualityOn()) {
                            ((BaseActivity) getActivity()).requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002, this);
                        } else {
                            // Let the user pick the download quality first
                            DownloadQualityController controller = new DownloadQualityController();
                            FragmentActivity activity = getActivity();
                            BottomSheetDialog dialog = new BottomSheetDialog(activity, 0);
                            View sheetView = ((BaseActivity) activity).getLayoutInflater()
                                    .inflate(R.layout.bottom_sheet_download_quality, null);
                            dialog.setContentView(sheetView);
                            // The controller reaches this fragment only through a weak reference,
                            // as its DismissListener.
                            controller.listener = new WeakReference<>(this);
                            controller.autoCheckBox = (AppCompatCheckBox) sheetView.findViewById(R.id.downloadSettingsQualityCheckbox);
                            LinearLayout dataSaverLayout = (LinearLayout) sheetView.findViewById(R.id.linearLayoutDataSaver);
                            LinearLayout goodLayout = (LinearLayout) sheetView.findViewById(R.id.linearLayoutGood);
                            LinearLayout betterLayout = (LinearLayout) sheetView.findViewById(R.id.linearLayoutBetter);
                            LinearLayout checkboxLayout = (LinearLayout) sheetView.findViewById(R.id.downloadSettingsQualityCheckboxLayout);
                            controller.lowCheck = (IconTextView) sheetView.findViewById(R.id.dataSaver);
                            controller.midCheck = (IconTextView) sheetView.findViewById(R.id.dataGood);
                            controller.highCheck = (IconTextView) sheetView.findViewById(R.id.dataBetter);
                            // Only the tick for the stored quality is shown, compared
                            // case-insensitively, so "MID" also matches. A stored value other than
                            // low, mid or high leaves all three ticks as the layout set them.
                            if (AppPreferences.instance.getDownloadQuality().equalsIgnoreCase("low")) {
                                controller.lowCheck.setVisibility(View.VISIBLE);
                                controller.midCheck.setVisibility(View.INVISIBLE);
                                controller.highCheck.setVisibility(View.INVISIBLE);
                            } else if (AppPreferences.instance.getDownloadQuality().equalsIgnoreCase("mid")) {
                                controller.lowCheck.setVisibility(View.INVISIBLE);
                                controller.midCheck.setVisibility(View.VISIBLE);
                                controller.highCheck.setVisibility(View.INVISIBLE);
                            } else if (AppPreferences.instance.getDownloadQuality().equalsIgnoreCase("high")) {
                                controller.lowCheck.setVisibility(View.INVISIBLE);
                                controller.midCheck.setVisibility(View.INVISIBLE);
                                controller.highCheck.setVisibility(View.VISIBLE);
                            }
                            dataSaverLayout.setOnClickListener(new DownloadLowQualityListener(controller, dialog));
                            goodLayout.setOnClickListener(new DownloadMidQualityListener(controller, dialog));
                            betterLayout.setOnClickListener(new DownloadHighQualityListener(controller, dialog));
                            // This branch runs only after the preference was read as off, so the
                            // box starts unchecked unless the value changed between the two reads.
                            boolean qualityOn = AppPreferences.instance.isDownloadQualityOn();
                            controller.autoCheckBox.setChecked(qualityOn);
                            checkboxLayout.setOnClickListener(new AutoDownloadToggleListener(controller));
                            dialog.setOnDismissListener(new QualityDialogDismissListener(controller));
                            dialog.show();
                        }
                    } else {
                        new PaymentLauncher().launchSubscription(getActivity());
                        ListenerRegistry.getInstance().getChain(22).addListener(this, 1000);
                        SourceOnlyEvent event = new SourceOnlyEvent("Video Download", EventType.SUBSCRIPTION_PLAN_PAGE_OPENED);
                        AnalyticsManager.INSTANCE.dispatch(event);
                    }
                }

            }
        }
    }

    /**
     * Despite its name, this only queues a watchlist add or remove request, after a login check.
     */
    public void enqueueDownload(String id, String title, boolean isToAdd, ActionParams actionParam) {
        // A null user counts as logged out here. Chain 7 is registered even when no activity is
        // attached.
        if (SessionManager2.getInstance().store.user == null || !SessionManager2.getInstance().store.user.loggedIn) {
            ListenerRegistry.getInstance().getChain(7).addListener(this, 1000);
            if (getActivity() != null) {
                // With a paused player, playback is marked stopped and, unless the drag view is
                // already minimized, the player is minimized after 2000 ms through
                // NavigateHomeTask. A playing or missing player is minimized at once.
                if (PlaybackManager.getInstance().mediaPlayer != null && !PlaybackManager.getInstance().mediaPlayer.isPlaying()) {
                    PlaybackManager.getInstance().mediaPlayer.setPlaying(false);
                    if (!DragViewState.getInstance().dragViewMinimized) {
                        // new Handler() binds to the calling thread's Looper, so this must run on
                        // a thread that has one, such as the main thread.
                        Handler handler = new Handler();
                        handler.postDelayed(new NavigateHomeTask(this), 2000L);
                    }
                } else if (PlaybackManager.getInstance().mediaPlayer != null && PlaybackManager.getInstance().mediaPlayer.isPlaying()) {
                    ((MainLandingActivity) getActivity()).minimizePlayer();
                } else if (PlaybackManager.getInstance().mediaPlayer == null) {
                    ((MainLandingActivity) getActivity()).minimizePlayer();
                }
                LoginFragment fragment = new LoginFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("Source", 7);
                fragment.setArguments(bundle1);
                ((MainLandingActivity) getActivity()).addContentFragment(getActivity().getSupportFragmentManager(), fragment, R.id.mainContainer, 0, 0, 0, 0);
            }

            // Logged-out calls never reach the watchlist request, whether or not a login screen
            // was shown.
            return;
        }

        // Uses the app.login SessionManager2, not the imported app.auth one. When its config is
        // null, neither the request nor the analytics event is sent.
        if (app.login.SessionManager2.getInstance().config != null) {
            // The request target comes from config: watchListSet for adding and watchListUnset for
            // removing.
            String queue = app.login.SessionManager2.getInstance().config.watchListSet;
            if (!isToAdd){
                queue=app.login.SessionManager2.getInstance().config.watchListUnset;
            }
            CacheManager.instance.enqueue(new WatchlistUpdateRequest(queue, id, title, isToAdd, this));
            AnalyticsManager.INSTANCE.dispatch(actionParam);
        }


    }

    /**
     * Only minimizes the player of the host MainLandingActivity. NavigateHomeTask calls this after
     * the delay set in enqueueDownload.
     */
    public void openHome() {
        ((MainLandingActivity) getActivity()).minimizePlayer();
    }

    @Override
    public void onDownloadCompleted(String id, String title, String filePath) {

    }


    @Override
    public void onPermissionResult(boolean isSuccess, int requestCode, boolean isMediaDeleted) {
        // The request code is not checked, so any granted result routed here queues the
        // download-info request using the mediaId, title and imageUrl stored earlier.
        if (isSuccess) {
            CacheManager.instance.enqueue(new DownloadInfoApi(mediaId, title, imageUrl, this));
        } else if (isMediaDeleted) {

            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setMessage("You need to grant permission in order to Download. By enabling it through setting.")
                    .setPositiveButton(getString(R.string.settings), new PermissionSettingsListener(this))
                    .setNegativeButton("Not Now", null);
            AlertDialog alert = dialog.create();
            alert.show();
        }
    }

    @Override
    public void onData(String tag, String cookie) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String tag) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void setVisible(boolean visible) {

    }


    /**
     * Builds the rating dialog by hand: 10 stars, the passed rating, and the title on the
     * movie-name view. Cancel, submit and rating changes each get their own listener bound to the
     * RatingDialog.
     */
    public void showRatingDialog(String taskName, String cookieData, float rating, ProgressListener listener) {
        RatingDialog ratingDialog = new RatingDialog(getContext(), taskName, cookieData, rating, listener);
        ratingDialog.dialog = new Dialog(ratingDialog.context);
        ratingDialog.dialog.setContentView(R.layout.rating_dialog);
        ratingDialog.dialog.setCancelable(true);
        RatingBar ratingBar = ratingDialog.dialog.findViewById(R.id.dialog_rating_bar);
        ratingBar.setNumStars(10);
        ratingBar.setRating(ratingDialog.rating);
        AppCompatTextView ratingText =  ratingDialog.dialog.findViewById(R.id.text_movie_name);
        AppCompatTextView ratingTitle =  ratingDialog.dialog.findViewById(R.id.text_rating_name);
        AppCompatTextView ratingSubmit =  ratingDialog.dialog.findViewById(R.id.rank_dialog_button1);
        AppCompatTextView ratingCancel =  ratingDialog.dialog.findViewById(R.id.rank_dialog_button);
        ratingText.setText(ratingDialog.title);
        ratingCancel.setOnClickListener(new ViewClickListener(ratingDialog));
        // The submit listener gets the bar itself so it can read the chosen rating when tapped.
        ratingSubmit.setOnClickListener(new RatingBarClickListener(ratingDialog, ratingBar));
        ratingDialog.dialog.show();
        // The change listener is attached after show(), so setting the initial rating above does
        // not trigger it.
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(ratingDialog, ratingTitle));
    }



    /**
     * Logged-out users are sent to login through chain 21, and the rating dialog opens only for
     * logged-in users.
     */
    public void rateAndDownload(String taskName, String cookieData, float rating, ProgressListener listener) {
        if (!SessionManager2.getInstance().store.user.loggedIn) {
            ListenerRegistry.getInstance().getChain(21).addListener(this, 1000);
            ((MainLandingActivity) getActivity()).minimizePlayer();
            LoginFragment fragment = new LoginFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putInt("Source", 21);
            fragment.setArguments(bundle1);
            ((MainLandingActivity) getActivity()).addContentFragment(getActivity().getSupportFragmentManager(), fragment, R.id.mainContainer, 0, 0, 0, 0);
            return;
        }
        showRatingDialog(taskName, cookieData, rating, listener);
    }

    public void requestStoragePermission() {
        HashMap<String, String> contextMap = new HashMap<String, String>();
        // The quality label is recorded as a user attribute before the activity check, so it is
        // tracked even when no permission request follows.
        contextMap.put("Download Quality", AppUtils.getQualityLabel(AppPreferences.instance.getDownloadQuality()));
        AnalyticsManager.INSTANCE.trackUserAttributes(contextMap);
        if(getActivity() != null) {
            ((BaseActivity) getActivity()).requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002, this);
        }
    }

    public void onSubscribeClicked() {
        if (!SessionManager2.getInstance().store.user.loggedIn) {
            // The chain is registered and the player minimized before the check below. Both still
            // happen when a login screen is already on top.
            ListenerRegistry.getInstance().getChain(22).addListener(this, 1000);
            ((MainLandingActivity) getActivity()).minimizePlayer();
            LoginFragment fragment = new LoginFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putInt("Source", 22);
            fragment.setArguments(bundle1);

            // If LoginFragment is already on top, nothing is added, which avoids stacking a second
            // login screen. An empty container gets the login screen too.
            Fragment currentFragment = ((MainLandingActivity) getActivity()).getSupportFragmentManager().findFragmentById(R.id.mainContainer);
            if (currentFragment instanceof LoginFragment) {
                return;
            }
            ((MainLandingActivity) getActivity()).addContentFragment(getActivity().getSupportFragmentManager(), fragment, R.id.mainContainer, 0, 0, 0, 0);
        } else {
            // Logged-in users who are not subscribed get the subscription page through chain 22.
            // Subscribed users only see a toast with the subscribe message.
            if (!DeviceUtils.isSubscribed()) {
                ListenerRegistry.getInstance().getChain(22).addListener(this, 1000);
                new PaymentLauncher().launchSubscription(getActivity());
                SourceOnlyEvent event = new SourceOnlyEvent("Subscribe Button", EventType.SUBSCRIPTION_PLAN_PAGE_OPENED);
                AnalyticsManager.INSTANCE.dispatch(event);
            } else {
                String message = DeviceUtils.getMessage(ContentAction.SUBSCRIBE);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
