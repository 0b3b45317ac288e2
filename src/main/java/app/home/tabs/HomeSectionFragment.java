/*
 * Shows the home screen as a row of tabs over a pager, one page per section returned by the
 * server. onCreate reads the target section id and the opened-from-notification flag and starts a
 * five-second timer; onViewCreated binds the views and enqueues a TopBarRequest with this fragment
 * as listener. onResponse then stores the sections, builds one SectionFragment page per section,
 * links the tabs with custom views and themes the target tab. Each theming call colours the
 * background from the section's episode colour strings and restarts the timer, after which
 * WavyAnimationTask stops the wave; onDestroy cancels the timer and drops the views.
 */
package app.home.tabs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.ui.base.BaseFragment;
import app.dialog.AppUtils;
import app.dialog.DeviceUtils;
import app.dialog.StatusBarUtils;
import app.tvshow.model.Season;
import app.net.ApiResponse;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;
import app.prefs.AppPreferences;
import app.api.request.TopBarRequest;
import app.network.response.SectionListResponse;
import app.util.StringUtils;

import com.google.android.material.tabs.TabLayout;
import com.ixtania.customui.wavyview.WavyView;
import com.ixtania.movies.R;
import com.ixtania.movies.customviews.CustomViewPager;
import com.ixtania.movies.home.MainLandingActivity;
import com.moengage.addon.inbox.MoEInboxActivity;

import java.util.ArrayList;
import java.util.Objects;

public class HomeSectionFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, ResponseListener {

    public final String tag = HomeSectionFragment.class.getSimpleName();
    public FrameLayout frameLayout;
    /**
     * Created in onCreate, carries the wave-stop timer and is nulled in onDestroy.
     */
    public Handler handler;
    /**
     * Read from the arguments; onTabSelected clears it on the first selection, so only that
     * selection resets the target tab's indicator.
     */
    public boolean isFromNotification = false;
    /**
     * Section id to open first, matched against each section's seasonNumber; 0 when no argument
     * was given.
     */
    public int menuId = 0;
    public AppCompatImageView notificationIcon;
    public View simpleView;
    /**
     * Null until onResponse delivers the list, and again after onDestroy.
     */
    public ArrayList<Season> sections;
    public TabLayout tabLayout;
    /**
     * One shared instance, removed before every repost, so at most one wave-stop is pending.
     */
    public Runnable tabRunnable = new WavyAnimationTask(this);
    public CustomViewPager viewPager;
    public WavyView wavyView;

    /**
     * Creates a fresh SectionFragment per position on demand; as a FragmentStatePagerAdapter it
     * keeps saved state rather than instances for pages that go out of range.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<Season> items;

        public TabPagerAdapter(FragmentManager fragmentManager, int behavior, ArrayList sectionList) {
            super(fragmentManager, behavior);
            this.items = sectionList;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup viewGroup, int position, @NonNull Object object) {
            super.destroyItem(viewGroup, position, object);
        }

        @Override
        public int getCount() {
            ArrayList<Season> arrayList = this.items;
            if (arrayList != null) {
                return arrayList.size();
            }
            return 0;
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            Fragment fragment = new SectionFragment();
            Season season = this.items.get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_POSITION", position);
            bundle.putInt("KEY_ID", 1);
            // The page receives the section's seasonNumber as SECTION_ID and its episodeCount as
            // CATEGORY_ID, alongside its position and name.
            bundle.putInt("SECTION_ID", season.seasonNumber);
            bundle.putInt("CATEGORY_ID", season.episodeCount);
            bundle.putString("SECTION_NAME", season.name);
            // HEADER_COLOR joins episode 0's title and subtitle with @, so #112233 and #445566
            // become #112233@#445566; the section needs at least one episode.
            StringBuilder sb = new StringBuilder();
            sb.append(this.items.get(position).episodes.get(0).title);
            sb.append("@");
            sb.append(this.items.get(position).episodes.get(0).subtitle);
            bundle.putString("HEADER_COLOR", sb.toString());
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Static accessors used by TabSelectTask, WavyAnimationTask and TabPageChangeListener to read
     * this fragment's fields.
     */
    public static TabLayout getTabLayout(HomeSectionFragment homeSectionFragment) {
        return homeSectionFragment.tabLayout;
    }

    public static WavyView getWavyView(HomeSectionFragment homeSectionFragment) {
        return homeSectionFragment.wavyView;
    }

    public static ArrayList getSections(HomeSectionFragment homeSectionFragment) {
        return homeSectionFragment.sections;
    }

    public static int currentTabIndexOf(HomeSectionFragment homeSectionFragment) {
        return homeSectionFragment.getCurrentTabIndex();
    }

    @Override
    public int getContentViewId() {
        return R.id.home_container;
    }

    // Index of the tab whose section id matches the requested one, or 0.
    public final int getCurrentTabIndex() {
        // The loop never breaks, so the last matching index wins: seasonNumbers 3, 5, 5 with
        // menuId 5 give 2.
        int matchIndex = 0;
        if (this.sections != null) {
            for (int index = 0; index < this.sections.size(); index++) {
                if (this.sections.get(index).seasonNumber == this.menuId) {
                    matchIndex = index;
                }
            }
        }
        return matchIndex;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.home_landing;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending wave-stop is cancelled while handler is still set; it is nulled just below.
        this.handler.removeCallbacks(this.tabRunnable);
        this.tabLayout = null;
        this.viewPager = null;
        this.wavyView = null;
        this.sections = null;
        this.handler = null;
        this.simpleView = null;
        this.isFromNotification = false;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // The tab losing selection gets the 8 dp top margin back and a hidden indicator, undoing
        // what applySectionTheme set.
        resetTabIndicator(tab.getPosition());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.wavyView = view.findViewById(R.id.wavyView);
        this.simpleView = view.findViewById(R.id.simpleView);
        this.viewPager = view.findViewById(R.id.viewPager);
        this.frameLayout = view.findViewById(R.id.frame_layout);
        this.viewPager.setSwipeDisabled(false);
        this.tabLayout = view.findViewById(R.id.tabs);
        this.notificationIcon = view.findViewById(R.id.notificationIcon);
        // Hidden until onResponse receives sections and makes it visible.
        this.frameLayout.setVisibility(View.GONE);
        this.notificationIcon.setOnClickListener(new InboxClickListener(this));
        // Results arrive in this fragment's onResponse or onError.
        CacheManager.instance.enqueue(new TopBarRequest(this));
    }

    /**
     * Preconditions: sections is non-null, position is in range, and the section has at least three
     * episodes, because colours come from episodes 0 to 2. Every colour string must pass
     * Color.parseColor, which otherwise throws IllegalArgumentException.
     */
    public final void applySectionTheme(int position) {
        ArrayList<Season> arrayList = this.sections;
        Season season = arrayList != null ? arrayList.get(position) : null;
        if (season != null) {
            // Primary, secondary and tertiary waves take episodes 0, 1 and 2; each title is the
            // start colour and each subtitle the end colour.
            this.wavyView.setWavePrimaryStartColor(Color.parseColor(season.episodes.get(0).title));
            this.wavyView.setWavePrimaryEndColor(Color.parseColor(season.episodes.get(0).subtitle));
            this.wavyView.setWaveSecondaryStartColor(Color.parseColor(season.episodes.get(1).title));
            this.wavyView.setWaveSecondaryEndColor(Color.parseColor(season.episodes.get(1).subtitle));
            this.wavyView.setWaveTertiaryStartColor(Color.parseColor(season.episodes.get(2).title));
            this.wavyView.setWaveTertiaryEndColor(Color.parseColor(season.episodes.get(2).subtitle));
            this.wavyView.startWave();
            // The plain view, shown instead of the wave on devices without wave support, takes
            // episode 0's title colour.
            this.simpleView.setBackgroundColor(Color.parseColor(season.episodes.get(0).title));
            StatusBarUtils.setGradientBackground(getContext(), season.episodes.get(0).title, season.episodes.get(0).subtitle);
            TabLayout.Tab tabAt = this.tabLayout.getTabAt(position);
            // The selected tab gets zero top margin and a visible indicator, the reverse of
            // resetTabIndicator, and its name is stored under section_header_title.
            if (!(tabAt == null || tabAt.getCustomView() == null)) {
                TextView titleView = tabAt.getCustomView().findViewById(R.id.titleTextView);
                TextView indicatorView = tabAt.getCustomView().findViewById(R.id.indicatorTextView);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                titleView.setLayoutParams(layoutParams);
                indicatorView.setVisibility(View.VISIBLE);
                titleView.setText(this.sections.get(position).name);
                StringUtils.putString(AppPreferences.instance.preferences, "section_header_title", this.sections.get(position).name);
            }
            // Restarts the five-second timer, so the wave runs for five seconds after each theming
            // before WavyAnimationTask stops it.
            this.handler.removeCallbacks(this.tabRunnable);
            this.handler.postDelayed(this.tabRunnable, 5000);
            // When opened from a notification, the target tab is selected 100 ms later; if it
            // differs from the selected tab, onTabSelected runs again, clears the flag and
            // re-themes without repeating this step.
            if (this.isFromNotification && this.tabLayout.getTabAt(getCurrentTabIndex()) != null) {
                Log.d(this.tag, "onTabSelectedClicked: " + getCurrentTabIndex());
                new Handler().postDelayed(new TabSelectTask(this), 100);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The handler must exist before onResponse or any tab selection, since both post to it.
        this.handler = new Handler();
        this.handler.removeCallbacks(this.tabRunnable);
        // Stops the wave five seconds after creation even if no section is ever themed.
        this.handler.postDelayed(this.tabRunnable, 5000);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys fall back to section 0 and false.
            this.menuId = arguments.getInt("section_id", 0);
            this.isFromNotification = arguments.getBoolean("isFromNotification", false);
        }
    }

    @Override
    public void onError(int requestId, FetchException fetchException) {
        // Only a toast is shown, and only while attached with a view; no retry is made.
        if (getActivity() != null && getView() != null) {
            Toast.makeText(getActivity(), "Could not load sections. Please try again.", Toast.LENGTH_LONG).show();
        }
    }

    public void onInboxClick(View view) {
        if (getActivity() != null) {
            getActivity().startActivity(new Intent(getActivity(), MoEInboxActivity.class));
            // Zeroing the stored count makes onResume hide the notification dot on return; apply
            // writes asynchronously.
            SharedPreferences.Editor edit = AppPreferences.instance.preferences.edit();
            edit.putInt("moengage_notification_count", 0);
            edit.apply();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // On the first selection after opening from a notification, the target tab's indicator is
        // reset before the new tab is themed, and the flag is then cleared.
        if (this.isFromNotification) {
            resetTabIndicator(getCurrentTabIndex());
            this.isFromNotification = false;
        }
        applySectionTheme(tab.getPosition());
    }

    @Override
    public void onResume() {
        // The calls below throw NullPointerException when detached, and the casts require the host
        // activity to be a MainLandingActivity.
        super.onResume();
        ((MainLandingActivity) Objects.requireNonNull(getActivity())).setVoiceControlsVisible(false);
        ((MainLandingActivity) Objects.requireNonNull(getActivity())).updateCastButtonVisibility(true);
        if (getView() != null) {
            View notificationDot = getView().findViewById(R.id.notification_dot);
            // The dot shows only while the stored notification count is positive; onInboxClick
            // resets it to 0.
            if (AppPreferences.instance.preferences.getInt("moengage_notification_count", 0) > 0) {
                notificationDot.setVisibility(View.VISIBLE);
            } else {
                notificationDot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
    }

    public final void resetTabIndicator(int position) {
        TabLayout.Tab tabAt = this.tabLayout.getTabAt(position);
        if (tabAt != null && tabAt.getCustomView() != null && getActivity() != null) {
            TextView titleView = tabAt.getCustomView().findViewById(R.id.titleTextView);
            TextView indicatorView = tabAt.getCustomView().findViewById(R.id.indicatorTextView);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            // 8 dp goes through AppUtils.dpToPxByXdpi; INVISIBLE, unlike GONE, keeps the
            // indicator's space in the layout.
            layoutParams.setMargins(0, AppUtils.dpToPxByXdpi(getActivity(), 8), 0, 0);
            titleView.setLayoutParams(layoutParams);
            indicatorView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResponse(int requestId, ApiResponse apiResponse) {
        // Only request id 10002 is handled, and only while the fragment still has an activity and
        // a view.
        if (getActivity() != null && getView() != null && requestId == 10002) {
            this.frameLayout.setVisibility(View.VISIBLE);
            this.sections = ((SectionListResponse) apiResponse).sections;
            // A null or empty list leaves the frame visible with no pages or tabs.
            if (this.sections != null && this.sections.size() > 0) {
                // Devices with wave support show the animated WavyView; others get the plain
                // coloured view.
                if (DeviceUtils.supportsWavyAnimation(getActivity())) {
                    this.wavyView.setVisibility(View.VISIBLE);
                    this.simpleView.setVisibility(View.GONE);
                } else {
                    this.wavyView.setVisibility(View.GONE);
                    this.simpleView.setVisibility(View.VISIBLE);
                }
                if (getActivity() != null) {
                    // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the
                    // resumed state; the others stop at started.
                    TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, this.sections);
                    this.viewPager.setAdapter(tabPagerAdapter);
                    // ViewPager raises any limit below 1 to 1, so one page on each side is still
                    // kept.
                    this.viewPager.setOffscreenPageLimit(0);
                    // setupWithViewPager creates one tab per page; the loop below replaces each
                    // tab's view with a custom one showing the section name.
                    this.tabLayout.setupWithViewPager(this.viewPager);
                    this.viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
                    // Title and source start from the first section even when menuId targets
                    // another; TabPageChangeListener updates them on page changes.
                    AppUtils.setHomeTitleName(this.sections.get(0).name);
                    AppUtils.setSourceName(this.sections.get(0).name + " Tab");
                    for (int index = 0; index < this.sections.size(); index++) {
                        // After setup the tab count equals sections.size(), so tabAt is non-null
                        // for every index.
                        TabLayout.Tab tabAt = this.tabLayout.getTabAt(index);
                        View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_without_image, null, false);
                        ((TextView) tabView.findViewById(R.id.titleTextView)).setText(this.sections.get(index).name);
                        tabAt.setCustomView(tabView);
                    }
                    // Registered after setup has already selected the first tab, so that selection
                    // never reached onTabSelected; the target tab is themed explicitly instead.
                    this.tabLayout.addOnTabSelectedListener(this);
                    applySectionTheme(getCurrentTabIndex());
                }
            }
        }
    }
}
