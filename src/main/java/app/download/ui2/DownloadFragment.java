/*
 * Shows the user's downloads as a two-page pager: movies and short films on the first page, TV
 * shows and series episodes on the second, each page a DownloadsListFragment built with matching
 * content-type arguments. The pager adapter records the live page fragments in moviesFragment and
 * tvShowsFragment and points each page's listenerRef back at this fragment, which is how a page
 * reaches showDeleteSheet. The option button either switches the movies page into or out of
 * selection mode or, once items are collected, opens a delete sheet; confirming it dismisses the
 * sheet and runs a DeleteDownloadsTask. onViewCreated binds every view field, so it must run
 * before any click handling.
 */
package app.download.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.dialog.AppUtils;
import app.dialog.StatusBarUtils;
import app.download2.DeleteDownloadsTask;
import app.download2.DownloadEventListener;
import app.content.model.ContentType;
import app.content.model.DownloadItem;
import app.ui.base.BaseFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.ixtania.movies.R;
import com.ixtania.movies.customviews.CustomViewPager;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.movies.home.MainLandingActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

public class DownloadFragment extends BaseFragment implements View.OnClickListener, DownloadEventListener {

    /**
     * Set by the pager adapter in instantiateItem, so each stays null until its page is created
     * or restored, and is replaced whenever the state adapter provides that page again.
     */
    public DownloadsListFragment moviesFragment, tvShowsFragment;

    /**
     * Pager page shown first: 0 for the movies page, 1 for the TV page. onCreate may change it and
     * onViewCreated applies it.
     */
    public int initialTab=0;
    public CustomViewPager viewPager;
    public TabLayout tabLayout;
    public IconTextView backButton;
    public IconTextView optionButton;
    public AppCompatTextView titleHeader;

    public DownloadFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Objects.equals accepts a missing argument, so with no "downloadTabToOpen" value, or
            // one that differs from the R.string.type text, the first page stays selected.
            if (Objects.equals(bundle.getString("downloadTabToOpen"), getString(R.string.type))) {
                initialTab = 1;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.download_fragment;
    }

    @Override
    public int getContentViewId() {
        return R.id.download_container;
    }


    @Override
    public void onClick(View view) {
        // Only the option button is handled; a click on any other view, including the hidden back
        // button, has no effect.
        if(view.getId() == R.id.optionButton){
            // Shows the selection-mode text first; only the branch that leaves selection mode puts
            // the normal text back.
            optionButton.setText("\uD83D\uDCF7");

            // Moves the pager to the movies page so that the tab check below reads position 0 once
            // the tabs follow the pager; all handling here acts on moviesFragment.
            viewPager.setCurrentItem(0);
                if(tabLayout.getSelectedTabPosition()==0){
                    DownloadsListFragment movies = moviesFragment;
                    // loaded is the mode this tap sets: on from normal mode, off again when the
                    // list is already in selection mode.
                    movies.loaded = movies.adapter == null || !movies.adapter.selectionMode;

                    if(movies.adapter!=null){
                        // Items already collected: ask to delete them, otherwise switch the list into or out of selection mode
                        if(movies.allDownloads != null && movies.allDownloads.size()>0){
                            // listenerRef is set to this fragment in instantiateItem, so the sheet
                            // opens here; if the reference has been cleared, the tap does nothing.
                            if (movies.listenerRef.get() != null) {
                                movies.listenerRef.get().showDeleteSheet(movies.allDownloads);}
                        } else {
                            // Example: in normal mode loaded is true and nothing is collected, so
                            // this turns selection mode on; the next tap with nothing collected
                            // reads selectionMode true, sets loaded false and turns it off,
                            // clearing the selection.
                            movies.adapter.selectionMode = movies.loaded;

                            if(movies.adapter.selectionMode){
                                // The selected list is created on the first entry and kept across
                                // later entries; it is only emptied when leaving selection mode.
                                if(movies.adapter.selectedItems==null)
                                    movies.adapter.selectedItems = new ArrayList<>();
                            }else{
                                optionButton.setText("\uD83D\uDD8B");
                                if(movies.adapter.selectedItems!=null) {
                                    movies.adapter.selectedItems.clear();
                                }
                            }
                            // Redraws every row so each one reflects the new mode.
                            movies.adapter.notifyDataSetChanged();

                        }
                    }
                }
        }

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Marks the load state as succeeded, with an empty message, before the pager is built.
        showState(LoadStatus.STATUS_SUCCESS,"");

        StatusBarUtils.setStatusBarColorByTheme(getActivity(), R.color.colorBlack, R.color.colorGreyBgNightTheme);
        titleHeader = view.findViewById(R.id.titleHeader);
        titleHeader.setText(R.string.download);

        tabLayout = view.findViewById(R.id.downloadTabs);
        viewPager = view.findViewById(R.id.viewPager);

        backButton = view.findViewById(R.id.backButton);
        backButton.setVisibility(View.GONE);

        optionButton = view.findViewById(R.id.optionButton);
        optionButton.setVisibility(View.VISIBLE);
        optionButton.setText("\uD83D\uDD8B");

        // The child fragment manager ties the pages to this fragment's lifecycle.
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older paging behaviour, in which pages receive
        // setUserVisibleHint as they become current or stop being current.
        DownloadPagerAdapter pagerAdapter = new DownloadPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        viewPager.setAdapter(pagerAdapter);
        // Set after setAdapter, because a ViewPager with no adapter ignores the page request.
        viewPager.setCurrentItem(initialTab);

        viewPager.addOnPageChangeListener(new DownloadsPageChangeListener(this));
        tabLayout.addOnTabSelectedListener(new DownloadsTabSelectedListener(this));

        // setupWithViewPager builds the tabs from getPageTitle and keeps tab selection and pager
        // position in step; the tab at index 0 read below exists only after this call.
        tabLayout.setupWithViewPager(viewPager);

        backButton.setOnClickListener(this);
        optionButton.setOnClickListener(this);

        // The source name always uses the first tab's title, "Movies", even when initialTab opens
        // the TV page.
        AppUtils.setSourceName("My Downloads "+ Objects.requireNonNull(tabLayout.getTabAt(0)).getText().toString());
        AppUtils.setListingName("");

        // The cast requires the host activity to be a MainLandingActivity.
        Objects.requireNonNull((MainLandingActivity)getActivity()).syncBottomNavigation();
    }

    /**
     * Fragments that the state adapter restores come back through instantiateItem without a call
     * to getItem, so the page fields are assigned there as well as in getItem.
     */
    class DownloadPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Page titles by position; the array length matches getCount.
         */
        public String[] titles = {"Movies", "TV Shows"};

        public DownloadPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // super.instantiateItem returns an existing or restored fragment for this position, or
            // a new one from getItem.
            Object item = super.instantiateItem(container, position);
            // Refreshes the field for position 0 or 1 and gives every page a weak reference back
            // to this fragment, so the page does not keep it alive.
            if (position == 0) moviesFragment = (DownloadsListFragment) item;
            else if (position == 1) tvShowsFragment = (DownloadsListFragment) item;
            ((DownloadsListFragment) item).listenerRef = new WeakReference<>(DownloadFragment.this);
            return item;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            // Each page gets a fresh Bundle with two content-type labels: movies and short films
            // for page 0, TV shows and series episodes for page 1.
            Bundle args = new Bundle();
            switch (i) {
                case 0:
                    args.putString("CONTENT_TYPE_1", ContentType.MOVIES.label);
                    args.putString("CONTENT_TYPE_2", ContentType.SHORTFILMS.label);
                    moviesFragment = new DownloadsListFragment(DownloadFragment.this);
                    moviesFragment.setArguments(args);
                    return moviesFragment;
                case 1:
                    args.putString("CONTENT_TYPE_1", ContentType.TVSHOWS.label);
                    args.putString("CONTENT_TYPE_2", ContentType.TVSERIES_EPISODE.label);
                    tvShowsFragment = new DownloadsListFragment(DownloadFragment.this);
                    tvShowsFragment.setArguments(args);
                    return tvShowsFragment;
            }
            // Reached only for positions other than 0 and 1, which getCount never yields.
            return null;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * Reloads the movies list, restores the normal option text, empties the collected downloads
     * and sets loaded to false. It requires moviesFragment to have been created by the pager
     * adapter and optionButton to have been bound in onViewCreated.
     */
    public void resetSelection(boolean showDownloadsList) {
        moviesFragment.loadDownloads();
        optionButton.setText("\uD83D\uDD8B");
        DownloadsListFragment movies = moviesFragment;
        // Clearing empties the same list object that showDeleteSheet passed to its delete
        // listener.
        if (movies.allDownloads != null) {
            movies.allDownloads.clear();
        }
        movies.loaded = false;
    }

    public void deleteSelectedDownloads(BottomSheetDialog mBottomSheetDialog, ArrayList<DownloadItem> allDownloads, View view) {
        // The sheet is dismissed before the DeleteDownloadsTask starts; the task gets a
        // DownloadsTabsToggleListener that wraps this fragment.
        mBottomSheetDialog.dismiss();
        new DeleteDownloadsTask(allDownloads, new DownloadsTabsToggleListener(this)).execute();
    }

    /**
     * Needs the fragment to be attached, because getActivity and getContext are used directly. The
     * delete listener keeps the list by reference, so the items deleted are whatever the list
     * holds at the moment of the tap.
     */
    public void showDeleteSheet(ArrayList<DownloadItem> allDownloads) {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity(), 0);
        View sheetView = getActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_watchlist, null);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();

        View cancelAction = sheetView.findViewById(R.id.LinearLayoutCancel);
        View deleteAction = sheetView.findViewById(R.id.LinearLayoutDelete);

        AppCompatTextView titleCarousal = sheetView.findViewById(R.id.titleCarousal);

        titleCarousal.setText(getContext().getString(R.string.delete_downloads));

        cancelAction.setOnClickListener(new DownloadDeleteDialogCloseListener(mBottomSheetDialog));
        deleteAction.setOnClickListener(new DownloadsDeleteListener(this,mBottomSheetDialog, allDownloads));

    }

    /**
     * Static, so the listener holds only the dialog and no hidden reference to the fragment.
     */
    static class DownloadDeleteDialogCloseListener implements View.OnClickListener {
        private final BottomSheetDialog mBottomSheetDialog;

        DownloadDeleteDialogCloseListener(BottomSheetDialog bottomSheetDialog) {
            this.mBottomSheetDialog = bottomSheetDialog;
        }

        @Override
        public void onClick(View view) {
            cancelDialog(mBottomSheetDialog,view);
        }
    }

    public static void cancelDialog(BottomSheetDialog mBottomSheetDialog, View view) {
        // Unlike dismiss, cancel also fires any cancel listener set on the dialog before closing
        // it.
        mBottomSheetDialog.cancel();
    }


    /**
     * Static listener that holds the fragment, the dialog and the list explicitly; a tap passes
     * all three, plus the view, to deleteSelectedDownloads.
     */
    static class DownloadsDeleteListener implements View.OnClickListener {
        private final DownloadFragment fragment;
        private final BottomSheetDialog mBottomSheetDialog;
        private final ArrayList<DownloadItem> allDownloads;

        DownloadsDeleteListener(DownloadFragment fragment, BottomSheetDialog mBottomSheetDialog, ArrayList<DownloadItem> allDownloads) {
            this.fragment = fragment;
            this.mBottomSheetDialog = mBottomSheetDialog;
            this.allDownloads = allDownloads;
        }

        @Override
        public void onClick(View view) {
            fragment.deleteSelectedDownloads(mBottomSheetDialog,allDownloads,view);
        }
    }
}
