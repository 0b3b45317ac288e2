/*
 * Declares a flat table of named int constants with no behaviour or state. Each value is distinct,
 * and the values rise strictly in declaration order, which follows the alphabetical order of the
 * names.
 */
package app.core;

/**
 * Holds only static constants and is final, so it acts purely as a namespace; nothing here creates
 * or uses an instance.
 */
public final class SdkViewIds {
    /**
     * Each field is a compile-time constant, so javac copies the literal into every class that
     * reads it. A value changed here reaches an already compiled caller only after that caller is
     * recompiled too.
     */
    public static final int accessibility_action_clickable_span = 2131361811;
    public static final int accessibility_custom_action_0 = 2131361812;
    /**
     * Numbered names sort as text, not as numbers, and the values follow that text order. After _1
     * (2131361813) comes _10 (2131361814), so _2 lands at 2131361824, twelve above _0.
     */
    public static final int accessibility_custom_action_1 = 2131361813;
    public static final int accessibility_custom_action_10 = 2131361814;
    public static final int accessibility_custom_action_11 = 2131361815;
    public static final int accessibility_custom_action_12 = 2131361816;
    public static final int accessibility_custom_action_13 = 2131361817;
    public static final int accessibility_custom_action_14 = 2131361818;
    public static final int accessibility_custom_action_15 = 2131361819;
    public static final int accessibility_custom_action_16 = 2131361820;
    public static final int accessibility_custom_action_17 = 2131361821;
    public static final int accessibility_custom_action_18 = 2131361822;
    public static final int accessibility_custom_action_19 = 2131361823;
    public static final int accessibility_custom_action_2 = 2131361824;
    public static final int accessibility_custom_action_20 = 2131361825;
    public static final int accessibility_custom_action_21 = 2131361826;
    public static final int accessibility_custom_action_22 = 2131361827;
    public static final int accessibility_custom_action_23 = 2131361828;
    public static final int accessibility_custom_action_24 = 2131361829;
    public static final int accessibility_custom_action_25 = 2131361830;
    public static final int accessibility_custom_action_26 = 2131361831;
    public static final int accessibility_custom_action_27 = 2131361832;
    public static final int accessibility_custom_action_28 = 2131361833;
    public static final int accessibility_custom_action_29 = 2131361834;
    public static final int accessibility_custom_action_3 = 2131361835;
    public static final int accessibility_custom_action_30 = 2131361836;
    public static final int accessibility_custom_action_31 = 2131361837;
    public static final int accessibility_custom_action_4 = 2131361838;
    public static final int accessibility_custom_action_5 = 2131361839;
    public static final int accessibility_custom_action_6 = 2131361840;
    public static final int accessibility_custom_action_7 = 2131361841;
    public static final int accessibility_custom_action_8 = 2131361842;
    public static final int accessibility_custom_action_9 = 2131361843;
    /**
     * Values are not contiguous: accessibility_custom_action_9 ends at 2131361843 and this one
     * starts at 2131361847. One constant cannot be derived from its neighbour by adding one.
     */
    public static final int action_bar = 2131361847;
    public static final int action_bar_activity_content = 2131361848;
    public static final int action_bar_container = 2131361849;
    public static final int action_bar_root = 2131361850;
    public static final int action_bar_spinner = 2131361851;
    public static final int action_bar_subtitle = 2131361852;
    public static final int action_bar_title = 2131361853;
    public static final int action_container = 2131361854;
    public static final int action_context_bar = 2131361855;
    public static final int action_divider = 2131361856;
    public static final int action_image = 2131361859;
    public static final int action_menu_divider = 2131361860;
    public static final int action_menu_presenter = 2131361861;
    public static final int action_mode_bar = 2131361862;
    public static final int action_mode_bar_stub = 2131361863;
    public static final int action_mode_close_button = 2131361864;
    public static final int action_text = 2131361866;
    public static final int actions = 2131361867;
    public static final int activity_chooser_view_content = 2131361868;
    public static final int add = 2131361878;
    public static final int alertTitle = 2131361882;
    public static final int async = 2131361926;
    public static final int blocking = 2131361938;
    public static final int buttonPanel = 2131361966;
    public static final int checkbox = 2131362010;
    public static final int checked = 2131362011;
    public static final int chronometer = 2131362015;
    /**
     * As constant expressions these can serve as switch case labels. Two constants sharing a value
     * would then collide as labels, which the current distinct values avoid.
     */
    public static final int content = 2131362051;
    public static final int contentPanel = 2131362052;
    public static final int custom = 2131362060;
    public static final int customPanel = 2131362061;
    public static final int decor_content_parent = 2131362073;
    public static final int default_activity_button = 2131362074;
    public static final int dialog_button = 2131362084;
    public static final int edit_query = 2131362171;
    public static final int expand_activities_button = 2131362211;
    public static final int expanded_menu = 2131362213;
    public static final int forever = 2131362252;
    public static final int group_divider = 2131362269;
    public static final int home = 2131362277;
    public static final int icon = 2131362289;
    public static final int icon_group = 2131362295;
    public static final int image = 2131362299;
    public static final int info = 2131362314;
    public static final int italic = 2131362321;
    public static final int line1 = 2131362349;
    public static final int line3 = 2131362350;
    public static final int listMode = 2131362359;
    public static final int list_item = 2131362360;
    public static final int message = 2131362397;
    public static final int moeRichLandingWebView = 2131362405;
    public static final int multiply = 2131362494;
    public static final int none = 2131362511;
    public static final int normal = 2131362512;
    public static final int notification_background = 2131362519;
    public static final int notification_main_column = 2131362521;
    public static final int notification_main_column_container = 2131362522;
    public static final int off = 2131362523;
    public static final int on = 2131362524;
    public static final int parentPanel = 2131362545;
    public static final int progress_circular = 2131362592;
    public static final int progress_horizontal = 2131362593;
    public static final int radio = 2131362602;
    public static final int right_icon = 2131362646;
    public static final int right_side = 2131362647;
    public static final int screen = 2131362661;
    public static final int scrollIndicatorDown = 2131362663;
    public static final int scrollIndicatorUp = 2131362664;
    public static final int scrollView = 2131362665;
    public static final int search_badge = 2131362676;
    public static final int search_bar = 2131362677;
    public static final int search_button = 2131362678;
    public static final int search_close_btn = 2131362679;
    public static final int search_edit_frame = 2131362681;
    public static final int search_go_btn = 2131362682;
    public static final int search_mag_icon = 2131362683;
    public static final int search_plate = 2131362684;
    public static final int search_src_text = 2131362685;
    public static final int search_voice_btn = 2131362686;
    public static final int select_dialog_listview = 2131362695;
    public static final int shortcut = 2131362710;
    public static final int spacer = 2131362750;
    public static final int split_action_bar = 2131362758;
    public static final int src_atop = 2131362761;
    public static final int src_in = 2131362762;
    public static final int src_over = 2131362763;
    public static final int submenuarrow = 2131362777;
    public static final int submit_area = 2131362778;
    public static final int tabMode = 2131362817;
    /**
     * From here to tag_unhandled_key_listeners, eight names take the consecutive values 2131362821
     * through 2131362828, one of the few unbroken runs in the table.
     */
    public static final int tag_accessibility_actions = 2131362821;
    public static final int tag_accessibility_clickable_spans = 2131362822;
    public static final int tag_accessibility_heading = 2131362823;
    public static final int tag_accessibility_pane_title = 2131362824;
    public static final int tag_screen_reader_focusable = 2131362825;
    public static final int tag_transition_group = 2131362826;
    public static final int tag_unhandled_key_event_manager = 2131362827;
    public static final int tag_unhandled_key_listeners = 2131362828;
    public static final int text = 2131362838;
    public static final int text2 = 2131362839;
    public static final int textSpacerNoButtons = 2131362843;
    public static final int textSpacerNoTitle = 2131362844;
    public static final int time = 2131362863;
    public static final int title = 2131362864;
    public static final int titleDividerNoCustom = 2131362867;
    public static final int title_template = 2131362874;
    public static final int topPanel = 2131362882;
    public static final int unchecked = 2131362934;
    public static final int uniform = 2131362935;
    public static final int up = 2131362938;
    /**
     * The largest value in the table, 2131362969, stays below Integer.MAX_VALUE (2147483647), so
     * every constant fits in a signed int.
     */
    public static final int wrap_content = 2131362969;
}
