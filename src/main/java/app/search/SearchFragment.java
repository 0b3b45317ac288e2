/*
 * Runs the search screen. On view creation it binds views, wires listener helpers and enqueues a
 * trending request through CacheManager. Typed text of three or more characters, or the keyboard
 * search action, calls performSearch, which enqueues a results request. Both responses return to
 * onSuccess or onFailure, keyed by request id, which switch between the trending list, the search
 * list, the progress bar and the no-result layout. The helper listener classes read and write this
 * fragment's public fields directly. onDestroyView nulls most view fields, so late callbacks check
 * getView() or the fields before using them.
 */
package app.search;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics2.AnalyticsManager;
import app.analytics.events.SearchEvent;
import app.api.request.SearchResultsRequest;
import app.api.request.TrendingSearchRequest;
import app.config.AppConstants;
import app.dialog.AppUtils;
import app.dialog.StatusBarUtils;
import app.home.cells.LayoutAdapter;
import app.list.listener.OnItemClickListener;
import app.list.listener.OnItemEventListener;
import app.list.item.ContentItem;
import app.list.item.ListItem;
import app.list.observable.ObservableList;
import app.content.model.MediaItem;
import app.navigation.NavigationManager;
import app.net.ApiResponse;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;
import app.network.response.BucketListResponse;
import app.network.response.TrendingResponse;
import app.ui.base.BaseFragment;

import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.multirecyclercomponent.MultiRecycler;

import java.util.ArrayList;
import java.util.Objects;

public class SearchFragment extends BaseFragment
        implements ResponseListener, OnItemEventListener, OnItemClickListener {

    public final String tag = SearchFragment.class.getSimpleName();

    public IconTextView clearButton;

    public View verticalLine;

    public MultiRecycler searchRecycler, trendingRecycler;
    public LinearLayout noResultLayout;

    /**
     * Latest bucket list from either response; onSuccess replaces the reference each time and
     * copies its items into a recycler's rows.
     */
    public ObservableList<ContentItem> searchResults;
    public AppCompatEditText searchEditText;
    public ProgressBar progressBar;
    /**
     * A label for how the search began, not the typed text: SearchTouchListener resets it to
     * "Manual" and startVoiceSearch sets the voice label. onSuccess sends it as the first argument
     * of each result SearchEvent.
     */
    public String query = "Manual";

    /**
     * Built with this fragment at construction but attached only in onViewCreated; it reads
     * searchEditText, clearButton and verticalLine from the fragment.
     */
    public TextWatcher textWatcher = new SearchTextWatcher(this);

    @Override
    public int getContentViewId() {
        return R.id.searchContainer;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.search_fragment;
    }

    /**
     * Clearing focus first fires SearchFocusListener, which restores the hint. The keyboard is
     * then hidden using the field's window token, a step that is skipped when the fragment has no
     * activity.
     */
    public final void hideKeyboard() {
        searchEditText.clearFocus();
        if (getActivity() != null) {
            InputMethodManager imm =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (getActivity() != null) {
            // 100 is the request code startVoiceSearch passes to startActivityForResult, so only
            // that recognizer's result is handled, and only when it returned OK.
            if (requestCode == 100) {
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> result = Objects.requireNonNull(data)
                            .getStringArrayListExtra(
                                    RecognizerIntent.EXTRA_RESULTS
                            );
                    if (!result.isEmpty()) {
                        String topResult = result.get(0);
                        // Writing the first recognizer candidate into the field fires
                        // SearchTextWatcher, so a result of three or more characters starts a
                        // search with no further input.
                        searchEditText.setText(topResult);
                    }
                }
            }
        }
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The success state is set here and then replaced by the loading state below, until the
        // trending request reaches onSuccess or onFailure.
        showState(LoadStatus.STATUS_SUCCESS, "");
        StatusBarUtils.setStatusBarColor2(getContext(), R.color.colorBlack);

        IconTextView searchButton = view.findViewById(R.id.searchButton);
        searchEditText = view.findViewById(R.id.search_editText);
        clearButton = view.findViewById(R.id.btn_clear);
        verticalLine = view.findViewById(R.id.vertical_line);
        IconTextView micButton = view.findViewById(R.id.search_voice_button);
        progressBar = view.findViewById(R.id.progressBarSearch);
        searchRecycler = view.findViewById(R.id.searchRecyclerView);
        trendingRecycler = view.findViewById(R.id.trendingRecyclerView);
        noResultLayout = view.findViewById(R.id.noResultLayout);

        searchEditText.addTextChangedListener(textWatcher);

        // This fragment is the click listener for the search, mic and clear buttons, and onClick
        // dispatches on the view id.
        searchButton.setOnClickListener(this);

        // With voice search disabled the mic is hidden and gets no listener, so onClick never sees
        // its id.
        if (AppConstants.voiceSearchDisabled) {
            micButton.setVisibility(View.GONE);
        } else {
            micButton.setOnClickListener(this);
        }

        clearButton.setOnClickListener(this);

        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));


        searchEditText.setOnTouchListener(new SearchTouchListener(this));

        searchEditText.setOnFocusChangeListener(new SearchFocusListener(this));

        // setting up search results RecyclerView
        searchResults = new ObservableList<>();
        searchRecycler.getRows().addAll(searchResults);
        // The fragment is passed for both listener parameters, so item taps in either list come
        // back to onItemAction or onItemClick.
        searchRecycler.setup(new LayoutAdapter(), this, this);

        trendingRecycler.setup(new LayoutAdapter(), this, this);

        // Loading stays visible until a response for this request arrives; onSuccess and onFailure
        // both set STATUS_SUCCESS again.
        showState(LoadStatus.STATUS_LOADING, "");
        TrendingSearchRequest searchRequest = new TrendingSearchRequest(this);
        CacheManager.instance.enqueue(searchRequest);

        AppUtils.setListingName(getString(R.string.search_screen_header));
        AppUtils.setSourceName("");

        ((MainLandingActivity) Objects.requireNonNull(getActivity())).syncBottomNavigation();
    }

    public void onSearchFocusChange(View view, boolean hasFocus) {
        // Focus can change after the view is destroyed, so nothing is touched without a view.
        if (getView() == null) {
            return;
        }
        if (hasFocus) {

            searchEditText.setHint("");

        } else {
            searchEditText.setHint(R.string.search_edit_text);

        }
    }

    public boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed, returning true; other actions return false so
        // default handling still runs. This path searches with whatever text is present, even
        // fewer than three characters.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard();
            performSearch(v.getText().toString());
            return true;
        }
        return false;
    }

    public final void performSearch(String query) {
        // When the view is gone this does nothing. Otherwise the progress bar shows and the search
        // list hides until onSuccess or onFailure handles the search request.
        if (getView() != null) {
            progressBar.setVisibility(View.VISIBLE);
            searchRecycler.setVisibility(View.GONE);
            SearchResultsRequest srRequest = new SearchResultsRequest(query, this);
            CacheManager.instance.enqueue(srRequest);

            // This event is sent as soon as the request is queued, whatever the response turns out
            // to be.
            SearchEvent searchEvent = new SearchEvent(
                    "",
                    true,
                    query,
                    false,
                    false
            );
            AnalyticsManager.INSTANCE.dispatch(searchEvent);
        }
    }

    @Override
    public void onSuccess(int requestId, ApiResponse response) {
        // A response can arrive after the fragment is detached or its view fields have been nulled
        // in onDestroyView, so both checks come before any view is touched.
        if (getActivity() == null) {
            return;
        }
        if (getView() == null) {
            return;
        }

        // Responses with this id are treated as BucketListResponse. The search list is shown and
        // the trending list, progress bar and no-result layout are hidden before the buckets are
        // checked.
        if (requestId == 10005) {
            noResultLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            searchRecycler.setVisibility(View.VISIBLE);
            trendingRecycler.setVisibility(View.GONE);
            BucketListResponse bucketListResponse = (BucketListResponse) response;
            searchResults = bucketListResponse.buckets;
            // For a non-empty list the rows are replaced, not appended, the adapter is notified
            // and a result event is sent with both trailing flags true. A null or empty list
            // instead shows the no-result layout and sends the event with both flags false.
            if (searchResults != null && searchResults.size() > 0) {
                searchRecycler.getRows().clear();
                searchRecycler.getRows().addAll(searchResults);
                Objects.requireNonNull(searchRecycler.getAdapter()).notifyDataSetChanged();

                SearchEvent searchEvent = new SearchEvent(
                        query,
                        false,
                        bucketListResponse.sectionTitle,
                        true,
                        true
                );
                AnalyticsManager.INSTANCE.dispatch(searchEvent);
                // Clearing first keeps repeated searches from stacking one SearchScrollListener
                // per response on the same list.
                searchRecycler.clearOnScrollListeners();
                searchRecycler.addOnScrollListener(new SearchScrollListener(this, (LinearLayoutManager) searchRecycler.getLayoutManager()));

            } else {
                noResultLayout.setVisibility(View.VISIBLE);
                searchRecycler.setVisibility(View.GONE);
                SearchEvent searchEvent = new SearchEvent(
                        query,
                        false,
                        bucketListResponse.sectionTitle,
                        false,
                        false
                );
                AnalyticsManager.INSTANCE.dispatch(searchEvent);
            }
        } else if (requestId == 10031) {
            showState(LoadStatus.STATUS_SUCCESS, "");
            TrendingResponse trendingResponse = (TrendingResponse) response;
            searchResults = trendingResponse.buckets;
            if (searchResults != null && searchResults.size() > 0) {
                trendingRecycler.setVisibility(View.VISIBLE);
                // Rows are appended without clearing, so trending rows build up if this branch
                // runs more than once for the same view.
                trendingRecycler.getRows().addAll(searchResults);
            }
            trendingRecycler.clearOnScrollListeners();
            trendingRecycler.addOnScrollListener(new TrendingScrollListener(this, (LinearLayoutManager) trendingRecycler.getLayoutManager()));
            hideKeyboard();
        }
    }

    @Override
    public void onFailure(int reqId, FetchException ex) {
        hideKeyboard();
        showState(LoadStatus.STATUS_SUCCESS, "");
        if (reqId == 10005 && getView() != null) {
            progressBar.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clear:
                // Emptying the field makes SearchTextWatcher hide the clear button and divider,
                // and the view switches back to the trending list.
                searchEditText.setText("");
                searchRecycler.setVisibility(View.GONE);
                trendingRecycler.setVisibility(View.VISIBLE);
                break;
            case R.id.searchButton:
                // Focusing the field before showSoftInput lets the keyboard attach to it.
                searchEditText.requestFocus();
                if (getActivity() != null) {
                    InputMethodManager imm =
                            (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(searchEditText, 0);
                }
                break;
            case R.id.search_voice_button:
                if (getActivity() != null) {
                    startVoiceSearch("Voice search on top bar");
                }
                break;
        }
    }

    @Override
    public void onItemAction(View view, ListItem item, int pos) {
        hideKeyboard();
        NavigationManager.getInstance().openItem(getActivity(), item, pos);

        MediaItem mediaItem = (MediaItem) item;
        AppUtils.setBucketName(mediaItem.key);

        SearchEvent searchEvent = new SearchEvent(
                true,
                false,
                searchEditText.getText().toString() != null ? searchEditText.getText().toString() : "",
                mediaItem.key,
                mediaItem.getItemId()
        );
        AnalyticsManager.INSTANCE.dispatch(searchEvent);
    }

    @Override
    public void onItemClick(View view, ContentItem contentItem) {
        hideKeyboard();
        NavigationManager.getInstance()
                .openBucketItem(getActivity(), contentItem, "#000000");
    }

    /**
     * Stores the label in query, then launches a free-form speech recognizer with request code
     * 100, which onActivityResult matches. If no activity can handle the intent, only a stack
     * trace is printed and the screen shows nothing.
     */
    public void startVoiceSearch(String query) {
        this.query = query;
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Tap and Say");
            startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The value is in dp and is converted with AppUtils.dpToPxByXdpi; only the bottom padding is
     * set and the other sides are zeroed. For example, onReachedEnd passes 60. The null and
     * activity checks cover scroll callbacks that arrive after onDestroyView.
     */
    public void setSearchBottomPadding(int padding) {
        if (searchRecycler != null && getActivity() != null) {
            searchRecycler.setPadding(0, 0, 0, AppUtils.dpToPxByXdpi(getActivity(), padding));
        }
    }

    public void setTrendingBottomPadding(int padding) {
        if (trendingRecycler != null && getActivity() != null) {
            trendingRecycler.setPadding(0, 0, 0, AppUtils.dpToPxByXdpi(getActivity(), padding));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        noResultLayout = null;
        clearButton = null;


        verticalLine = null;

        searchRecycler = null;
        trendingRecycler = null;
        searchResults = null;
        progressBar = null;
        AppUtils.setBucketName("");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainLandingActivity) Objects.requireNonNull(getActivity())).updateCastButtonVisibility(false);
        ((MainLandingActivity) Objects.requireNonNull(getActivity())).setVoiceControlsVisible(true);
    }

}
