/*
 * Shows one artist's details screen. The artist id comes from the fragment arguments, the views
 * are looked up once the view exists, and a detail request is queued only when the network is up.
 * The request reports back to onSuccess or onError, which fill the header texts, image and content
 * rows, or show an error state. Share, expand and back taps all land in onClick, and item taps
 * open content through NavigationManager. View fields are cleared when the view is destroyed, so
 * both callbacks check for a live view before touching them.
 */
package app.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.api.request.ArtistDetailRequest;
import app.content.model.MediaItem;
import app.dialog.AppUtils;
import app.dialog.NetworkUtils;
import app.dialog.ShareHelper;
import app.dialog.StatusBarUtils;
import app.home.cells.LayoutAdapter;
import app.list.listener.OnItemEventListener;
import app.list.item.ContentItem;
import app.list.item.ListItem;
import app.list.observable.ObservableList;
import app.navigation.NavigationManager;
import app.net.ApiResponse;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;
import app.network.response.HomeSectionsHandler;
import app.ui.base.BaseFragment;

import com.ixtania.movies.IxtaniaPlayApplication;
import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.movies.purchase.PaymentViewActivity;
import com.ixtania.multirecyclercomponent.MultiRecycler;
import com.ixtania.sdk.imagelazyloader.LazyImageHolder;

import java.util.Objects;

public class ArtistDetailsFragment extends BaseFragment implements ResponseListener, OnItemEventListener {
    public final String TAG = ArtistDetailsFragment.class.getSimpleName();

    /**
     * Read from the "ARTIST_ID" argument in onCreate and stays null when no arguments were set.
     * The same value goes into the detail request and the share text.
     */
    public String artistId;

    public LazyImageHolder artistImage;
    public AppCompatTextView nameView;
    public AppCompatTextView subHeadingView;
    public AppCompatTextView descriptionView;
    public AppCompatTextView moreView;
    public IconTextView shareIcon;
    public MultiRecycler recyclerView;
    /**
     * Holds the row list from the latest successful response and is replaced on every success,
     * possibly by null.
     */
    public ObservableList<ContentItem> adapter;
    public IconTextView backButton;


    @Override
    public void onError(int id, FetchException e) {
        // The response can arrive after the view is gone, and onDestroyView nulls every view
        // field, so without this check the updates below would throw a NullPointerException.
        if (getActivity() == null || getView() == null)
            return;
        showState(LoadStatus.STATUS_ERROR, "");
        e.getMessage();
    }

    @Override
    public void onSuccess(int id, ApiResponse data) {
        if (getActivity() == null || getView() == null)
            return;
        // Only responses with request id 10006 fill the screen, and any other id is ignored. The
        // loading state is turned off before the data is bound.
        if (id == 10006) {
            showState(LoadStatus.STATUS_SUCCESS, "");
            HomeSectionsHandler response = (HomeSectionsHandler) data;
            adapter = response.items;

            // A null or empty list adds no rows and skips recycler setup, so the row area stays as
            // the layout left it.
            if (adapter!=null && adapter.size() > 0) {
                recyclerView.getRows().addAll(adapter);
                recyclerView.setup(new LayoutAdapter(), this);
            }
            artistImage.setImageURL(response.imageUrl);
            nameView.setText(response.title);
            if (response.description != null && !response.description.isEmpty()) {
                // Upper-cases only the first character. For example, "singer and actor" becomes
                // "Singer and actor". The emptiness check above keeps substring(0, 1) from
                // throwing on "".
                String capitalizeFirstWord = response.description.substring(0, 1).toUpperCase() + response.description.substring(1);
                subHeadingView.setText(capitalizeFirstWord);
            }
            // The type text goes into descriptionView. When there is none, the "more" button is
            // hidden, since there is nothing to expand.
            if (response.type != null && !response.type.isEmpty()) {
                descriptionView.setText(response.type);
            } else {
                moreView.setVisibility(View.GONE);
            }
            // The subheading is written again here so it always ends as either the capitalized
            // description or "", which clears any text the layout had.
            String capitalizeFirstWord = "";
            if (response.description != null && !response.description.isEmpty()) {
                capitalizeFirstWord = response.description.substring(0, 1).toUpperCase() + response.description.substring(1);

            }
            subHeadingView.setText(capitalizeFirstWord);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.artist_details_fragment;
    }

    @Override
    public int getContentViewId() {
        return R.id.artist_details_container;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The key must match the one the caller used when building the arguments bundle, or
            // artistId stays null.
            artistId = getArguments().getString("ARTIST_ID");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The success state is shown first and switched to loading only when a request is actually
        // sent. Offline, the screen stays in the success state with unfilled views.
        showState(LoadStatus.STATUS_SUCCESS, "");
        // Throws NullPointerException if the fragment is not attached. Passing 0 clears all system
        // UI visibility flags on the window.
        View decorView = Objects.requireNonNull(getActivity()).getWindow().getDecorView();
        decorView.setSystemUiVisibility(0);
        StatusBarUtils.setStatusBarColorByTheme(getActivity(), R.color.colorBlack , R.color.colorGreyBgNightTheme);

        shareIcon = view.findViewById(R.id.artistDetailsShareIcon);
        artistImage = view.findViewById(R.id.artistBioImage);
        nameView = view.findViewById(R.id.artistDetailsName);
        subHeadingView = view.findViewById(R.id.artistDetailsSubHeading);
        descriptionView = view.findViewById(R.id.artistDetailsDescription);
        moreView = view.findViewById(R.id.artistDetailsMore);
        recyclerView = view.findViewById(R.id.artistDetailsRecyclerView);
        backButton = view.findViewById(R.id.artistDetailsBackNavBtn);

        // All three buttons share this fragment as listener, and onClick tells them apart by view
        // id.
        backButton.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        moreView.setOnClickListener(this);

        boolean isConnected = NetworkUtils.instance.isConnected(IxtaniaPlayApplication.instance);
        if (isConnected) {
            showState(LoadStatus.STATUS_LOADING, "");
            // The request carries this fragment as its listener, so its result arrives in
            // onSuccess or onError.
            CacheManager.instance.enqueue(new ArtistDetailRequest(artistId, this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.artistDetailsShareIcon:
                // Shares whatever name is currently shown. Before the response arrives, that is
                // the layout's own text.
                new ShareHelper(getContext(), nameView.getText().toString(), artistId).share(ShareHelper.ShareType.ARTIST);
                break;
            case R.id.artistDetailsMore:
                // Integer.MAX_VALUE lifts the line limit so the full description shows. The button
                // is then hidden because there is nothing left to expand.
                descriptionView.setMaxLines(Integer.MAX_VALUE);
                moreView.setVisibility(View.GONE);
                break;
            case R.id.artistDetailsBackNavBtn:
                if (getActivity() != null) {
                    // Any host other than MainLandingActivity is cast to PaymentViewActivity, so
                    // the fragment must live in one of these two activities or this cast throws
                    // ClassCastException.
                    if (getActivity() instanceof MainLandingActivity) {
                        ((MainLandingActivity) getActivity()).handleBackPress();
                    } else {
                        ((PaymentViewActivity) getActivity()).finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onItemAction(View itemView, ListItem listItem, int position) {
        StringBuilder builder = new StringBuilder("onMultiCyclerItemClick: Name & id ");
        // listItem must be a MediaItem, or this cast throws.
        MediaItem content = (MediaItem) listItem;
        builder.append(content.getName()).append(" ").append(content.getItemId()).toString();
        // The source name "artist_details" is set before navigation, so it is already in place
        // when NavigationManager opens the item.
        AppUtils.setSourceName("artist_details");
        NavigationManager.getInstance().openItem(getActivity(), listItem, position);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references keeps the destroyed view hierarchy from being held by the
        // fragment. The getView() checks in both callbacks prevent later use of the nulled fields.
        artistImage = null;
        nameView = null;
        subHeadingView = null;
        descriptionView = null;
        moreView = null;
        recyclerView = null;
        adapter = null;
        shareIcon = null;
        backButton = null;
    }

}
