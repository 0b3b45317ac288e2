/*
 * Maps fixed names to distinct int identifiers, so other code can refer to an identifier by name
 * instead of by its number. Most fields are compile-time constants given their values where they
 * are declared. The rest are blank finals, and the static block at the end assigns them once, when
 * the class is initialized. In declaration order, with each static-block value placed at its
 * field's declaration, the values rise strictly from 2131361811 to 2131362971, so no two fields
 * share a value. The class holds no instance state and has no methods; other code uses it only by
 * reading its static fields.
 */
package app.player.strings;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * default one, but every member is static and an instance would carry nothing. To find which name
 * belongs to a number seen at run time, search for the value here: ascending values follow
 * declaration order, so the match sits where the number falls between its neighbours.
 */
public final class IdRes2 {
    /**
     * This value and the custom-action fields below form an unbroken run from 2131361811 to
     * 2131361843. Adding a field inside this run would need a value that is already taken, so new
     * names belong outside it.
     */
    public static final int accessibility_action_clickable_span = 2131361811;
    public static final int accessibility_custom_action_0 = 2131361812;
    public static final int accessibility_custom_action_1 = 2131361813;
    /**
     * The custom-action values follow the string order of the suffix, not its numeric order. After
     * _1 at 2131361813 comes _10 at 2131361814, and _2 only appears at 2131361824, after _19.
     * Computing 2131361812 plus n therefore gives the wrong field for most n: n = 2 yields
     * 2131361814, which is _10.
     */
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
    /**
     * Suffix 2 holds 2131361824, eleven above suffix 1, because the ten two-digit suffixes from 10
     * to 19 sort between them and take the values in between.
     */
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
    /**
     * This is the top of the accessibility run. The next field, action0, holds 2131361845, so no
     * field in this class holds 2131361844.
     */
    public static final int accessibility_custom_action_9 = 2131361843;
    public static final int action0 = 2131361845;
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
    /**
     * No field holds 2131361857 or 2131361858, so action_image starts a new stretch at 2131361859.
     * Gaps like this one appear throughout; a missing number means only that no name here maps to
     * it.
     */
    public static final int action_image = 2131361859;
    public static final int action_menu_divider = 2131361860;
    public static final int action_menu_presenter = 2131361861;
    public static final int action_mode_bar = 2131361862;
    public static final int action_mode_bar_stub = 2131361863;
    public static final int action_mode_close_button = 2131361864;
    public static final int action_text = 2131361866;
    public static final int actions = 2131361867;
    public static final int activity_chooser_view_content = 2131361868;
    public static final int ad_background_image_view = 2131361871;
    public static final int ad_container = 2131361872;
    public static final int ad_image_view = 2131361873;
    public static final int ad_in_progress_label = 2131361874;
    public static final int ad_label = 2131361875;
    public static final int ad_skip_button = 2131361876;
    public static final int ad_skip_text = 2131361877;
    public static final int add = 2131361878;
    public static final int adjust_height = 2131361880;
    public static final int adjust_width = 2131361881;
    public static final int alertTitle = 2131361882;
    public static final int always = 2131361884;
    /**
     * The widest jump in this part of the class comes here: from always at 2131361884 straight to
     * 2131361926. None of the numbers between them belongs to any field.
     */
    public static final int async = 2131361926;
    public static final int audio = 2131361927;
    public static final int audio_list_view = 2131361928;
    public static final int auto = 2131361929;
    public static final int background_image_view = 2131361932;
    public static final int background_place_holder_image_view = 2131361933;
    /**
     * The first blank final in the class. Its value, 2131361937, is set in the static block. That
     * value slots between background_place_holder_image_view (933) and blocking (938), which keeps
     * the rising order. Because it is not a constant expression, it cannot serve as a switch case
     * label. Java also does not inline it into other classes at compile time, so each read goes
     * through the field, and the first read triggers class initialization.
     */
    public static final int bitrateText;
    public static final int blocking = 2131361938;
    public static final int blurred_background_image_view = 2131361939;
    public static final int bottom = 2131361940;
    /**
     * This field and the two slider fields below are blank finals assigned 2131361946 to
     * 2131361948 in the static block. They are declared together, and their values are consecutive
     * as well.
     */
    public static final int brightnessIcon;
    public static final int brightness_slider;
    public static final int brightness_slider_container;
    /**
     * btn_cancel is assigned 2131361960 and btn_ok 2131361962. No field holds the number between
     * them, so the two values are not adjacent.
     */
    public static final int btn_cancel;
    public static final int btn_ok;
    public static final int button = 2131361964;
    public static final int buttonPanel = 2131361966;
    /**
     * The four numbered button fields take consecutive values, 2131361967 to 2131361970. Unlike
     * the accessibility run, their suffixes have a single digit, so string order and numeric order
     * agree, and button_0 plus k gives button_k for k from 0 to 3.
     */
    public static final int button_0 = 2131361967;
    public static final int button_1 = 2131361968;
    public static final int button_2 = 2131361969;
    public static final int button_3 = 2131361970;
    public static final int button_play_pause_toggle = 2131361971;
    public static final int cancel_action = 2131361972;
    /**
     * The cast_button_type fields run unbroken from 2131361983 to 2131361991. The
     * featurehighlight, notification and seek bar fields continue the run to 2131361996.
     */
    public static final int cast_button_type_closed_caption = 2131361983;
    public static final int cast_button_type_custom = 2131361984;
    public static final int cast_button_type_empty = 2131361985;
    public static final int cast_button_type_forward_30_seconds = 2131361986;
    public static final int cast_button_type_mute_toggle = 2131361987;
    public static final int cast_button_type_play_pause_toggle = 2131361988;
    public static final int cast_button_type_rewind_30_seconds = 2131361989;
    public static final int cast_button_type_skip_next = 2131361990;
    public static final int cast_button_type_skip_previous = 2131361991;
    public static final int cast_featurehighlight_help_text_body_view = 2131361992;
    public static final int cast_featurehighlight_help_text_header_view = 2131361993;
    public static final int cast_featurehighlight_view = 2131361994;
    public static final int cast_notification_id = 2131361995;
    public static final int cast_seek_bar = 2131361996;
    public static final int center = 2131361998;
    /**
     * A blank final assigned 2131362001 in the static block. That value fits between center at
     * 2131361998 and checkbox at 2131362010.
     */
    public static final int certificate;
    public static final int checkbox = 2131362010;
    public static final int checked = 2131362011;
    public static final int chronometer = 2131362015;
    public static final int clSettings = 2131362019;
    public static final int container = 2131362040;
    public static final int container_all = 2131362048;
    public static final int container_current = 2131362049;
    public static final int content = 2131362051;
    public static final int contentPanel = 2131362052;
    public static final int controllers = 2131362056;
    public static final int coordinator = 2131362057;
    public static final int custom = 2131362060;
    public static final int customPanel = 2131362061;
    public static final int dark = 2131362065;
    public static final int decor_content_parent = 2131362073;
    public static final int default_activity_button = 2131362074;
    public static final int design_bottom_sheet = 2131362076;
    public static final int design_menu_item_action_area = 2131362077;
    public static final int design_menu_item_action_area_stub = 2131362078;
    public static final int design_menu_item_text = 2131362079;
    public static final int design_navigation_view = 2131362080;
    public static final int dialog_button = 2131362084;
    public static final int edit_query = 2131362171;
    public static final int end = 2131362176;
    public static final int end_padder = 2131362177;
    public static final int end_text = 2131362178;
    public static final int end_text_container = 2131362179;
    /**
     * The exo-prefixed fields take every value from 2131362187 to 2131362210 without a gap. The
     * expand and expanded fields carry the run on to 2131362213, so nothing can be added here
     * without reusing a value.
     */
    public static final int exo_ad_overlay = 2131362187;
    public static final int exo_artwork = 2131362188;
    public static final int exo_buffering = 2131362189;
    public static final int exo_content_frame = 2131362190;
    public static final int exo_controller = 2131362191;
    public static final int exo_controller_placeholder = 2131362192;
    public static final int exo_duration = 2131362193;
    public static final int exo_error_message = 2131362194;
    public static final int exo_ffwd = 2131362195;
    public static final int exo_next = 2131362196;
    public static final int exo_overlay = 2131362197;
    public static final int exo_pause = 2131362198;
    public static final int exo_play = 2131362199;
    public static final int exo_position = 2131362200;
    public static final int exo_prev = 2131362201;
    public static final int exo_progress = 2131362202;
    public static final int exo_progress_placeholder = 2131362203;
    public static final int exo_repeat_toggle = 2131362204;
    public static final int exo_rew = 2131362205;
    public static final int exo_shuffle = 2131362206;
    public static final int exo_shutter = 2131362207;
    public static final int exo_subtitles = 2131362208;
    public static final int exo_track_selection_view = 2131362209;
    public static final int exo_vr = 2131362210;
    public static final int expand_activities_button = 2131362211;
    public static final int expanded_controller_layout = 2131362212;
    public static final int expanded_menu = 2131362213;
    /**
     * ffwd is assigned 2131362231 in the static block, one below fill at 2131362232. Both are
     * ints, but only fill is a compile-time constant, so only fill can be used as a case label.
     */
    public static final int ffwd;
    public static final int fill = 2131362232;
    public static final int filled = 2131362235;
    public static final int fit = 2131362240;
    public static final int fixed = 2131362242;
    public static final int fixed_height = 2131362243;
    public static final int fixed_width = 2131362244;
    public static final int forever = 2131362252;
    /**
     * Assigned 2131362263 in the static block, between forever (2252) and ghost_view (2265).
     */
    public static final int fullscreen;
    public static final int ghost_view = 2131362265;
    public static final int group_divider = 2131362269;
    public static final int home = 2131362277;
    public static final int hsvImage;
    /**
     * Declared between hsvImage and icon. Its value, 2131362288, falls between theirs (2283 and
     * 2289), even though its name does not sort alphabetically at this spot. Declaration order,
     * not name order, is what the values follow.
     */
    public static final int ixtania_water_mark_logo;
    public static final int icon = 2131362289;
    /**
     * Assigned 2131362290, one above icon's 2131362289. Only icon is inlined at compile time;
     * reads of this field are resolved at run time.
     */
    public static final int iconCenterInfoText;
    public static final int icon_group = 2131362295;
    public static final int icon_only = 2131362296;
    public static final int icon_view = 2131362297;
    public static final int image = 2131362299;
    public static final int info = 2131362314;
    public static final int initial_image;
    public static final int italic = 2131362321;
    public static final int item_touch_helper_previous_elevation = 2131362322;
    public static final int ivCheck;
    public static final int ivThumbImage;
    public static final int labeled = 2131362328;
    public static final int largeLabel = 2131362332;
    /**
     * The layout-prefixed blank finals from here to layoutTopControl get the consecutive values
     * 2131362335 to 2131362343 in the static block. The next two layout fields are ordinary
     * constants at 2131362344 and 2131362345.
     */
    public static final int layoutAllControl;
    public static final int layoutAudioAndSubtitleLandScape;
    public static final int layoutBottomControl;
    public static final int layoutBottomLandscapeControl;
    public static final int layoutCenterControl;
    public static final int layoutCenterInfo;
    public static final int layoutCenterWrapper;
    public static final int layoutSettingsLandScape;
    public static final int layoutTopControl;
    /**
     * This constant continues, at 2131362344, the run that the blank final layoutTopControl ends
     * at 2131362343. A switch could list layoutTopLeftControl as a case but could not list
     * layoutTopControl.
     */
    public static final int layoutTopLeftControl = 2131362344;
    public static final int layoutTopRightControl = 2131362345;
    public static final int left = 2131362346;
    public static final int light = 2131362347;
    public static final int line1 = 2131362349;
    public static final int line3 = 2131362350;
    public static final int listMode = 2131362359;
    public static final int list_item = 2131362360;
    public static final int live_indicator_dot = 2131362361;
    public static final int live_indicator_text = 2131362362;
    public static final int live_indicators = 2131362363;
    public static final int llBitrate = 2131362364;
    /**
     * llResumeRestart and ll_side_sheet are assigned 2131362366 and 2131362367. That is just past
     * llBitrate at 2131362364, with 2131362365 unused.
     */
    public static final int llResumeRestart;
    public static final int ll_side_sheet;
    public static final int loading_indicator = 2131362370;
    public static final int masked = 2131362392;
    public static final int media_actions = 2131362393;
    public static final int media_route_button;
    public static final int mediacontroller_progress;
    public static final int message = 2131362397;
    public static final int mini = 2131362400;
    /**
     * The mr-prefixed fields cover every value from 2131362422 to 2131362473. This is the longest
     * unbroken run in the class, so a new name here would have to take a value outside it.
     */
    public static final int mr_art = 2131362422;
    public static final int mr_cast_checkbox = 2131362423;
    public static final int mr_cast_close_button = 2131362424;
    public static final int mr_cast_divider = 2131362425;
    public static final int mr_cast_group_icon = 2131362426;
    public static final int mr_cast_group_name = 2131362427;
    public static final int mr_cast_group_progress_bar = 2131362428;
    public static final int mr_cast_header_name = 2131362429;
    public static final int mr_cast_list = 2131362430;
    public static final int mr_cast_meta_art = 2131362431;
    public static final int mr_cast_meta_background = 2131362432;
    public static final int mr_cast_meta_black_scrim = 2131362433;
    public static final int mr_cast_meta_subtitle = 2131362434;
    public static final int mr_cast_meta_title = 2131362435;
    public static final int mr_cast_mute_button = 2131362436;
    public static final int mr_cast_route_icon = 2131362437;
    public static final int mr_cast_route_name = 2131362438;
    public static final int mr_cast_route_progress_bar = 2131362439;
    public static final int mr_cast_stop_button = 2131362440;
    public static final int mr_cast_volume_layout = 2131362441;
    public static final int mr_cast_volume_slider = 2131362442;
    public static final int mr_chooser_list = 2131362443;
    public static final int mr_chooser_route_desc = 2131362444;
    public static final int mr_chooser_route_icon = 2131362445;
    public static final int mr_chooser_route_name = 2131362446;
    public static final int mr_chooser_title = 2131362447;
    public static final int mr_close = 2131362448;
    public static final int mr_control_divider = 2131362449;
    public static final int mr_control_playback_ctrl = 2131362450;
    public static final int mr_control_subtitle = 2131362451;
    public static final int mr_control_title = 2131362452;
    public static final int mr_control_title_container = 2131362453;
    public static final int mr_custom_control = 2131362454;
    public static final int mr_default_control = 2131362455;
    public static final int mr_dialog_area = 2131362456;
    public static final int mr_expandable_area = 2131362457;
    public static final int mr_group_expand_collapse = 2131362458;
    public static final int mr_group_volume_route_name = 2131362459;
    public static final int mr_media_main_control = 2131362460;
    public static final int mr_name = 2131362461;
    public static final int mr_picker_close_button = 2131362462;
    public static final int mr_picker_header_name = 2131362463;
    public static final int mr_picker_list = 2131362464;
    public static final int mr_picker_route_icon = 2131362465;
    public static final int mr_picker_route_name = 2131362466;
    public static final int mr_picker_route_progress_bar = 2131362467;
    public static final int mr_playback_control = 2131362468;
    public static final int mr_title_bar = 2131362469;
    public static final int mr_volume_control = 2131362470;
    public static final int mr_volume_group_list = 2131362471;
    public static final int mr_volume_item_icon = 2131362472;
    public static final int mr_volume_slider = 2131362473;
    public static final int mtrl_child_content_container = 2131362483;
    public static final int mtrl_internal_children_alpha_tag = 2131362484;
    public static final int multiply = 2131362494;
    public static final int navigation_header_container = 2131362497;
    public static final int never = 2131362499;
    /**
     * next, pause and prev are blank finals scattered through the list. They get 2131362501,
     * 2131362549 and 2131362584 in the static block, each fitting between its declared neighbours.
     */
    public static final int next;
    public static final int none = 2131362511;
    public static final int normal = 2131362512;
    public static final int notification_background = 2131362519;
    public static final int notification_main_column = 2131362521;
    public static final int notification_main_column_container = 2131362522;
    public static final int off = 2131362523;
    public static final int on = 2131362524;
    public static final int outline = 2131362539;
    public static final int parallax = 2131362542;
    public static final int parentPanel = 2131362545;
    public static final int parent_matrix = 2131362546;
    public static final int pause;
    public static final int pin = 2131362552;
    public static final int prev;
    public static final int progressBar = 2131362586;
    public static final int progressBarLoading;
    public static final int progress_circular = 2131362592;
    public static final int progress_horizontal = 2131362593;
    public static final int radio = 2131362602;
    /**
     * The replay, resume and rew fields are assigned 2131362639 to 2131362644, with 2131362641
     * unused. right then continues at 2131362645 as an ordinary constant.
     */
    public static final int replay;
    public static final int replayText;
    public static final int resume;
    public static final int resumeText;
    public static final int rew;
    public static final int right = 2131362645;
    public static final int right_icon = 2131362646;
    public static final int right_side = 2131362647;
    public static final int rlThumbImageContainer;
    public static final int rlVideoControls;
    public static final int rv_similar_videos;
    public static final int save_image_matrix = 2131362657;
    public static final int save_non_transition_alpha = 2131362658;
    public static final int save_scale_type = 2131362659;
    public static final int screen = 2131362661;
    public static final int scrollIndicatorDown = 2131362663;
    public static final int scrollIndicatorUp = 2131362664;
    public static final int scrollView = 2131362665;
    public static final int scrollable = 2131362666;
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
    public static final int seek_bar = 2131362693;
    public static final int seek_bar_indicators = 2131362694;
    public static final int select_dialog_listview = 2131362695;
    public static final int selected = 2131362696;
    /**
     * The nine setting-prefixed blank finals get consecutive values from 2131362697 to 2131362705.
     * settingsLay follows at 2131362706, so all ten form one unbroken run, set entirely in the
     * static block.
     */
    public static final int setting_black_bg_white_txt;
    public static final int setting_black_bg_yellow_txt;
    public static final int setting_grey_bg_white_txt;
    public static final int setting_size_extra_large;
    public static final int setting_size_large;
    public static final int setting_size_med;
    public static final int setting_size_small;
    public static final int setting_size_very_extra_large;
    public static final int setting_white_bg_black_txt;
    public static final int settingsLay;
    public static final int shortcut = 2131362710;
    /**
     * skipButton is assigned 2131362740 and skipIntroButton 2131362742. No field holds 2131362741.
     */
    public static final int skipButton;
    public static final int skipIntroButton;
    public static final int smallLabel = 2131362745;
    public static final int snackbar_action = 2131362746;
    public static final int snackbar_text = 2131362747;
    public static final int spacer = 2131362750;
    public static final int spherical_view = 2131362751;
    public static final int split_action_bar = 2131362758;
    public static final int src_atop = 2131362761;
    public static final int src_in = 2131362762;
    public static final int src_over = 2131362763;
    public static final int standard = 2131362764;
    public static final int start = 2131362765;
    public static final int start_text = 2131362766;
    public static final int start_text_container = 2131362767;
    public static final int status_bar_latest_event_content = 2131362768;
    public static final int status_text = 2131362769;
    public static final int stretch = 2131362770;
    public static final int sub_info;
    public static final int submenuarrow = 2131362777;
    public static final int submit_area = 2131362778;
    public static final int subtitle_setting;
    public static final int subtitle_setting_card = 2131362806;
    public static final int subtitle_view = 2131362807;
    public static final int subtitles;
    public static final int surface_view = 2131362809;
    public static final int tabMode = 2131362817;
    public static final int tab_host = 2131362818;
    /**
     * The tag-prefixed fields run unbroken from 2131362821 to 2131362828. They are compile-time
     * constants, so other code can use them as case labels or in annotations, unlike the blank
     * finals.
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
    public static final int textTitle = 2131362846;
    public static final int text_list_view = 2131362851;
    public static final int textinput_counter = 2131362855;
    public static final int textinput_error = 2131362856;
    public static final int textinput_helper_text = 2131362857;
    public static final int texture_view = 2131362858;
    /**
     * Assigned 2131362863, one below title at 2131362864.
     */
    public static final int time;
    public static final int title = 2131362864;
    public static final int titleDividerNoCustom = 2131362867;
    public static final int title_template = 2131362874;
    public static final int title_view = 2131362875;
    public static final int toolbar = 2131362877;
    public static final int tooltip = 2131362879;
    public static final int tooltip_container = 2131362880;
    public static final int top = 2131362881;
    public static final int topPanel = 2131362882;
    public static final int touch_outside = 2131362883;
    public static final int transition_current_scene = 2131362887;
    public static final int transition_layout_save = 2131362888;
    public static final int transition_position = 2131362889;
    public static final int transition_scene_layoutid_cache = 2131362890;
    public static final int transition_transform = 2131362891;
    /**
     * The tv-prefixed blank finals run from 2131362893 to 2131362918 with gaps, for example from
     * 2131362894 straight to 2131362898. All of them are set in the static block, none where they
     * are declared.
     */
    public static final int tvAddToWatchlist;
    public static final int tvBackIcon;
    public static final int tvCenterErrorText;
    public static final int tvCenterInfoText;
    public static final int tvDragBelowIcon;
    public static final int tvLockUnlock;
    public static final int tvSettings;
    public static final int tvShare;
    public static final int tvSimilarVideo;
    public static final int tvSubtitle;
    public static final int tvTime;
    public static final int tvVideoTitle;
    public static final int unchecked = 2131362934;
    public static final int uniform = 2131362935;
    public static final int unlabeled = 2131362937;
    public static final int up = 2131362938;
    /**
     * This field and the three video fields below it are assigned 2131362944 and 2131362946 to
     * 2131362948. No field holds 2131362945.
     */
    public static final int videoSurfaceContainer;
    public static final int video_frame;
    public static final int video_quality_lay;
    public static final int video_quality_setting;
    public static final int view_offset_helper = 2131362952;
    public static final int visible = 2131362953;
    public static final int volIcon;
    public static final int volume_item_container = 2131362955;
    public static final int volume_slider;
    public static final int volume_slider_container;
    public static final int when_playing = 2131362965;
    public static final int wide = 2131362966;
    public static final int wrap_content = 2131362969;
    /**
     * The largest value in the class. A new constant added after this field would keep the rising
     * order with any value above 2131362971.
     */
    public static final int zoom = 2131362971;


    static {
        // Runs once, when the class is initialized, and gives each blank final declared above its
        // only value. Java's definite-assignment rules require each of these fields to be assigned
        // exactly once here. Leaving one out, or assigning one twice, stops compilation. No
        // assignment reads another field, so reordering the lines does not change any result.
        bitrateText = 2131361937;
        brightnessIcon = 2131361946;
        brightness_slider = 2131361947;
        brightness_slider_container = 2131361948;
        btn_cancel = 2131361960;
        btn_ok = 2131361962;
        certificate = 2131362001;
        ffwd = 2131362231;
        fullscreen = 2131362263;
        hsvImage = 2131362283;
        // This assignment comes before the one for iconCenterInfoText, matching the order in which
        // the two fields are declared. Their values, 2131362288 and 2131362290, straddle icon's
        // 2131362289.
        ixtania_water_mark_logo = 2131362288;
        iconCenterInfoText = 2131362290;
        initial_image = 2131362316;
        ivCheck = 2131362326;
        ivThumbImage = 2131362327;
        layoutAllControl = 2131362335;
        layoutAudioAndSubtitleLandScape = 2131362336;
        layoutBottomControl = 2131362337;
        layoutBottomLandscapeControl = 2131362338;
        layoutCenterControl = 2131362339;
        layoutCenterInfo = 2131362340;
        layoutCenterWrapper = 2131362341;
        layoutSettingsLandScape = 2131362342;
        layoutTopControl = 2131362343;
        llResumeRestart = 2131362366;
        ll_side_sheet = 2131362367;
        media_route_button = 2131362394;
        mediacontroller_progress = 2131362396;
        // These three assignments give next, pause and prev their values, 2131362501, 2131362549
        // and 2131362584. Each is larger than the value of the field declared just before it and
        // smaller than the one after, which keeps the rising order.
        next = 2131362501;
        pause = 2131362549;
        prev = 2131362584;
        progressBarLoading = 2131362589;
        replay = 2131362639;
        replayText = 2131362640;
        resume = 2131362642;
        resumeText = 2131362643;
        rew = 2131362644;
        rlThumbImageContainer = 2131362649;
        rlVideoControls = 2131362650;
        rv_similar_videos = 2131362656;
        // These lines fill the unbroken setting run from 2131362697 to 2131362706. Changing one of
        // them to a value already used elsewhere would make two names share an identifier.
        setting_black_bg_white_txt = 2131362697;
        setting_black_bg_yellow_txt = 2131362698;
        setting_grey_bg_white_txt = 2131362699;
        setting_size_extra_large = 2131362700;
        setting_size_large = 2131362701;
        setting_size_med = 2131362702;
        setting_size_small = 2131362703;
        setting_size_very_extra_large = 2131362704;
        setting_white_bg_black_txt = 2131362705;
        settingsLay = 2131362706;
        skipButton = 2131362740;
        skipIntroButton = 2131362742;
        sub_info = 2131362776;
        subtitle_setting = 2131362805;
        subtitles = 2131362808;
        time = 2131362863;
        // The tv assignments rise from 2131362893 to 2131362918 in declaration order. The gaps
        // between them, such as 2131362895 to 2131362897, belong to no field.
        tvAddToWatchlist = 2131362893;
        tvBackIcon = 2131362894;
        tvCenterErrorText = 2131362898;
        tvCenterInfoText = 2131362899;
        tvDragBelowIcon = 2131362900;
        tvLockUnlock = 2131362901;
        tvSettings = 2131362907;
        tvShare = 2131362908;
        tvSimilarVideo = 2131362915;
        tvSubtitle = 2131362916;
        tvTime = 2131362917;
        tvVideoTitle = 2131362918;
        videoSurfaceContainer = 2131362944;
        video_frame = 2131362946;
        video_quality_lay = 2131362947;
        video_quality_setting = 2131362948;
        volIcon = 2131362954;
        volume_slider = 2131362956;
        // The last assignment, 2131362957, is one above volume_slider's 2131362956. After this
        // block finishes, every blank final in the class holds its value.
        volume_slider_container = 2131362957;
    }
}
