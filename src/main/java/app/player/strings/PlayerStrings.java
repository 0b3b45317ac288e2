/*
 * Holds a flat table of named int constants and has no methods. Values rise from top to bottom,
 * with gaps between some neighbours. Every field except two is initialized where it is declared.
 * The two blank finals get their values in the static block, so the compiler treats them
 * differently from the rest.
 */
package app.player.strings;

/**
 * Declares only static members, so an instance would hold no data of its own, and callers read
 * each field as PlayerStrings plus the field name.
 */
public final class PlayerStrings {

    /**
     * Each field initialized inline is a compile-time constant, so javac copies its value into
     * every class that reads it. Changing a number means those readers must be recompiled, or they
     * keep the old value. The abc_ run is consecutive from 2131886090 to 2131886116, twenty-seven
     * values one apart.
     */
    public static final int abc_action_bar_home_description = 2131886090;
    public static final int abc_action_bar_up_description = 2131886091;
    public static final int abc_action_menu_overflow_description = 2131886092;
    public static final int abc_action_mode_done = 2131886093;
    public static final int abc_activity_chooser_view_see_all = 2131886094;
    public static final int abc_activitychooserview_choose_application = 2131886095;
    public static final int abc_capital_off = 2131886096;
    public static final int abc_capital_on = 2131886097;
    public static final int abc_menu_alt_shortcut_label = 2131886098;
    public static final int abc_menu_ctrl_shortcut_label = 2131886099;
    public static final int abc_menu_delete_shortcut_label = 2131886100;
    public static final int abc_menu_enter_shortcut_label = 2131886101;
    public static final int abc_menu_function_shortcut_label = 2131886102;
    public static final int abc_menu_meta_shortcut_label = 2131886103;
    public static final int abc_menu_shift_shortcut_label = 2131886104;
    public static final int abc_menu_space_shortcut_label = 2131886105;
    public static final int abc_menu_sym_shortcut_label = 2131886106;
    public static final int abc_prepend_shortcut_label = 2131886107;
    public static final int abc_search_hint = 2131886108;
    public static final int abc_searchview_description_clear = 2131886109;
    public static final int abc_searchview_description_query = 2131886110;
    public static final int abc_searchview_description_search = 2131886111;
    public static final int abc_searchview_description_submit = 2131886112;
    public static final int abc_searchview_description_voice = 2131886113;
    public static final int abc_shareactionprovider_share_with = 2131886114;
    public static final int abc_shareactionprovider_share_with_application = 2131886115;
    public static final int abc_toolbar_collapse_description = 2131886116;
    /**
     * The sequence jumps from 2131886116 to 2131886146 here, so the values are not dense. Code
     * should look each field up by name and not derive one from another by adding an offset.
     */
    public static final int app_name = 2131886146;
    public static final int appbar_scrolling_view_behavior = 2131886151;
    public static final int bottom_sheet_behavior = 2131886159;
    /**
     * This blank final has no initializer, and Java requires it to be assigned exactly once, which
     * the static block does. Its value is not a constant expression, so unlike its neighbours it
     * is not inlined into readers and cannot be used as a switch case label. Its assigned value,
     * 2131886164, still falls between bottom_sheet_behavior at 2131886159 and cast_ad_label at
     * 2131886170, which keeps the rising order.
     */
    public static final int brightness_changing;
    public static final int cast_ad_label = 2131886170;
    public static final int cast_casting_to_device = 2131886171;
    /**
     * The values 2131886172 and 2131886173 are skipped between cast_casting_to_device and this
     * field.
     */
    public static final int cast_closed_captions = 2131886174;
    public static final int cast_closed_captions_unavailable = 2131886175;
    public static final int cast_connecting_to_device = 2131886176;
    public static final int cast_disconnect = 2131886177;
    public static final int cast_expanded_controller_ad_image_description = 2131886178;
    public static final int cast_expanded_controller_ad_in_progress = 2131886179;
    public static final int cast_expanded_controller_background_image = 2131886180;
    public static final int cast_expanded_controller_live_head_description = 2131886181;
    public static final int cast_expanded_controller_live_stream_indicator = 2131886182;
    public static final int cast_expanded_controller_loading = 2131886183;
    public static final int cast_expanded_controller_skip_ad_label = 2131886184;
    public static final int cast_expanded_controller_skip_ad_text = 2131886185;
    public static final int cast_forward = 2131886186;
    public static final int cast_forward_10 = 2131886187;
    public static final int cast_forward_30 = 2131886188;
    public static final int cast_intro_overlay_button_text = 2131886189;
    public static final int cast_invalid_stream_duration_text = 2131886190;
    public static final int cast_invalid_stream_position_text = 2131886191;
    public static final int cast_live_label = 2131886192;
    public static final int cast_mute = 2131886193;
    public static final int cast_notification_connected_message = 2131886194;
    public static final int cast_notification_connecting_message = 2131886195;
    public static final int cast_notification_default_channel_name = 2131886196;
    public static final int cast_notification_disconnect = 2131886197;
    public static final int cast_pause = 2131886198;
    public static final int cast_play = 2131886199;
    public static final int cast_rewind = 2131886200;
    public static final int cast_rewind_10 = 2131886201;
    public static final int cast_rewind_30 = 2131886202;
    /**
     * This field skips 2131886203 and 2131886204 after cast_rewind_30. From here the cast_ group
     * runs one apart up to cast_unmute at 2131886217.
     */
    public static final int cast_seek_bar = 2131886205;
    public static final int cast_skip_next = 2131886206;
    public static final int cast_skip_prev = 2131886207;
    public static final int cast_stop = 2131886208;
    public static final int cast_stop_live_stream = 2131886209;
    public static final int cast_tracks_chooser_dialog_audio = 2131886210;
    public static final int cast_tracks_chooser_dialog_cancel = 2131886211;
    public static final int cast_tracks_chooser_dialog_closed_captions = 2131886212;
    public static final int cast_tracks_chooser_dialog_default_track_name = 2131886213;
    public static final int cast_tracks_chooser_dialog_none = 2131886214;
    public static final int cast_tracks_chooser_dialog_ok = 2131886215;
    public static final int cast_tracks_chooser_dialog_subtitles = 2131886216;
    public static final int cast_unmute = 2131886217;
    /**
     * character_counter_pattern is two above this field, 2131886223 and 2131886225, so 2131886224
     * is not assigned in this table.
     */
    public static final int character_counter_content_description = 2131886223;
    public static final int character_counter_pattern = 2131886225;
    /**
     * The common_ entries run without a break from 2131886255 to 2131886272, eighteen values.
     */
    public static final int common_google_play_services_enable_button = 2131886255;
    public static final int common_google_play_services_enable_text = 2131886256;
    public static final int common_google_play_services_enable_title = 2131886257;
    public static final int common_google_play_services_install_button = 2131886258;
    public static final int common_google_play_services_install_text = 2131886259;
    public static final int common_google_play_services_install_title = 2131886260;
    public static final int common_google_play_services_notification_channel_name = 2131886261;
    public static final int common_google_play_services_notification_ticker = 2131886262;
    public static final int common_google_play_services_unknown_issue = 2131886263;
    public static final int common_google_play_services_unsupported_text = 2131886264;
    public static final int common_google_play_services_update_button = 2131886265;
    public static final int common_google_play_services_update_text = 2131886266;
    public static final int common_google_play_services_update_title = 2131886267;
    public static final int common_google_play_services_updating_text = 2131886268;
    public static final int common_google_play_services_wear_update_text = 2131886269;
    public static final int common_open_on_phone = 2131886270;
    public static final int common_signin_button_text = 2131886271;
    public static final int common_signin_button_text_long = 2131886272;
    public static final int description = 2131886281;
    /**
     * The exo_ entries form the longest unbroken run, 2131886331 through 2131886367, thirty-seven
     * values covering the controls, download, item list and track names.
     */
    public static final int exo_controls_fastforward_description = 2131886331;
    public static final int exo_controls_fullscreen_description = 2131886332;
    public static final int exo_controls_next_description = 2131886333;
    public static final int exo_controls_pause_description = 2131886334;
    public static final int exo_controls_play_description = 2131886335;
    public static final int exo_controls_previous_description = 2131886336;
    public static final int exo_controls_repeat_all_description = 2131886337;
    public static final int exo_controls_repeat_off_description = 2131886338;
    public static final int exo_controls_repeat_one_description = 2131886339;
    public static final int exo_controls_rewind_description = 2131886340;
    public static final int exo_controls_shuffle_description = 2131886341;
    public static final int exo_controls_stop_description = 2131886342;
    public static final int exo_controls_vr_description = 2131886343;
    public static final int exo_download_completed = 2131886344;
    public static final int exo_download_description = 2131886345;
    public static final int exo_download_downloading = 2131886346;
    public static final int exo_download_failed = 2131886347;
    public static final int exo_download_notification_channel_name = 2131886348;
    public static final int exo_download_removing = 2131886349;
    public static final int exo_item_list = 2131886350;
    public static final int exo_track_bitrate = 2131886351;
    public static final int exo_track_mono = 2131886352;
    public static final int exo_track_resolution = 2131886353;
    public static final int exo_track_role_alternate = 2131886354;
    public static final int exo_track_role_closed_captions = 2131886355;
    public static final int exo_track_role_commentary = 2131886356;
    public static final int exo_track_role_supplementary = 2131886357;
    public static final int exo_track_selection_auto = 2131886358;
    public static final int exo_track_selection_none = 2131886359;
    public static final int exo_track_selection_title_audio = 2131886360;
    public static final int exo_track_selection_title_text = 2131886361;
    public static final int exo_track_selection_title_video = 2131886362;
    public static final int exo_track_stereo = 2131886363;
    public static final int exo_track_surround = 2131886364;
    public static final int exo_track_surround_5_point_1 = 2131886365;
    public static final int exo_track_surround_7_point_1 = 2131886366;
    public static final int exo_track_unknown = 2131886367;
    /**
     * The fab_ pair sits at 2131886369 and 2131886370, so 2131886368, between exo_track_unknown
     * and this pair, is unused here.
     */
    public static final int fab_transformation_scrim_behavior = 2131886369;
    public static final int fab_transformation_sheet_behavior = 2131886370;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886402;
    /**
     * The mr_ run is unbroken from 2131886439 to 2131886462, twenty-four values, and the mtrl_
     * entry follows at 2131886464.
     */
    public static final int mr_button_content_description = 2131886439;
    public static final int mr_cast_button_connected = 2131886440;
    public static final int mr_cast_button_connecting = 2131886441;
    public static final int mr_cast_button_disconnected = 2131886442;
    public static final int mr_cast_dialog_title_view_placeholder = 2131886443;
    public static final int mr_chooser_searching = 2131886444;
    public static final int mr_chooser_title = 2131886445;
    public static final int mr_controller_album_art = 2131886446;
    public static final int mr_controller_casting_screen = 2131886447;
    public static final int mr_controller_close_description = 2131886448;
    public static final int mr_controller_collapse_group = 2131886449;
    public static final int mr_controller_disconnect = 2131886450;
    public static final int mr_controller_expand_group = 2131886451;
    public static final int mr_controller_no_info_available = 2131886452;
    public static final int mr_controller_no_media_selected = 2131886453;
    public static final int mr_controller_pause = 2131886454;
    public static final int mr_controller_play = 2131886455;
    public static final int mr_controller_stop = 2131886456;
    public static final int mr_controller_stop_casting = 2131886457;
    public static final int mr_controller_volume_slider = 2131886458;
    public static final int mr_dialog_groupable_header = 2131886459;
    public static final int mr_dialog_transferable_header = 2131886460;
    public static final int mr_system_route_name = 2131886461;
    public static final int mr_user_route_category_name = 2131886462;
    public static final int mtrl_chip_close_icon_content_description = 2131886464;
    public static final int none = 2131886494;
    /**
     * The password_ and path_ entries sit together, 2131886502 through 2131886506.
     */
    public static final int password_toggle_content_description = 2131886502;
    public static final int path_password_eye = 2131886503;
    public static final int path_password_eye_mask_strike_through = 2131886504;
    public static final int path_password_eye_mask_visible = 2131886505;
    public static final int path_password_strike_through = 2131886506;
    /**
     * From here to the end the spacing widens. restart and resume are adjacent at 2131886547 and
     * 2131886548, but some later neighbours lie far apart, such as size at 2131886589 after
     * side_sheet_behavior at 2131886571.
     */
    public static final int restart = 2131886547;
    public static final int resume = 2131886548;
    public static final int rightArrow = 2131886552;
    public static final int search_menu_title = 2131886563;
    public static final int settings = 2131886568;
    public static final int side_sheet_behavior = 2131886571;
    public static final int size = 2131886589;
    public static final int status_bar_notification_info_overflow = 2131886593;
    /**
     * The three str_ fields run from 2131886596 to 2131886598 and are separate from the unprefixed
     * settings at 2131886568 and video_quality at 2131886635, so fields with similar names hold
     * distinct values.
     */
    public static final int str_audio_and_subtitles = 2131886596;
    public static final int str_settings = 2131886597;
    public static final int str_video_quality = 2131886598;
    public static final int subtitle = 2131886608;
    public static final int subtitles_settings = 2131886609;
    /**
     * video_quality is 2131886635, three below the value that volume_changing receives in the
     * static block.
     */
    public static final int video_quality = 2131886635;
    /**
     * This is the second blank final, and the same rules as for brightness_changing apply. Its
     * static value, 2131886638, is the largest in the table, so the rising order holds to the end.
     */
    public static final int volume_changing;

    static {
        // The static block runs once, when the class is initialized, and it must assign both blank
        // finals or compilation fails. Reading brightness_changing from another class triggers
        // this initialization. Reading an inline-initialized field does not, because that value is
        // already copied into the reader.
        brightness_changing = 2131886164;
        volume_changing = 2131886638;
    }
}
