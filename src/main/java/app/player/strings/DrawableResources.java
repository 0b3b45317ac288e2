/*
 * Declares a fixed table of named int constants and nothing else: there are no methods and no
 * mutable state, and no code runs beyond giving each field its literal value. Every field is
 * public static final with a constant initializer, so the Java compiler copies each value into any
 * class that reads it, and a changed number only reaches callers once they are recompiled. Values
 * rise strictly from the first field to the last, in the same order as the names. They are not
 * contiguous: runs of consecutive numbers are broken by skipped values between some neighbours,
 * and nothing here maps a value back to its name.
 */
package app.player.strings;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one; an instance can be created but holds no instance state, and every member
 * is reached through the class name. Each value lies between 2131230727 and 2131231365, below
 * Integer.MAX_VALUE (2147483647), so every literal fits an int without wrapping to a negative
 * number. All values shown are distinct; a new field should keep that, because two names sharing
 * one number cannot be told apart by any code that compares these ints.
 */
public final class DrawableResources {
    /**
     * The first run, from abc_ab_share_pack_mtrl_alpha to abc_vector_test, has no gaps: each field
     * is exactly one above the one before. Its 86 names therefore span 2131230727 to 2131230812,
     * since 2131230812 - 2131230727 + 1 = 86. Inserting a field into this run by value would mean
     * renumbering everything after it, and because the values are inlined into callers, every
     * class that reads a renumbered field must be recompiled too.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    /**
     * abc_btn_check_to_on_mtrl_000 and abc_btn_check_to_on_mtrl_015 hold neighbouring values,
     * 2131230732 and 2131230733, even though their name suffixes differ by 15. The digits in a
     * name do not feed into its value, so one value cannot be computed from another name's suffix.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    /**
     * The same holds here: the suffixes 00001 and 00012 differ by 11, but the values 2131230740
     * and 2131230741 differ by one. Only the position in the list sets the number.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_star_black_16dp = 2131230760;
    public static final int abc_ic_star_black_36dp = 2131230761;
    public static final int abc_ic_star_black_48dp = 2131230762;
    public static final int abc_ic_star_half_black_16dp = 2131230763;
    public static final int abc_ic_star_half_black_36dp = 2131230764;
    public static final int abc_ic_star_half_black_48dp = 2131230765;
    public static final int abc_ic_voice_search_api_material = 2131230766;
    public static final int abc_item_background_holo_dark = 2131230767;
    public static final int abc_item_background_holo_light = 2131230768;
    public static final int abc_list_divider_material = 2131230769;
    public static final int abc_list_divider_mtrl_alpha = 2131230770;
    public static final int abc_list_focused_holo = 2131230771;
    public static final int abc_list_longpressed_holo = 2131230772;
    public static final int abc_list_pressed_holo_dark = 2131230773;
    public static final int abc_list_pressed_holo_light = 2131230774;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
    public static final int abc_list_selector_background_transition_holo_light = 2131230776;
    public static final int abc_list_selector_disabled_holo_dark = 2131230777;
    public static final int abc_list_selector_disabled_holo_light = 2131230778;
    public static final int abc_list_selector_holo_dark = 2131230779;
    public static final int abc_list_selector_holo_light = 2131230780;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    public static final int abc_popup_background_mtrl_mult = 2131230782;
    public static final int abc_ratingbar_indicator_material = 2131230783;
    public static final int abc_ratingbar_material = 2131230784;
    public static final int abc_ratingbar_small_material = 2131230785;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    /**
     * The suffixes 000 and 005 on these two scrubber names map to the neighbouring values
     * 2131230787 and 2131230788. Their digits are part of the names only.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
    public static final int abc_seekbar_thumb_material = 2131230791;
    public static final int abc_seekbar_tick_mark_material = 2131230792;
    public static final int abc_seekbar_track_material = 2131230793;
    public static final int abc_spinner_mtrl_am_alpha = 2131230794;
    public static final int abc_spinner_textfield_background_material = 2131230795;
    public static final int abc_switch_thumb_material = 2131230796;
    public static final int abc_switch_track_mtrl_alpha = 2131230797;
    public static final int abc_tab_indicator_material = 2131230798;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
    public static final int abc_text_cursor_material = 2131230800;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_material = 2131230811;
    public static final int abc_vector_test = 2131230812;
    /**
     * avd_hide_password starts at 2131230828, sixteen above abc_vector_test (2131230812). No field
     * in this class holds any of the fifteen numbers 2131230813 to 2131230827. Code that walks
     * these values one step at a time would hit numbers with no name here.
     */
    public static final int avd_hide_password = 2131230828;
    public static final int avd_show_password = 2131230829;
    public static final int background_bottom_translucent = 2131230830;
    public static final int background_bottom_translucent_reverse = 2131230831;
    public static final int blue_black_border = 2131230832;
    /**
     * blue_grey_border is 2131230834, two above blue_black_border (2131230832). The number
     * 2131230833 between them belongs to no field, so neighbouring names do not always mean
     * neighbouring values.
     */
    public static final int blue_grey_border = 2131230834;
    public static final int border_bottom = 2131230835;
    public static final int border_grey = 2131230836;
    /**
     * The eight btn_ fields, from btn_checkbox_checked_mtrl to btn_radio_on_to_off_mtrl_animation,
     * run without a gap from 2131230837 to 2131230844. button_round_blue follows at 2131230846,
     * leaving 2131230845 unassigned.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230837;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230838;
    public static final int btn_checkbox_unchecked_mtrl = 2131230839;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230840;
    public static final int btn_radio_off_mtrl = 2131230841;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230842;
    public static final int btn_radio_on_mtrl = 2131230843;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230844;
    public static final int button_round_blue = 2131230846;
    /**
     * After 2131230847 to 2131230850 are skipped, the cast_ group runs without a break from
     * cast_abc_scrubber_control_off_mtrl_alpha at 2131230851 to cast_tooltip_background at
     * 2131230906. That is 56 fields, since 2131230906 - 2131230851 + 1 = 56. Its first four names
     * repeat four abc_ names, but the values are unrelated: abc_scrubber_control_off_mtrl_alpha is
     * 2131230786, while its cast_ counterpart here is 2131230851.
     */
    public static final int cast_abc_scrubber_control_off_mtrl_alpha = 2131230851;
    public static final int cast_abc_scrubber_control_to_pressed_mtrl_000 = 2131230852;
    public static final int cast_abc_scrubber_control_to_pressed_mtrl_005 = 2131230853;
    public static final int cast_abc_scrubber_primary_mtrl_alpha = 2131230854;
    public static final int cast_album_art_placeholder = 2131230855;
    public static final int cast_album_art_placeholder_large = 2131230856;
    public static final int cast_expanded_controller_actionbar_bg_gradient_light = 2131230857;
    public static final int cast_expanded_controller_bg_gradient_light = 2131230858;
    public static final int cast_expanded_controller_live_indicator_drawable = 2131230859;
    public static final int cast_expanded_controller_seekbar_thumb = 2131230860;
    public static final int cast_expanded_controller_seekbar_track = 2131230861;
    /**
     * The expanded_controller and mini_controller icon sets do not line up one to one. The mini
     * set has pause_large, play_large and stop_large, and names its previous-track entry skip_prev
     * rather than skip_previous. An offset that matches one pair, such as the play entries at
     * 2131230866 and 2131230876 (a difference of 10), does not hold for the later pairs.
     */
    public static final int cast_ic_expanded_controller_closed_caption = 2131230862;
    public static final int cast_ic_expanded_controller_forward30 = 2131230863;
    public static final int cast_ic_expanded_controller_mute = 2131230864;
    public static final int cast_ic_expanded_controller_pause = 2131230865;
    public static final int cast_ic_expanded_controller_play = 2131230866;
    public static final int cast_ic_expanded_controller_rewind30 = 2131230867;
    public static final int cast_ic_expanded_controller_skip_next = 2131230868;
    public static final int cast_ic_expanded_controller_skip_previous = 2131230869;
    public static final int cast_ic_expanded_controller_stop = 2131230870;
    public static final int cast_ic_mini_controller_closed_caption = 2131230871;
    public static final int cast_ic_mini_controller_forward30 = 2131230872;
    public static final int cast_ic_mini_controller_mute = 2131230873;
    public static final int cast_ic_mini_controller_pause = 2131230874;
    public static final int cast_ic_mini_controller_pause_large = 2131230875;
    public static final int cast_ic_mini_controller_play = 2131230876;
    public static final int cast_ic_mini_controller_play_large = 2131230877;
    public static final int cast_ic_mini_controller_rewind30 = 2131230878;
    public static final int cast_ic_mini_controller_skip_next = 2131230879;
    public static final int cast_ic_mini_controller_skip_prev = 2131230880;
    public static final int cast_ic_mini_controller_stop = 2131230881;
    public static final int cast_ic_mini_controller_stop_large = 2131230882;
    /**
     * cast_ic_notification_0, _1 and _2 take 2131230883, 2131230884 and 2131230885. Here the digit
     * happens to equal the distance from cast_ic_notification_0, but only for these three, because
     * cast_ic_notification_connecting comes straight after at 2131230886.
     */
    public static final int cast_ic_notification_0 = 2131230883;
    public static final int cast_ic_notification_1 = 2131230884;
    public static final int cast_ic_notification_2 = 2131230885;
    public static final int cast_ic_notification_connecting = 2131230886;
    public static final int cast_ic_notification_disconnect = 2131230887;
    public static final int cast_ic_notification_forward = 2131230888;
    public static final int cast_ic_notification_forward10 = 2131230889;
    public static final int cast_ic_notification_forward30 = 2131230890;
    public static final int cast_ic_notification_on = 2131230891;
    public static final int cast_ic_notification_pause = 2131230892;
    public static final int cast_ic_notification_play = 2131230893;
    public static final int cast_ic_notification_rewind = 2131230894;
    public static final int cast_ic_notification_rewind10 = 2131230895;
    public static final int cast_ic_notification_rewind30 = 2131230896;
    public static final int cast_ic_notification_skip_next = 2131230897;
    public static final int cast_ic_notification_skip_prev = 2131230898;
    public static final int cast_ic_notification_small_icon = 2131230899;
    public static final int cast_ic_notification_stop_live_stream = 2131230900;
    public static final int cast_ic_stop_circle_filled_grey600 = 2131230901;
    public static final int cast_ic_stop_circle_filled_white = 2131230902;
    public static final int cast_mini_controller_gradient_light = 2131230903;
    public static final int cast_mini_controller_progress_drawable = 2131230904;
    public static final int cast_skip_ad_label_border = 2131230905;
    public static final int cast_tooltip_background = 2131230906;
    /**
     * circle_background and circle_background_dark are consecutive, at 2131230907 and 2131230908.
     * They end a stretch that began at 2131230851 with no skipped value.
     */
    public static final int circle_background = 2131230907;
    public static final int circle_background_dark = 2131230908;
    /**
     * common_full_open_on_phone jumps from 2131230908 to 2131230939. The thirty numbers 2131230909
     * to 2131230938 belong to no field in this class.
     */
    public static final int common_full_open_on_phone = 2131230939;
    /**
     * The common_google_signin_btn_ fields form an icon set and a text set of nine entries each,
     * with identical suffixes in the same order. Each text entry is its icon entry plus 9. For
     * example, icon_dark 2131230940 becomes text_dark 2131230949, icon_disabled 2131230944 becomes
     * text_disabled 2131230953, and icon_light_normal_background 2131230948 becomes
     * text_light_normal_background 2131230957. Adding a suffix to only one set would break this
     * offset.
     */
    public static final int common_google_signin_btn_icon_dark = 2131230940;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230941;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230942;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230943;
    public static final int common_google_signin_btn_icon_disabled = 2131230944;
    public static final int common_google_signin_btn_icon_light = 2131230945;
    public static final int common_google_signin_btn_icon_light_focused = 2131230946;
    public static final int common_google_signin_btn_icon_light_normal = 2131230947;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230948;
    public static final int common_google_signin_btn_text_dark = 2131230949;
    public static final int common_google_signin_btn_text_dark_focused = 2131230950;
    public static final int common_google_signin_btn_text_dark_normal = 2131230951;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230952;
    public static final int common_google_signin_btn_text_disabled = 2131230953;
    public static final int common_google_signin_btn_text_light = 2131230954;
    public static final int common_google_signin_btn_text_light_focused = 2131230955;
    public static final int common_google_signin_btn_text_light_normal = 2131230956;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230957;
    /**
     * default_album_art is 2131230959, skipping 2131230958. The design_ fields and
     * dialog_border_bottom_bg and dot that follow run on without a gap up to 2131230967.
     */
    public static final int default_album_art = 2131230959;
    public static final int design_bottom_navigation_item_background = 2131230960;
    public static final int design_fab_background = 2131230961;
    public static final int design_ic_visibility = 2131230962;
    public static final int design_ic_visibility_off = 2131230963;
    public static final int design_password_eye = 2131230964;
    public static final int design_snackbar_background = 2131230965;
    public static final int dialog_border_bottom_bg = 2131230966;
    public static final int dot = 2131230967;
    /**
     * The exo_ group begins at 2131230970, after skipping 2131230968 and 2131230969. It runs
     * without a break to exo_notification_stop at 2131230998: 29 fields, since 2131230998 -
     * 2131230970 + 1 = 29.
     */
    public static final int exo_controls_fastforward = 2131230970;
    public static final int exo_controls_fullscreen_enter = 2131230971;
    public static final int exo_controls_fullscreen_exit = 2131230972;
    public static final int exo_controls_next = 2131230973;
    public static final int exo_controls_pause = 2131230974;
    public static final int exo_controls_play = 2131230975;
    public static final int exo_controls_previous = 2131230976;
    public static final int exo_controls_repeat_all = 2131230977;
    public static final int exo_controls_repeat_off = 2131230978;
    public static final int exo_controls_repeat_one = 2131230979;
    public static final int exo_controls_rewind = 2131230980;
    public static final int exo_controls_shuffle = 2131230981;
    public static final int exo_edit_mode_logo = 2131230982;
    /**
     * Matching exo_icon_ and exo_notification_ names have no fixed offset. exo_icon_play
     * (2131230986) to exo_notification_play (2131230994) is 8, but exo_icon_stop (2131230989) to
     * exo_notification_stop (2131230998) is 9. That is because exo_icon_vr and
     * exo_notification_small_icon sit at different points in their lists, so a lookup must go by
     * name, not by adding an offset.
     */
    public static final int exo_icon_fastforward = 2131230983;
    public static final int exo_icon_next = 2131230984;
    public static final int exo_icon_pause = 2131230985;
    public static final int exo_icon_play = 2131230986;
    public static final int exo_icon_previous = 2131230987;
    public static final int exo_icon_rewind = 2131230988;
    public static final int exo_icon_stop = 2131230989;
    public static final int exo_icon_vr = 2131230990;
    public static final int exo_notification_fastforward = 2131230991;
    public static final int exo_notification_next = 2131230992;
    public static final int exo_notification_pause = 2131230993;
    public static final int exo_notification_play = 2131230994;
    public static final int exo_notification_previous = 2131230995;
    public static final int exo_notification_rewind = 2131230996;
    public static final int exo_notification_small_icon = 2131230997;
    public static final int exo_notification_stop = 2131230998;
    /**
     * The two googleg_ fields and the three grey_ border fields take the consecutive values
     * 2131230999 to 2131231003.
     */
    public static final int googleg_disabled_color_18 = 2131230999;
    public static final int googleg_standard_color_18 = 2131231000;
    public static final int grey_black_border = 2131231001;
    public static final int grey_grey_border = 2131231002;
    public static final int grey_white_border = 2131231003;
    /**
     * home_header_logo is 2131231006, leaving 2131231004 and 2131231005 unassigned. The ic_ group
     * after it starts at 2131231012, after skipping five more numbers, 2131231007 to 2131231011.
     */
    public static final int home_header_logo = 2131231006;
    public static final int ic_audiotrack_dark = 2131231012;
    public static final int ic_audiotrack_light = 2131231013;
    /**
     * The ic_ group also has gaps inside it. ic_audiotrack_light (2131231013) to ic_check
     * (2131231015) skips 2131231014, and ic_checked_checkbox (2131231016) to ic_dialog_close_dark
     * (2131231018) skips 2131231017.
     */
    public static final int ic_check = 2131231015;
    public static final int ic_checked_checkbox = 2131231016;
    public static final int ic_dialog_close_dark = 2131231018;
    public static final int ic_dialog_close_light = 2131231019;
    /**
     * ic_group_collapse_00 to ic_group_collapse_15 are sixteen consecutive values, each equal to
     * 2131231025 plus its two-digit suffix. For example, suffix 15 gives 2131231040. The expand
     * set continues directly, so ic_group_expand_NN equals 2131231041 plus NN, and
     * ic_group_expand_15 is 2131231056. For any NN, the collapse and expand values differ by
     * exactly 16.
     */
    public static final int ic_group_collapse_00 = 2131231025;
    public static final int ic_group_collapse_01 = 2131231026;
    public static final int ic_group_collapse_02 = 2131231027;
    public static final int ic_group_collapse_03 = 2131231028;
    public static final int ic_group_collapse_04 = 2131231029;
    public static final int ic_group_collapse_05 = 2131231030;
    public static final int ic_group_collapse_06 = 2131231031;
    public static final int ic_group_collapse_07 = 2131231032;
    public static final int ic_group_collapse_08 = 2131231033;
    public static final int ic_group_collapse_09 = 2131231034;
    public static final int ic_group_collapse_10 = 2131231035;
    public static final int ic_group_collapse_11 = 2131231036;
    public static final int ic_group_collapse_12 = 2131231037;
    public static final int ic_group_collapse_13 = 2131231038;
    public static final int ic_group_collapse_14 = 2131231039;
    public static final int ic_group_collapse_15 = 2131231040;
    /**
     * Because expand_00 follows collapse_15 with no gap, adding a seventeenth collapse entry in
     * value order would collide with ic_group_expand_00 unless the whole expand set moved up.
     */
    public static final int ic_group_expand_00 = 2131231041;
    public static final int ic_group_expand_01 = 2131231042;
    public static final int ic_group_expand_02 = 2131231043;
    public static final int ic_group_expand_03 = 2131231044;
    public static final int ic_group_expand_04 = 2131231045;
    public static final int ic_group_expand_05 = 2131231046;
    public static final int ic_group_expand_06 = 2131231047;
    public static final int ic_group_expand_07 = 2131231048;
    public static final int ic_group_expand_08 = 2131231049;
    public static final int ic_group_expand_09 = 2131231050;
    public static final int ic_group_expand_10 = 2131231051;
    public static final int ic_group_expand_11 = 2131231052;
    public static final int ic_group_expand_12 = 2131231053;
    public static final int ic_group_expand_13 = 2131231054;
    public static final int ic_group_expand_14 = 2131231055;
    public static final int ic_group_expand_15 = 2131231056;
    /**
     * The six ic_media_ fields start at 2131231065, after skipping the eight numbers 2131231057 to
     * 2131231064. In each pause, play and stop pair the _dark value is exactly one below the
     * _light value, for example 2131231065 and 2131231066.
     */
    public static final int ic_media_pause_dark = 2131231065;
    public static final int ic_media_pause_light = 2131231066;
    public static final int ic_media_play_dark = 2131231067;
    public static final int ic_media_play_light = 2131231068;
    public static final int ic_media_stop_dark = 2131231069;
    public static final int ic_media_stop_light = 2131231070;
    /**
     * ic_mr_button_connected_NN_dark equals 2131231074 + 2 * NN, and the matching _light is one
     * more. For NN = 30 this gives 2131231134 and 2131231135, so the 31 suffixes 00 to 30 account
     * for 62 fields. The values skip 2131231071 to 2131231073 before this set.
     */
    public static final int ic_mr_button_connected_00_dark = 2131231074;
    public static final int ic_mr_button_connected_00_light = 2131231075;
    public static final int ic_mr_button_connected_01_dark = 2131231076;
    public static final int ic_mr_button_connected_01_light = 2131231077;
    public static final int ic_mr_button_connected_02_dark = 2131231078;
    public static final int ic_mr_button_connected_02_light = 2131231079;
    public static final int ic_mr_button_connected_03_dark = 2131231080;
    public static final int ic_mr_button_connected_03_light = 2131231081;
    public static final int ic_mr_button_connected_04_dark = 2131231082;
    public static final int ic_mr_button_connected_04_light = 2131231083;
    public static final int ic_mr_button_connected_05_dark = 2131231084;
    public static final int ic_mr_button_connected_05_light = 2131231085;
    public static final int ic_mr_button_connected_06_dark = 2131231086;
    public static final int ic_mr_button_connected_06_light = 2131231087;
    public static final int ic_mr_button_connected_07_dark = 2131231088;
    public static final int ic_mr_button_connected_07_light = 2131231089;
    public static final int ic_mr_button_connected_08_dark = 2131231090;
    public static final int ic_mr_button_connected_08_light = 2131231091;
    public static final int ic_mr_button_connected_09_dark = 2131231092;
    public static final int ic_mr_button_connected_09_light = 2131231093;
    public static final int ic_mr_button_connected_10_dark = 2131231094;
    public static final int ic_mr_button_connected_10_light = 2131231095;
    public static final int ic_mr_button_connected_11_dark = 2131231096;
    public static final int ic_mr_button_connected_11_light = 2131231097;
    public static final int ic_mr_button_connected_12_dark = 2131231098;
    public static final int ic_mr_button_connected_12_light = 2131231099;
    public static final int ic_mr_button_connected_13_dark = 2131231100;
    public static final int ic_mr_button_connected_13_light = 2131231101;
    public static final int ic_mr_button_connected_14_dark = 2131231102;
    public static final int ic_mr_button_connected_14_light = 2131231103;
    public static final int ic_mr_button_connected_15_dark = 2131231104;
    public static final int ic_mr_button_connected_15_light = 2131231105;
    public static final int ic_mr_button_connected_16_dark = 2131231106;
    public static final int ic_mr_button_connected_16_light = 2131231107;
    public static final int ic_mr_button_connected_17_dark = 2131231108;
    public static final int ic_mr_button_connected_17_light = 2131231109;
    public static final int ic_mr_button_connected_18_dark = 2131231110;
    public static final int ic_mr_button_connected_18_light = 2131231111;
    public static final int ic_mr_button_connected_19_dark = 2131231112;
    public static final int ic_mr_button_connected_19_light = 2131231113;
    public static final int ic_mr_button_connected_20_dark = 2131231114;
    public static final int ic_mr_button_connected_20_light = 2131231115;
    public static final int ic_mr_button_connected_21_dark = 2131231116;
    public static final int ic_mr_button_connected_21_light = 2131231117;
    public static final int ic_mr_button_connected_22_dark = 2131231118;
    public static final int ic_mr_button_connected_22_light = 2131231119;
    public static final int ic_mr_button_connected_23_dark = 2131231120;
    public static final int ic_mr_button_connected_23_light = 2131231121;
    public static final int ic_mr_button_connected_24_dark = 2131231122;
    public static final int ic_mr_button_connected_24_light = 2131231123;
    public static final int ic_mr_button_connected_25_dark = 2131231124;
    public static final int ic_mr_button_connected_25_light = 2131231125;
    public static final int ic_mr_button_connected_26_dark = 2131231126;
    public static final int ic_mr_button_connected_26_light = 2131231127;
    public static final int ic_mr_button_connected_27_dark = 2131231128;
    public static final int ic_mr_button_connected_27_light = 2131231129;
    public static final int ic_mr_button_connected_28_dark = 2131231130;
    public static final int ic_mr_button_connected_28_light = 2131231131;
    public static final int ic_mr_button_connected_29_dark = 2131231132;
    public static final int ic_mr_button_connected_29_light = 2131231133;
    public static final int ic_mr_button_connected_30_dark = 2131231134;
    public static final int ic_mr_button_connected_30_light = 2131231135;
    /**
     * The connecting set continues at 2131231136, one past ic_mr_button_connected_30_light, with
     * the same pattern: ic_mr_button_connecting_NN_dark equals 2131231136 + 2 * NN, and _light is
     * one more. For NN = 30 the pair is 2131231196 and 2131231197. Any connected entry and the
     * connecting entry with the same NN and theme differ by 62.
     */
    public static final int ic_mr_button_connecting_00_dark = 2131231136;
    public static final int ic_mr_button_connecting_00_light = 2131231137;
    public static final int ic_mr_button_connecting_01_dark = 2131231138;
    public static final int ic_mr_button_connecting_01_light = 2131231139;
    public static final int ic_mr_button_connecting_02_dark = 2131231140;
    public static final int ic_mr_button_connecting_02_light = 2131231141;
    public static final int ic_mr_button_connecting_03_dark = 2131231142;
    public static final int ic_mr_button_connecting_03_light = 2131231143;
    public static final int ic_mr_button_connecting_04_dark = 2131231144;
    public static final int ic_mr_button_connecting_04_light = 2131231145;
    public static final int ic_mr_button_connecting_05_dark = 2131231146;
    public static final int ic_mr_button_connecting_05_light = 2131231147;
    public static final int ic_mr_button_connecting_06_dark = 2131231148;
    public static final int ic_mr_button_connecting_06_light = 2131231149;
    public static final int ic_mr_button_connecting_07_dark = 2131231150;
    public static final int ic_mr_button_connecting_07_light = 2131231151;
    public static final int ic_mr_button_connecting_08_dark = 2131231152;
    public static final int ic_mr_button_connecting_08_light = 2131231153;
    public static final int ic_mr_button_connecting_09_dark = 2131231154;
    public static final int ic_mr_button_connecting_09_light = 2131231155;
    public static final int ic_mr_button_connecting_10_dark = 2131231156;
    public static final int ic_mr_button_connecting_10_light = 2131231157;
    public static final int ic_mr_button_connecting_11_dark = 2131231158;
    public static final int ic_mr_button_connecting_11_light = 2131231159;
    public static final int ic_mr_button_connecting_12_dark = 2131231160;
    public static final int ic_mr_button_connecting_12_light = 2131231161;
    public static final int ic_mr_button_connecting_13_dark = 2131231162;
    public static final int ic_mr_button_connecting_13_light = 2131231163;
    public static final int ic_mr_button_connecting_14_dark = 2131231164;
    public static final int ic_mr_button_connecting_14_light = 2131231165;
    public static final int ic_mr_button_connecting_15_dark = 2131231166;
    public static final int ic_mr_button_connecting_15_light = 2131231167;
    public static final int ic_mr_button_connecting_16_dark = 2131231168;
    public static final int ic_mr_button_connecting_16_light = 2131231169;
    public static final int ic_mr_button_connecting_17_dark = 2131231170;
    public static final int ic_mr_button_connecting_17_light = 2131231171;
    public static final int ic_mr_button_connecting_18_dark = 2131231172;
    public static final int ic_mr_button_connecting_18_light = 2131231173;
    public static final int ic_mr_button_connecting_19_dark = 2131231174;
    public static final int ic_mr_button_connecting_19_light = 2131231175;
    public static final int ic_mr_button_connecting_20_dark = 2131231176;
    public static final int ic_mr_button_connecting_20_light = 2131231177;
    public static final int ic_mr_button_connecting_21_dark = 2131231178;
    public static final int ic_mr_button_connecting_21_light = 2131231179;
    public static final int ic_mr_button_connecting_22_dark = 2131231180;
    public static final int ic_mr_button_connecting_22_light = 2131231181;
    public static final int ic_mr_button_connecting_23_dark = 2131231182;
    public static final int ic_mr_button_connecting_23_light = 2131231183;
    public static final int ic_mr_button_connecting_24_dark = 2131231184;
    public static final int ic_mr_button_connecting_24_light = 2131231185;
    public static final int ic_mr_button_connecting_25_dark = 2131231186;
    public static final int ic_mr_button_connecting_25_light = 2131231187;
    public static final int ic_mr_button_connecting_26_dark = 2131231188;
    public static final int ic_mr_button_connecting_26_light = 2131231189;
    public static final int ic_mr_button_connecting_27_dark = 2131231190;
    public static final int ic_mr_button_connecting_27_light = 2131231191;
    public static final int ic_mr_button_connecting_28_dark = 2131231192;
    public static final int ic_mr_button_connecting_28_light = 2131231193;
    public static final int ic_mr_button_connecting_29_dark = 2131231194;
    public static final int ic_mr_button_connecting_29_light = 2131231195;
    public static final int ic_mr_button_connecting_30_dark = 2131231196;
    public static final int ic_mr_button_connecting_30_light = 2131231197;
    /**
     * The disabled, disconnected and grey ic_mr_button_ fields run on without a gap from
     * 2131231198 to 2131231202, directly after the last connecting entry.
     */
    public static final int ic_mr_button_disabled_dark = 2131231198;
    public static final int ic_mr_button_disabled_light = 2131231199;
    public static final int ic_mr_button_disconnected_dark = 2131231200;
    public static final int ic_mr_button_disconnected_light = 2131231201;
    public static final int ic_mr_button_grey = 2131231202;
    /**
     * The three ic_mtrl_chip_ fields take 2131231204 to 2131231206, leaving 2131231203 unassigned.
     * ic_unchecked_checkbox then jumps to 2131231216, so none of the nine numbers 2131231207 to
     * 2131231215 is held here.
     */
    public static final int ic_mtrl_chip_checked_black = 2131231204;
    public static final int ic_mtrl_chip_checked_circle = 2131231205;
    public static final int ic_mtrl_chip_close_circle = 2131231206;
    public static final int ic_unchecked_checkbox = 2131231216;
    /**
     * The eight ic_vol_ fields are consecutive, from 2131231217 to 2131231224. Unlike ic_media_, a
     * dark and light pair is not always adjacent. ic_vol_type_speaker_dark (2131231218) and
     * ic_vol_type_speaker_light (2131231221) have the two speaker_group entries between them,
     * because the order follows the full names.
     */
    public static final int ic_vol_mute = 2131231217;
    public static final int ic_vol_type_speaker_dark = 2131231218;
    public static final int ic_vol_type_speaker_group_dark = 2131231219;
    public static final int ic_vol_type_speaker_group_light = 2131231220;
    public static final int ic_vol_type_speaker_light = 2131231221;
    public static final int ic_vol_type_tv_dark = 2131231222;
    public static final int ic_vol_type_tv_light = 2131231223;
    public static final int ic_vol_unmute = 2131231224;
    /**
     * icon_text_border_blue is 2131231226, leaving 2131231225 unassigned.
     */
    public static final int icon_text_border_blue = 2131231226;
    /**
     * The mr_ group starts at 2131231234, after skipping 2131231227 to 2131231233. It runs without
     * a gap to 2131231261: 28 fields, since 2131231261 - 2131231234 + 1 = 28.
     */
    public static final int mr_button_connected_dark = 2131231234;
    public static final int mr_button_connected_light = 2131231235;
    public static final int mr_button_connecting_dark = 2131231236;
    public static final int mr_button_connecting_light = 2131231237;
    /**
     * In most mr_ pairs the _dark value is one below the _light value. mr_button_dark (2131231238)
     * and mr_button_light (2131231240) are two apart, however, because mr_button_dark_static sits
     * between them.
     */
    public static final int mr_button_dark = 2131231238;
    public static final int mr_button_dark_static = 2131231239;
    public static final int mr_button_light = 2131231240;
    public static final int mr_button_light_static = 2131231241;
    public static final int mr_cast_checkbox = 2131231242;
    public static final int mr_cast_group_seekbar_track = 2131231243;
    public static final int mr_cast_mute_button = 2131231244;
    public static final int mr_cast_route_seekbar_track = 2131231245;
    public static final int mr_cast_stop = 2131231246;
    public static final int mr_cast_thumb = 2131231247;
    public static final int mr_dialog_close_dark = 2131231248;
    public static final int mr_dialog_close_light = 2131231249;
    public static final int mr_dialog_material_background_dark = 2131231250;
    public static final int mr_dialog_material_background_light = 2131231251;
    public static final int mr_group_collapse = 2131231252;
    public static final int mr_group_expand = 2131231253;
    public static final int mr_media_pause_dark = 2131231254;
    public static final int mr_media_pause_light = 2131231255;
    public static final int mr_media_play_dark = 2131231256;
    public static final int mr_media_play_light = 2131231257;
    public static final int mr_media_stop_dark = 2131231258;
    public static final int mr_media_stop_light = 2131231259;
    public static final int mr_vol_type_audiotrack_dark = 2131231260;
    public static final int mr_vol_type_audiotrack_light = 2131231261;
    /**
     * mtrl_tabs_default_indicator (2131231270) and navigation_empty_icon (2131231273) stand alone
     * between gaps: 2131231262 to 2131231269 and 2131231271 to 2131231272 belong to no field.
     */
    public static final int mtrl_tabs_default_indicator = 2131231270;
    public static final int navigation_empty_icon = 2131231273;
    /**
     * The notification_ fields run without a gap from 2131231280 to 2131231286. After that,
     * notification_icon_background (2131231288) skips 2131231287, and
     * notification_template_icon_bg (2131231290) skips 2131231289.
     */
    public static final int notification_action_background = 2131231280;
    public static final int notification_bg = 2131231281;
    public static final int notification_bg_low = 2131231282;
    public static final int notification_bg_low_normal = 2131231283;
    public static final int notification_bg_low_pressed = 2131231284;
    public static final int notification_bg_normal = 2131231285;
    public static final int notification_bg_normal_pressed = 2131231286;
    public static final int notification_icon_background = 2131231288;
    public static final int notification_template_icon_bg = 2131231290;
    public static final int notification_template_icon_low_bg = 2131231291;
    public static final int notification_tile_bg = 2131231292;
    public static final int notify_panel_notification_icon_bg = 2131231293;
    /**
     * popup_round_background is 2131231295, leaving 2131231294 unassigned.
     */
    public static final int popup_round_background = 2131231295;
    /**
     * The quantum_ic_ group runs without a gap from 2131231302 to 2131231342: 41 fields, since
     * 2131231342 - 2131231302 + 1 = 41. Suffixes such as _white_24 or _grey600_36 are only parts
     * of the names; entries with the same base name and different suffixes just take neighbouring
     * values, like the three forward_30 entries at 2131231310 to 2131231312.
     */
    public static final int quantum_ic_art_track_grey600_48 = 2131231302;
    public static final int quantum_ic_bigtop_updates_white_24 = 2131231303;
    public static final int quantum_ic_cast_connected_white_24 = 2131231304;
    public static final int quantum_ic_cast_white_36 = 2131231305;
    public static final int quantum_ic_clear_white_24 = 2131231306;
    public static final int quantum_ic_closed_caption_grey600_36 = 2131231307;
    public static final int quantum_ic_closed_caption_white_36 = 2131231308;
    public static final int quantum_ic_forward_10_white_24 = 2131231309;
    public static final int quantum_ic_forward_30_grey600_36 = 2131231310;
    public static final int quantum_ic_forward_30_white_24 = 2131231311;
    public static final int quantum_ic_forward_30_white_36 = 2131231312;
    public static final int quantum_ic_keyboard_arrow_down_white_36 = 2131231313;
    public static final int quantum_ic_pause_circle_filled_grey600_36 = 2131231314;
    public static final int quantum_ic_pause_circle_filled_white_36 = 2131231315;
    public static final int quantum_ic_pause_grey600_36 = 2131231316;
    public static final int quantum_ic_pause_grey600_48 = 2131231317;
    public static final int quantum_ic_pause_white_24 = 2131231318;
    public static final int quantum_ic_play_arrow_grey600_36 = 2131231319;
    public static final int quantum_ic_play_arrow_grey600_48 = 2131231320;
    public static final int quantum_ic_play_arrow_white_24 = 2131231321;
    public static final int quantum_ic_play_circle_filled_grey600_36 = 2131231322;
    public static final int quantum_ic_play_circle_filled_white_36 = 2131231323;
    public static final int quantum_ic_refresh_white_24 = 2131231324;
    public static final int quantum_ic_replay_10_white_24 = 2131231325;
    public static final int quantum_ic_replay_30_grey600_36 = 2131231326;
    public static final int quantum_ic_replay_30_white_24 = 2131231327;
    public static final int quantum_ic_replay_30_white_36 = 2131231328;
    public static final int quantum_ic_replay_white_24 = 2131231329;
    public static final int quantum_ic_skip_next_grey600_36 = 2131231330;
    public static final int quantum_ic_skip_next_white_24 = 2131231331;
    public static final int quantum_ic_skip_next_white_36 = 2131231332;
    public static final int quantum_ic_skip_previous_grey600_36 = 2131231333;
    public static final int quantum_ic_skip_previous_white_24 = 2131231334;
    public static final int quantum_ic_skip_previous_white_36 = 2131231335;
    public static final int quantum_ic_stop_grey600_36 = 2131231336;
    public static final int quantum_ic_stop_grey600_48 = 2131231337;
    public static final int quantum_ic_stop_white_24 = 2131231338;
    public static final int quantum_ic_volume_off_grey600_36 = 2131231339;
    public static final int quantum_ic_volume_off_white_36 = 2131231340;
    public static final int quantum_ic_volume_up_grey600_36 = 2131231341;
    public static final int quantum_ic_volume_up_white_36 = 2131231342;
    /**
     * tooltip_frame_dark starts at 2131231360, so the seventeen numbers 2131231343 to 2131231359
     * are unassigned. From here the last six fields are consecutive.
     */
    public static final int tooltip_frame_dark = 2131231360;
    public static final int tooltip_frame_light = 2131231361;
    public static final int verticalbar_design_brightness = 2131231362;
    public static final int verticalbar_design_volume = 2131231363;
    public static final int white_border = 2131231364;
    /**
     * white_border_thik holds 2131231365, the largest value in the class. A field added after it
     * in name order would keep the values rising only if given a number above 2131231365.
     */
    public static final int white_border_thik = 2131231365;
}
