/*
 * Hosts the explore screen, a tab strip over a pager that holds one ExploreRowsFragment per
 * category of a section. onViewCreated wires the views and requests the section's category list.
 * onSuccess turns that list into tabs, picks the tab whose id matches the requested category and
 * builds the pager. Selecting a tab restyles the tab strip through updateTab and records a source
 * name. tabs is shared by the pager adapter, the tab callbacks and updateTab, and is set only once
 * a response arrives.
 */
package app.explore.pager;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.api.request.ExploreSectionApi;
import app.content.model.SectionInfo;
import app.dialog.AppUtils;
import app.dialog.NetworkUtils;
import app.dialog.StatusBarUtils;
import app.net.ApiResponse;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;
import app.network.response.CategoryResponse;
import app.ui.base.BaseFragment;

import com.google.android.material.tabs.TabLayout;
import com.ixtania.movies.IxtaniaPlayApplication;
import com.ixtania.movies.R;
import com.ixtania.movies.customviews.CustomViewPager;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.movies.purchase.PaymentViewActivity;

import java.util.ArrayList;
import java.util.Objects;

public class ExploreTabsFragment extends BaseFragment implements ResponseListener, TabLayout.OnTabSelectedListener {
    public CustomViewPager viewPager;
    public TabLayout tabLayout;
    public AppCompatTextView headerTitle;
    public IconTextView backButton;
    /**
     * Categories from the last response; null before it arrives and after onDestroyView, which
     * makes the adapter report zero pages.
     */
    public ArrayList<SectionInfo> tabs;
    /**
     * Index of the tab opened first; it keeps its previous value, 0 at first, when no category id
     * matches.
     */
    public int selectedTab;
    public String sectionId;
    public String title;
    public int page = 0;//by default
    public int pageSize = 5;
    /**
     * Color last applied to the tab strip, black when the category gives none.
     */
    public String tabColor;
    public String categoryId;

    @Override
    public int getLayoutResId() {
        return R.layout.explore_section_list_layout;
    }

    @Override
    public int getContentViewId() {
        return R.id.explore_container;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                if (getActivity() != null) {
                    // Inside MainLandingActivity the back press is handed to that activity; in any
                    // other activity, the activity is cast to PaymentViewActivity and finished.
                    if (getActivity() instanceof MainLandingActivity) {
                        ((MainLandingActivity) getActivity()).handleBackPress();
                    } else {
                        ((PaymentViewActivity) getActivity()).finish();
                    }
                }
                break;
            case R.id.btnRetry:
                // The tab list is asked for again.
                showState(LoadStatus.STATUS_LOADING, "");
                CacheManager.instance.enqueue(new ExploreSectionApi(Integer.parseInt(sectionId), Integer.parseInt(categoryId), page, pageSize, this));
                break;
        }
    }

    @Override
    public void onFailure(int requestType, FetchException error) {
        if (getActivity() != null && getView() != null) {
            showState(LoadStatus.STATUS_ERROR, "");
        }
    }

    @Override
    public void onSuccess(int requestType, ApiResponse response) {
        // Only request type 10007 is handled, and only while the fragment still has an activity
        // and a view.
        if (getActivity() != null && getView() != null && requestType == 10007) {
            showState(LoadStatus.STATUS_SUCCESS, "");
            tabs = ((CategoryResponse) response).exploreList;
            if (getActivity() != null) {
                // Compares the requested category with each tab id, ignoring case; the first match
                // becomes the selected tab.
                for (int i = 0; i < tabs.size(); i++) {
                    if (categoryId.equalsIgnoreCase(tabs.get(i).id)) {
                        selectedTab = i;
                        break;
                    }
                }
                // The adapter reads tabs, so it is built only after tabs has been set.
                ExploreTabsFragment.TabsPagerAdapter adapter = new ExploreTabsFragment.TabsPagerAdapter(getChildFragmentManager(), 0);
                viewPager.setAdapter(adapter);
                // setupWithViewPager rebuilds the tabs from the adapter, so the custom tab views
                // below must be attached after this call.
                tabLayout.setupWithViewPager(viewPager);
                for (int i = 0; i < tabs.size(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    View tabItem = LayoutInflater.from(getActivity()).inflate(R.layout.custom_explore_tab, null, false);
                    ((TextView) tabItem.findViewById(R.id.titleTextView)).setText(tabs.get(i).name);
                    // Each tab gets the custom layout holding its category name; updateTab and
                    // onTabUnselected later find the title view inside it.
                    tab.setCustomView(tabItem);
                }
                // The listener is added after the tabs exist, so creating them does not run
                // updateTab.
                tabLayout.addOnTabSelectedListener(this);
                if (!tabs.isEmpty()) {
                    updateTab(selectedTab);
                }
                // A color that is null or the text "null" is skipped, since Color.parseColor would
                // throw on it.
                if (!tabs.isEmpty() && tabs.get(selectedTab).color != null && !tabs.get(selectedTab).color.equalsIgnoreCase("null")) {
                    tabLayout.setBackgroundColor(Color.parseColor(tabs.get(selectedTab).color));
                }
                // Moving the pager to the selected tab fires onTabSelected when that tab differs
                // from the current one, which restyles the strip and sets the source name.
                viewPager.setCurrentItem(selectedTab);
            }

        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; the same three values are read again in
        // onViewCreated.
        sectionId = getArguments().getString("SECTION_ID");
        categoryId = getArguments().getString("CATEGORY_ID");
        title = getArguments().getString("TITLE");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.exploreViewPager);
        tabLayout = view.findViewById(R.id.tabs_explore);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setSwipeDisabled(true);
        headerTitle = view.findViewById(R.id.titleHeader);
        backButton = view.findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        headerTitle.setText(getActivity().getString(R.string.quicks));
        sectionId = getArguments().getString("SECTION_ID");
        categoryId = getArguments().getString("CATEGORY_ID");
        title = getArguments().getString("TITLE");
        // The request goes out only when the device is connected and a section id is present; a
        // non-numeric section or category id is caught here and also leaves nothing requested.
        if (NetworkUtils.instance.isConnected(IxtaniaPlayApplication.instance) && !TextUtils.isEmpty(sectionId)) {
            try {
                CacheManager.instance.enqueue(new ExploreSectionApi(Integer.parseInt(sectionId), Integer.parseInt(categoryId), page, pageSize, this));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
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
        // Clears view references and loaded data; the ids are set again in onCreate and onViewCreated.
        viewPager = null;
        tabLayout = null;
        headerTitle = null;
        sectionId = null;
        categoryId = null;
        title = null;
        tabs = null;
        // Resets the status bar color that onResume set; the activity must still be attached here,
        // or requireNonNull throws.
        StatusBarUtils.resetStatusBarColor(Objects.requireNonNull(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setStatusBarColorByTheme(getActivity(), R.color.colorBlack, R.color.colorGreyBgNightTheme);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        updateTab(tab.getPosition());
        // For example, the title "Movies" and a tab named "Drama" give the source name
        // "Movies_Drama Tab".
        AppUtils.setSourceName(title + "_" + tabs.get(tab.getPosition()).name + " Tab");

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Only the font goes back to regular; the strip color is left for the newly selected tab's
        // updateTab to change.
        int pos = tab.getPosition();
        TextView titleView = tabLayout.getTabAt(pos).getCustomView().findViewById(R.id.titleTextView);
        Typeface font = ResourcesCompat.getFont(getActivity(), R.font.muli_regular);
        titleView.setTypeface(Typeface.create(font, Typeface.NORMAL));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Restyles the tab at pos as selected, with a bold title font and the category color on the
     * whole tab strip; "#000000" is used when the color is empty or the text "null". pos must be a
     * valid index into both tabs and the tab strip, and that tab must already have its custom
     * view.
     */
    public final void updateTab(int pos) {
        TextView titleView = tabLayout.getTabAt(pos).getCustomView().findViewById(R.id.titleTextView);
        titleView.setText(tabs.get(pos).name);
        Typeface font = ResourcesCompat.getFont(getActivity(), R.font.muli_bold);
        titleView.setTypeface(Typeface.create(font, Typeface.NORMAL));
        tabColor = !TextUtils.isEmpty(tabs.get(pos).color) && !tabs.get(pos).color.equalsIgnoreCase("null") ? tabs.get(pos).color : "#000000";
        tabLayout.setBackgroundColor(Color.parseColor(tabColor));
    }


    /**
     * Builds the pages from tabs. getItem hands each page its tab index, its section and category
     * ids and its color as arguments, and ExploreRowsFragment reads the index and ids in onCreate.
     */
    class TabsPagerAdapter extends FragmentStatePagerAdapter {

        public TabsPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);

        }

        @Override
        public int getCount() {
            // Reports zero pages while tabs is null, that is, before the first response or after
            // onDestroyView.
            if (tabs != null)
                return tabs.size();
            return 0;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new ExploreRowsFragment();
            SectionInfo section = tabs.get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_POSITION", position);
            bundle.putString("SECTION_ID", section.sectionId);
            bundle.putString("CATEGORY_ID", section.id);
            bundle.putString("COLOR", section.color);
            fragment.setArguments(bundle);
            return fragment;
        }

    }

}
