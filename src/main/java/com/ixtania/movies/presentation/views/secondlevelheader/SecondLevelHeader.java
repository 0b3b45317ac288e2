/*
 * Draws a header bar that either shows a single "choose language" prompt, in a collapsed or
 * expanded form, or a horizontal strip holding a language tab, genre tabs and an add-genre button.
 * The host calls setSelection with a language and genre list, resolveCurrentState2 turns that into
 * a ViewState, and updateUi empties the strip and rebuilds it for that state, reusing the tab
 * objects it has already created. Taps on the prompt, tabs, add button and clear-all icon are
 * reported to the host through HeaderCallback and also send analytics events. The host should call
 * setCallback early, because callbacks fired before then are dropped.
 */
package com.ixtania.movies.presentation.views.secondlevelheader;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtania.movies.AppStyleables;
import com.ixtania.movies.R;
import com.ixtania.movies.StringKey;
import com.ixtania.movies.analytics.Analytics;
import com.ixtania.movies.analytics.AnalyticsEvent;
import com.ixtania.movies.analytics.AnalyticsEventType;
import com.ixtania.movies.controller.AppStringManager;
import com.ixtania.movies.controller.DefaultPreferences;
import com.ixtania.movies.controller.UserManager;
import com.ixtania.movies.model.PreferenceItem;
import com.ixtania.movies.util.AlertDialogHelper;
import com.ixtania.movies.util.FontUtils;
import com.ixtania.movies.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class SecondLevelHeader extends FrameLayout {

    private static final String LOG_TAG = SecondLevelHeader.class.getSimpleName();

    /**
     * Icon resources used by setDefaultHeaderIcon: defaultIconRes when collapsed, collapsedIconRes
     * when expanded; readStyleAttributes replaces both at construction.
     */
    private int defaultIconRes = R.drawable.right_panel_ic_collapsed_up;
    private int collapsedIconRes = R.drawable.right_panel_ic_collapsed_down;

    private int defaultTextRes = R.string.choose_language_text;
    /**
     * Current mode of the header; updateUi switches on it, and the click handlers read and change
     * it before calling updateUi.
     */
    ViewState state = ViewState.STATE_DEFAULT_COLLAPSED;
    private LinearLayout defaultStateWrapper;
    private HorizontalScrollView scrollView;
    private LinearLayout contentHolder;
    /**
     * Genre tab objects, reused across rebuilds; after createGenreTabs2 the tab at index i shows
     * selectedGenres.get(i).
     */
    private ArrayList<GenreTab> genreTabs = new ArrayList<>();
    /**
     * Placeholder tab created lazily by setupDefaultGenreTab and shown in place of real genre tabs
     * when the selection has no genres.
     */
    private GenreTab defaultGenreTab;
    private ImageView defaultStateIcon;
    private TextView defaultStateText;
    private ImageView clearAllImage;
    private AddGenreButton addGenreButton;
    private LanguageTab languageTab;
    private PreferenceItem selectedLanguage;
    /**
     * Holds whatever list setSelection was given, without copying, so removing a genre here
     * removes it from that same list object.
     */
    private List<PreferenceItem> selectedGenres = new ArrayList<>();
    /**
     * When false, the language-and-genre state shows only the language tab; set through
     * setGenreShown.
     */
    private boolean showGenres = true;
    HeaderCallback callback;
    /**
     * Tapping the language tab uses the same three-way logic as tapping the default prompt in
     * initView.
     */
    private LanguageTab.LanguageTabListener languageListener = new LanguageTab.LanguageTabListener() {
        @Override
        public final void onLanguageTabClicked() {
            // The work is posted so that it runs on a later turn of the handler's message queue,
            // not inside the tab's own click dispatch.
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    if (state == ViewState.STATE_DEFAULT_COLLAPSED) {
                        state = ViewState.STATE_DEFAULT_EXPANDED;
                        updateUi();
                        showLanguageSelection();
                        // Analytics
                        Analytics.getInstance();
                        Analytics.event(AnalyticsEventType.LANGUAGE_DROPDOWN_CLICKED).setScreen("Category Home").setUserId(UserManager.getInstance().getUserId()).setCustomerId(UserManager.getInstance().getUserId()).send();
                        new AnalyticsEvent().track(UserManager.getInstance().getUserId());
                        Analytics.getInstance();
                    } else if (state == ViewState.STATE_DEFAULT_EXPANDED) {
                        state = ViewState.STATE_DEFAULT_COLLAPSED;
                        updateUi();
                        hideLanguageSelection();
                    } else {
                        // In the two language-selected states the mode is not changed: the
                        // clear-all icon is hidden while the host shows its language selection.
                        setClearAllButtonVisiblity(false);
                        showLanguageSelection();
                        // Analytics
                        Analytics.getInstance();
                        Analytics.event(AnalyticsEventType.LANGUAGE_DROPDOWN_CLICKED).send();
                        new AnalyticsEvent().track(UserManager.getInstance().getUserId());
                        Analytics.getInstance();
                    }
                }
            });
        }
    };
    /**
     * Receives taps from every genre tab, including the default one, because each tab is given
     * this listener when it is bound.
     */
    private GenreTab.GenreTabListener genreTabListener = new GenreTab.GenreTabListener() {
        @Override
        public final void onGenreTabClicked(PreferenceItem genre) {
            // Analytics
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    Analytics.getInstance();
                    Analytics.event(AnalyticsEventType.GENRE_DROPDOWN_CLICKED).setScreen("Category Home").setUserId(UserManager.getInstance().getUserId()).setCustomerId(UserManager.getInstance().getUserId()).send();
                    new AnalyticsEvent().track(UserManager.getInstance().getUserId());
                    Analytics.getInstance();

                    // Hides clear-all while the genre picker is open; the next updateUi for a
                    // language-selected state shows it again.
                    setClearAllButtonVisiblity(false);
                    if (callback != null)
                        callback.onShowGenreSelection();
                    Logger.debug(LOG_TAG, "notifyToShowGenreSelectionUI()");
                }
            });

            Logger.debug(LOG_TAG, "onClickGenreTab() called with: genre = [" + genre + "]");
        }

        @Override
        public final void onGenreDeleteClicked(PreferenceItem genre) {
            Logger.debug(LOG_TAG, "onClickGenreDeleteIcon() called with: genre = [" + genre + "]");
            // Removing the genre and then resolving the state rebuilds the strip; if the list
            // becomes empty the header drops to the only-language state.
            selectedGenres.remove(genre);
            resolveCurrentState2();
            if (callback != null)
                callback.onGenreRemoved(genre);
        }
    };
    /**
     * Created with the no-argument constructor, so posted runnables go to the looper of the thread
     * that built this view.
     */
    private Handler handler = new Handler();

    public SecondLevelHeader(Context context) {
        this(context, null);
    }

    public SecondLevelHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecondLevelHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    @TargetApi(21)
    public SecondLevelHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView(context, attrs);
    }

    /**
     * Builds the child views once per instance: reads style attributes, inflates the layout, looks
     * up its parts, wires the prompt and clear-all clicks, and ends in the collapsed state.
     */
    private void initView(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.Styleable.IxtaniaProgressBar);

        readStyleAttributes(a);

        // Inflated without a parent and attached below with addView, so the layout root becomes
        // this frame's only child.
        View view = inflate(context, R.layout.second_level_header_layout, null);

        defaultStateWrapper = (LinearLayout) view.findViewById(R.id.default_state_wrapper);
        scrollView = (HorizontalScrollView) view.findViewById(R.id.second_level_header_scroll_view);
        contentHolder = (LinearLayout) view.findViewById(R.id.second_level_header_content_holder);
        defaultStateIcon = (ImageView) defaultStateWrapper.findViewById(R.id.default_state_icon);
        defaultStateText = (TextView) defaultStateWrapper.findViewById(R.id.default_state_text);
        clearAllImage = (ImageView) view.findViewById(R.id.img_clear_all);

        defaultStateIcon.setImageResource(defaultIconRes);
        String s = AppStringManager.getInstance().getString(StringKey.CHOOSE_LANGUAGE_TEXT);
        defaultStateText.setText(s);
        // Tap on the prompt: collapsed opens to expanded and asks the host to show language
        // selection; expanded closes back; any other mode keeps its state and shows language
        // selection with clear-all hidden.
        defaultStateWrapper.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (state == ViewState.STATE_DEFAULT_COLLAPSED) {
                            state = ViewState.STATE_DEFAULT_EXPANDED;
                            updateUi();
                            showLanguageSelection();
                            // Analytics
                            Analytics.getInstance();
                            Analytics.event(AnalyticsEventType.LANGUAGE_DROPDOWN_CLICKED).setScreen("Category Home").setUserId(UserManager.getInstance().getUserId()).setCustomerId(UserManager.getInstance().getUserId()).send();
                            new AnalyticsEvent().track(UserManager.getInstance().getUserId());
                            Analytics.getInstance();
                        } else if (state == ViewState.STATE_DEFAULT_EXPANDED) {
                            state = ViewState.STATE_DEFAULT_COLLAPSED;
                            updateUi();
                            hideLanguageSelection();
                        } else {
                            setClearAllButtonVisiblity(false);
                            showLanguageSelection();
                            // Analytics
                            Analytics.getInstance();
                            Analytics.event(AnalyticsEventType.LANGUAGE_DROPDOWN_CLICKED).send();
                            new AnalyticsEvent().track(UserManager.getInstance().getUserId());
                            Analytics.getInstance();
                        }
                    }
                });

                Logger.debug(LOG_TAG, "onClick: Choose Language >");
            }
        });
        // Clear-all asks for confirmation in a dialog first; only the positive button changes
        // anything.
        clearAllImage.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                AlertDialogHelper alertDialogHelper = new AlertDialogHelper(getContext());
                DialogInterface.OnClickListener btnListener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // Positive collapses the header and tells the host to clear its selection;
                        // negative only closes the dialog; any other button value is ignored.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                collapse();
                                if (callback != null)
                                    callback.onClearAll();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                break;
                        }
                    }
                };
                StringKey okKey = StringKey.OK_UPPER;
                String okString = AppStringManager.getInstance().getString(okKey);
                alertDialogHelper.setPositiveButton(okString, btnListener);
                StringKey cancelKey = StringKey.CANCEL_CAMEL;
                String cancelString = AppStringManager.getInstance().getString(cancelKey);
                alertDialogHelper.setNegativeButton(cancelString, btnListener);
                // The dialog cannot be dismissed by back or by touching outside, so the user has
                // to press one of the two buttons.
                alertDialogHelper.setCancelable(false);
                alertDialogHelper.setCanceledOnTouchOutside(false);
                StringKey titleKey = StringKey.CATEGORY_HOME_ALERT_TEXT;
                View customView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.login_signup_alert_fragment, null);
                FontUtils.setText(customView, R.id.tv_alert_title, AppStringManager.getInstance().getString(titleKey), null);
                alertDialogHelper.setView(customView);
                alertDialogHelper.show();
            }
        });
        addView(view);

        Logger.debug(LOG_TAG, "initSecondLevelHeader()");

        // Starts collapsed; during construction callback is still null, so the
        // hideLanguageSelection call inside does not reach a host.
        collapse();
    }

    /**
     * Reads three resource ids by index from the styled attributes, falling back to the given
     * drawable and string ids when an attribute is missing.
     */
    private void readStyleAttributes(TypedArray a) {
        collapsedIconRes = a.getResourceId(0, R.drawable.right_panel_ic_collapsed_up);
        defaultIconRes = a.getResourceId(1, R.drawable.right_panel_ic_collapsed_down);
        defaultTextRes = a.getResourceId(2, R.string.lbl_choose_language);

        // The TypedArray is recycled here, so callers must not use it after this method returns.
        a.recycle();
    }

    /**
     * Sets the standard left spacing between strip items; it is called after addView because the
     * view only gets layout params from the holder at that point, and views without params are
     * left unchanged.
     */
    private static void applyLeftMargin(View tab) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
        Resources resources = tab.getResources();
        if (params == null) {
            return;
        }
        params.leftMargin = (int) resources.getDimension(R.dimen.slheader_item_left_margin);
        tab.setLayoutParams(params);
    }

    /**
     * Linear scan of the parent's direct children, comparing with equals; it lets the add methods
     * skip views already present, so re-adding never attaches a view twice.
     */
    private boolean containsChild(View child, ViewGroup parent) {
        synchronized (this) {
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View child1 = parent.getChildAt(i);
                if (child.equals(child1)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Maps the selection to a mode: no language gives collapsed; a language with a null or empty
     * genre list gives only-language; a language with at least one genre gives language-and-genre.
     * For example, a language plus two genres selects STATE_LANGUAGE_AND_GENRE_SELECTED.
     */
    private void resolveCurrentState2() {
        ViewState newState;

        if (selectedLanguage == null) {
            // Without a language, any genres are discarded so that stale genres cannot reappear
            // when a language is chosen later.
            selectedGenres = new ArrayList<>();
            newState = ViewState.STATE_DEFAULT_COLLAPSED;
        } else {
            if (selectedGenres == null || selectedGenres.isEmpty()) {
                newState = ViewState.STATE_ONLY_LANGUAGE_SELECTED;
            } else {
                newState = ViewState.STATE_LANGUAGE_AND_GENRE_SELECTED;
            }
        }

        state = newState;

        updateUi();
        Logger.debug(LOG_TAG, "resolveCurrentState() : " + state);
    }

    /**
     * Rebuilds the strip for the current state; it does nothing before initView has found the
     * content holder.
     */
    final void updateUi() {
        if (contentHolder == null) {
            return;
        }

        // All tabs are detached first, so each state's setup re-adds only the views it needs, in
        // order.
        contentHolder.removeAllViews();

        switch (state) {
            case STATE_DEFAULT_COLLAPSED:
                setUiDefaultCollapsed();
                break;
            case STATE_DEFAULT_EXPANDED:
                setUiDefaultExpanded();

                break;
            case STATE_ONLY_LANGUAGE_SELECTED:
                setUiOnlyLanguageSelected2();

                break;
            case STATE_LANGUAGE_AND_GENRE_SELECTED:
                setUiLanguageAndGenreCollapsed2();

                break;
        }
    }

    /**
     * Prompt shown with its collapsed icon, strip and clear-all hidden, and the host told to hide
     * language selection.
     */
    private void setUiDefaultCollapsed() {
        setDefaultHeaderIcon(true);
        String headerText = AppStringManager.getInstance().getString(StringKey.CHOOSE_LANGUAGE_TEXT);
        setDefaultHeaderText(headerText);
        setDefaultLayoutVisiblity(true);
        setScrollViewVisiblity(false);
        setClearAllButtonVisiblity(false);
        hideLanguageSelection();
    }

    /**
     * Same layout as collapsed but with the other icon, and the host is asked to show language
     * selection.
     */
    private void setUiDefaultExpanded() {
        setDefaultHeaderIcon(false);
        String headerText = AppStringManager.getInstance().getString(StringKey.CHOOSE_LANGUAGE_TEXT);
        setDefaultHeaderText(headerText);
        setDefaultLayoutVisiblity(true);
        setScrollViewVisiblity(false);
        setClearAllButtonVisiblity(false);
        showLanguageSelection();
    }

    /**
     * Only the language tab is added to the strip, and addLanguageTabToHolder also adds the
     * default genre tab when genres are shown.
     */
    private void setUiOnlyLanguageSelected2() {
        ensureLanguageTab();
        bindLanguageTab();
        addLanguageTabToHolder();
        setDefaultLayoutVisiblity(false);
        setScrollViewVisiblity(true);
        setClearAllButtonVisiblity(true);

        Logger.debug(LOG_TAG, "setUiOnlyLanguageSelected()");
    }

    /**
     * Order matters: the language tab goes in first at index 0, genre tabs are resized before they
     * are bound, and the add button is appended last so it ends the row.
     */
    private void setUiLanguageAndGenreCollapsed2() {
        Logger.debug(LOG_TAG, "setUiLanguageAndGenreCollapsed()");

        ensureLanguageTab();
        bindLanguageTab();
        addLanguageTabToHolder();

        // With genres hidden, the strip shows only the language tab, even though genres are
        // selected.
        if (showGenres) {
            createGenreTabs2();
            updateGenreTabs();
            addGenreTabsToHolder();
            setupAddGenreButton();
            addAddGenreButtonToHolder();
        }

        setDefaultLayoutVisiblity(false);
        setScrollViewVisiblity(true);
        setClearAllButtonVisiblity(true);
    }

    /**
     * Both notify methods do nothing when no callback is set.
     */
    final void showLanguageSelection() {
        if (callback != null)
            callback.onShowLanguageSelection();
        Logger.debug(LOG_TAG, "notifyToShowLanguageSelectionUI()");
    }

    final void hideLanguageSelection() {
        if (callback != null)
            callback.onHideLanguageSelection();
    }

    /**
     * Appends every genre tab not already in the holder, in list order, after the language tab.
     */
    private void addGenreTabsToHolder() {
        if (contentHolder == null || genreTabs == null) {
            return;
        }

        for (GenreTab genreTab : genreTabs) {
            if (!containsChild(genreTab.view, contentHolder)) {
                contentHolder.addView(genreTab.view);
                applyLeftMargin(genreTab.view);
            }
        }

        Logger.debug(LOG_TAG, "addGenreTabsToTabHolder: Add genre tabs to Holder");
    }

    /**
     * Binds the tabs one to one with the selected genres; it does nothing unless the counts match,
     * which createGenreTabs2 ensures just before.
     */
    private void updateGenreTabs() {
        if (genreTabs == null || selectedGenres == null || genreTabs.size() != selectedGenres.size()) {
            return;
        }

        for (int i = 0; i < genreTabs.size(); i++) {
            GenreTab tab = genreTabs.get(i);
            tab.setGenre(selectedGenres.get(i));
            tab.listener = genreTabListener;
            tab.refresh();
        }

        Logger.debug(LOG_TAG, "updateGenreTabs: Tabs count = " + genreTabs.size());
    }

    /**
     * Resizes genreTabs to match selectedGenres and swaps the default tab in or out; it does not
     * bind genres to existing tabs, which is left to updateGenreTabs.
     */
    private void createGenreTabs2() {
        Logger.debug(LOG_TAG, "createGenreTabs()");

        if (genreTabs == null) {
            genreTabs = new ArrayList<>();
        }

        if (selectedGenres == null) {
            selectedGenres = new ArrayList<>();
        }

        // Both counts are taken before any change so that the branches below compare the new
        // selection with the tabs built earlier.
        final int newlySelectedCount = selectedGenres.size();
        final int prevGenreCount = genreTabs.size();

        // No genres selected: the placeholder tab is shown in place of real genre tabs.
        if (newlySelectedCount == 0) {
            // Show the default genre tab and drop the previous ones
            setupDefaultGenreTab();

            if (!containsChild(defaultGenreTab.view, contentHolder)) {
                contentHolder.addView(defaultGenreTab.view);
                applyLeftMargin(defaultGenreTab.view);
            }

            if (prevGenreCount > 0) {
                for (GenreTab tab : genreTabs) {
                    if (containsChild(tab.view, contentHolder)) {
                        contentHolder.removeView(tab.view);
                    }
                    genreTabs.remove(tab);
                }
            }

            Logger.debug(LOG_TAG, "createGenreTabs: Genere count = 0");
        } else {
            // Match the tab count to the selected genres
            if (defaultGenreTab != null && containsChild(defaultGenreTab.view, contentHolder)) {
                contentHolder.removeView(defaultGenreTab.view);
            }

            // Surplus tabs are taken from the end: with 3 tabs and 1 genre, indices 2 then 1 are
            // removed and tab 0 is kept.
            if (newlySelectedCount < prevGenreCount) {
                // Remove tabs in excess
                List<GenreTab> removedTabs = new ArrayList<>();
                // Counting down means each remove(i) leaves the lower indices still to be visited
                // in place.
                for (int i = prevGenreCount - 1; i >= newlySelectedCount; i--) {
                    removedTabs.add(genreTabs.get(i));
                    genreTabs.remove(i);
                }

                for (GenreTab tab : removedTabs) {
                    if (containsChild(tab.view, contentHolder)) {
                        contentHolder.removeView(tab.view);
                    }
                }

                Logger.debug(LOG_TAG, "createGenreTabs: Remove " + (prevGenreCount - newlySelectedCount) + " genre tabs.");
            } else if(newlySelectedCount > prevGenreCount) {
                // Missing tabs are appended: with 2 tabs and 4 genres, tabs are created for genres
                // at indices 2 and 3. Equal counts change nothing.
                for (int i = prevGenreCount; i < newlySelectedCount; i++) {
                    // Add tab
                    GenreTab tab = new GenreTab(getContext(), selectedGenres.get(i));
                    genreTabs.add(tab);
                }

                Logger.debug(LOG_TAG, "createGenreTabs: Add " + (prevGenreCount - newlySelectedCount) + " tabs");
            }
        }
    }

    /**
     * Gives the language tab the shared listener and the current language; it does nothing until
     * ensureLanguageTab has created the tab.
     */
    private void bindLanguageTab() {
        if (languageTab == null) {
            return;
        }
        languageTab.listener = languageListener;
        languageTab.setLanguage(selectedLanguage);
    }

    /**
     * Puts the language tab first in the strip; if it is already present the method returns before
     * touching the default genre tab.
     */
    private void addLanguageTabToHolder() {
        if (languageTab == null || contentHolder == null) {
            return;
        }

        if (containsChild(languageTab.view, contentHolder)) {
            return;
        }

        if (contentHolder != null) {
            contentHolder.addView(languageTab.view, 0);
        }

        // When genres are shown but none are selected, the default genre tab is moved to the end
        // after the language tab, with its margin applied.
        if (showGenres) {
            if (selectedGenres != null && !selectedGenres.isEmpty()) {
                return;
            }
            setupDefaultGenreTab();

            if (containsChild(defaultGenreTab.view, contentHolder)) {
                contentHolder.removeView(defaultGenreTab.view);
            }
            contentHolder.addView(defaultGenreTab.view);
            applyLeftMargin(defaultGenreTab.view);
        }
    }

    /**
     * Creates the placeholder tab once, then each call re-binds its listener and the default genre
     * from a new DefaultPreferences and marks it as default before refreshing.
     */
    private void setupDefaultGenreTab() {
        if (defaultGenreTab == null) {
            defaultGenreTab = new GenreTab(getContext(), new DefaultPreferences().getDefaultGenre());
        }
        defaultGenreTab.listener = genreTabListener;
        defaultGenreTab.setGenre(new DefaultPreferences().getDefaultGenre());
        defaultGenreTab.isDefault = true;
        defaultGenreTab.refresh();
    }

    /**
     * The add button and its listener are created once and reused on later rebuilds; a tap sends
     * analytics, hides clear-all and asks the host for genre selection.
     */
    private void setupAddGenreButton() {
        if (addGenreButton == null) {
            addGenreButton = new AddGenreButton(getContext());
            addGenreButton.listener = new AddGenreButton.AddGenreListener() {
                @Override
                public final void onAddGenreClicked() {
                    // Analytics
                    Analytics.getInstance();
                    Analytics.event(AnalyticsEventType.GENRE_ADD_CLICKED).setScreen("Category Home").setUserId(UserManager.getInstance().getUserId()).setCustomerId(UserManager.getInstance().getUserId()).send();
                    new AnalyticsEvent().track(UserManager.getInstance().getUserId());
                    Analytics.getInstance();

                    setClearAllButtonVisiblity(false);
                    if (callback != null)
                        callback.onShowGenreSelection();
                    Logger.debug(LOG_TAG, "notifyToShowGenreSelectionUI()");
                }
            };
        }
    }

    /**
     * Appends the add button if it is not already in the holder; it does nothing until
     * setupAddGenreButton has created it.
     */
    private void addAddGenreButtonToHolder() {
        if (contentHolder == null || addGenreButton == null) {
            return;
        }

        if (!containsChild(addGenreButton.view, contentHolder)) {
            contentHolder.addView(addGenreButton.view);
            applyLeftMargin(addGenreButton.view);
        }

        Logger.debug(LOG_TAG, "addAddGenreButtonToTabHolder: Add add genre button to Holder");
    }

    /**
     * The language tab is created once with the language selected at that time; later changes
     * reach it through bindLanguageTab.
     */
    private void ensureLanguageTab() {
        if (languageTab == null) {
            languageTab = new LanguageTab(getContext(), selectedLanguage);
        }
    }

    /**
     * Uses GONE, not INVISIBLE, so a hidden icon takes no space in the header.
     */
    final void setClearAllButtonVisiblity(boolean isVisible) {
        if (clearAllImage != null) {
            clearAllImage.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    /**
     * True shows the collapsed-state icon, false the expanded-state icon.
     */
    private void setDefaultHeaderIcon(boolean isDefault) {
        if (defaultStateIcon != null) {
            if (isDefault) {
                defaultStateIcon.setImageResource(defaultIconRes);
            } else {
                defaultStateIcon.setImageResource(collapsedIconRes);
            }
        }
    }

    private void setDefaultHeaderText(String text) {
        if (defaultStateText != null) {
            defaultStateText.setText(text);
        }
    }

    private void setDefaultLayoutVisiblity(boolean isVisible) {
        if (defaultStateWrapper != null) {
            defaultStateWrapper.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    private void setScrollViewVisiblity(boolean isVisible) {
        if (scrollView != null) {
            scrollView.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    /**
     * Forces the collapsed mode without clearing the stored selection, so a later setSelection or
     * genre removal can bring the tabs back.
     */
    public final void collapse() {
        state = ViewState.STATE_DEFAULT_COLLAPSED;
        updateUi();
    }

    /**
     * Entry point for the host after the selection changes; a null language always collapses the
     * header whatever genres are given.
     */
    public final void setSelection(PreferenceItem language, List<PreferenceItem> genres) {
        selectedLanguage = language;
        selectedGenres = genres;

        resolveCurrentState2();
    }

    public void setCallback(HeaderCallback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the host screen, which owns the language and genre pickers and the stored
     * selection; this view only reports taps.
     */
    public interface HeaderCallback {

        void onShowLanguageSelection();

        void onShowGenreSelection();

        void onHideLanguageSelection();

        void onGenreRemoved(PreferenceItem genre);

        void onClearAll();
    }

    /**
     * Only stores the flag; the strip reflects it on the next updateUi, for example after
     * setSelection.
     */
    public void setGenreShown(boolean show) {
        this.showGenres = show;
    }

    /**
     * The two default states show the prompt and differ only in icon and whether language
     * selection is shown; the other two show the tab strip.
     */
    public enum ViewState {
        STATE_DEFAULT_COLLAPSED, STATE_DEFAULT_EXPANDED, STATE_ONLY_LANGUAGE_SELECTED, STATE_LANGUAGE_AND_GENRE_SELECTED
    }
}
