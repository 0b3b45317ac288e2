/*
 * Holds integer ids for color resources as static final int fields that other code reads by name;
 * the class has no methods and no instance state. Most fields get their value inline, which makes
 * them compile-time constants that are copied into each class using them when that class is
 * compiled. Nine fields are declared blank and get their value once in the static block at the
 * end, so readers fetch those from this class at run time, and the first such read initializes the
 * class. The order of declarations has no effect on any value.
 */
package app.player.strings;

/**
 * Color resource ids.
 **/
public final class ColorResources {

    /**
     * Other.
     **/
    public static final int tran;
    /**
     * Because alphaBlack has an inline initializer, it is a constant variable: a caller's
     * reference to ColorResources.alphaBlack is replaced by 2131099677 in the caller's own class
     * file and does not trigger initialization of this class. A changed number here reaches other
     * classes only once they are recompiled as well.
     */
    public static final int alphaBlack = 2131099677;
    /**
     * check_sign_color is a blank final, so the compiler demands exactly one assignment to it
     * before the static block finishes; it receives 2131099728 there. Deleting that assignment, or
     * adding a second one, is a compile error.
     */
    public static final int check_sign_color;
    public static final int placeHolderColor = 2131099939;
    /**
     * popupSelectionBgColor and popupSelectionTextColor get 2131099941 and 2131099942 in the
     * static block. Since they are not compile-time constants, they cannot be used as case labels
     * in a switch or as annotation element values; comparisons against them must use if/else or
     * equality checks.
     */
    public static final int popupSelectionBgColor;
    public static final int audioNoneColor = 2131099680;
    public static final int popupSelectionTextColor;
    /**
     * popupBorderColor is inline with 2131099940, one below popupSelectionBgColor's 2131099941.
     * That makes it a true constant, unlike its two popup neighbours, so it can appear in a switch
     * case while they cannot.
     */
    public static final int popupBorderColor = 2131099940;
    public static final int audioTextColor = 2131099681;
    /**
     * trans_black is an inline constant (2131099988), while tran, declared blank above, is only
     * set in the static block to 2131099987. A change to one has no effect on the other.
     */
    public static final int trans_black = 2131099988;
    /**
     * borderColorBlue, subtitleTextColor and bottom_sheet_button_text are blank here and get
     * 2131099687, 2131099972 and 2131099688 in the static block. Callers therefore always read
     * their current values from this class instead of a copy made at compile time.
     */
    public static final int borderColorBlue;
    public static final int subtitleTextColor;
    public static final int bottom_sheet_button_text;


    /**
     * Every field from here to the end of this run is initialized inline and acts like alphaBlack:
     * its value is copied into callers at compile time. A new id added to this run with an inline
     * value behaves the same way.
     */
    public static final int cardview_light_background = 2131099704;
    public static final int abc_primary_text_disable_only_material_light = 2131099658;
    public static final int common_google_signin_btn_text_dark_disabled = 2131099763;
    public static final int design_error = 2131099803;
    public static final int mr_dynamic_dialog_header_text_color_dark = 2131099868;
    public static final int material_grey_100 = 2131099840;
    public static final int material_blue_grey_800 = 2131099835;
    public static final int cast_libraries_material_featurehighlight_text_header_color = 2131099722;
    public static final int secondary_text_disabled_material_light = 2131099961;
    public static final int switch_thumb_disabled_material_dark = 2131099974;
    public static final int exo_error_message_background_color = 2131099824;
    public static final int mr_dynamic_dialog_route_text_color_dark = 2131099872;
    public static final int abc_btn_colored_text_material = 2131099651;
    public static final int common_google_signin_btn_text_light_focused = 2131099769;
    /**
     * Fields named with a _dark and _light suffix often hold numbers one apart, for example
     * 2131099866 for mr_dynamic_dialog_background_dark and 2131099867 for the light one at 53. The
     * pairing exists in the names only; no code in the class ties the two fields together.
     */
    public static final int mr_dynamic_dialog_background_dark = 2131099866;
    public static final int cast_intro_overlay_button_background_color = 2131099719;
    public static final int primary_text_disabled_material_dark = 2131099949;
    public static final int common_google_signin_btn_text_light = 2131099766;
    public static final int dim_foreground_disabled_material_dark = 2131099815;
    public static final int design_fab_stroke_end_outer_color = 2131099808;
    /**
     * colorPrimary holds 2131099736 and colorPrimaryDark further down holds 2131099737. Code that
     * picks between them has to name each field explicitly, since the class offers no lookup from
     * one to the other.
     */
    public static final int colorPrimary = 2131099736;
    public static final int material_deep_teal_200 = 2131099838;
    public static final int abc_search_url_text_pressed = 2131099663;
    public static final int secondary_text_default_material_dark = 2131099958;
    public static final int mr_cast_route_divider_dark = 2131099864;
    public static final int abc_tint_default = 2131099668;
    public static final int mr_dynamic_dialog_background_light = 2131099867;
    public static final int material_grey_50 = 2131099842;
    public static final int bright_foreground_disabled_material_dark = 2131099690;
    public static final int cast_expanded_controller_text_color = 2131099717;
    public static final int button_material_light = 2131099701;
    public static final int dim_foreground_disabled_material_light = 2131099816;
    public static final int exo_edit_mode_background_color = 2131099823;
    public static final int foreground_material_dark = 2131099825;
    public static final int cast_intro_overlay_background_color = 2131099718;
    public static final int abc_hint_foreground_material_dark = 2131099655;
    public static final int cast_mini_controller_loading_indicator_color = 2131099723;
    public static final int abc_hint_foreground_material_light = 2131099656;
    public static final int mtrl_scrim_color = 2131099918;
    public static final int mr_cast_progressbar_progress_and_thumb_light = 2131099863;
    public static final int switch_thumb_material_light = 2131099977;
    public static final int common_google_signin_btn_text_dark_pressed = 2131099765;
    /**
     * The light variant here holds 2131099649 and the dark one near the end holds 2131099648.
     * Their order in the source is the reverse of their numeric order, which shows that the ids do
     * not depend on where a field is declared.
     */
    public static final int abc_background_cache_hint_selector_material_light = 2131099649;
    public static final int cardview_dark_background = 2131099703;
    public static final int common_google_signin_btn_tint = 2131099771;
    public static final int mr_cast_progressbar_background_light = 2131099861;
    public static final int accent_material_dark = 2131099675;
    public static final int highlighted_text_material_light = 2131099830;
    public static final int cast_expanded_controller_background_color = 2131099712;
    public static final int material_deep_teal_500 = 2131099839;
    public static final int common_google_signin_btn_text_dark_default = 2131099762;
    public static final int colorAccent = 2131099729;
    public static final int mr_dynamic_dialog_icon_dark = 2131099870;
    public static final int primary_text_disabled_material_light = 2131099950;
    public static final int primary_dark_material_dark = 2131099943;
    public static final int switch_thumb_normal_material_light = 2131099979;
    public static final int abc_btn_colored_borderless_text_material = 2131099650;
    public static final int accent_material_light = 2131099676;
    public static final int cast_seekbar_progress_thumb_color = 2131099724;
    public static final int mtrl_bottom_nav_colored_item_tint = 2131099874;
    public static final int notification_material_background_media_default_color = 2131099934;
    public static final int bright_foreground_inverse_material_dark = 2131099692;
    public static final int abc_search_url_text_selected = 2131099664;
    public static final int secondary_text_disabled_material_dark = 2131099960;
    public static final int cardview_shadow_start_color = 2131099706;
    public static final int cast_expanded_controller_ad_label_text_color = 2131099711;
    public static final int material_blue_grey_900 = 2131099836;
    public static final int design_fab_stroke_top_inner_color = 2131099809;
    public static final int foreground_material_light = 2131099826;
    public static final int primary_material_light = 2131099946;
    public static final int material_grey_850 = 2131099845;
    public static final int mtrl_chip_background_color = 2131099889;
    public static final int design_snackbar_background_color = 2131099812;
    /**
     * abc_search_url_text is 2131099661, and the normal, pressed and selected variants hold
     * 2131099662, 2131099663 and 2131099664. Each is a separate constant, so code needing all four
     * must list them one by one.
     */
    public static final int abc_search_url_text = 2131099661;
    public static final int mtrl_chip_close_icon_tint = 2131099890;
    public static final int highlighted_text_material_dark = 2131099829;
    public static final int mr_cast_meta_black_scrim = 2131099857;
    public static final int material_grey_300 = 2131099841;
    public static final int switch_thumb_disabled_material_light = 2131099975;
    public static final int mtrl_fab_ripple_color = 2131099901;
    public static final int cast_expanded_controller_progress_text_color = 2131099715;
    public static final int background_floating_material_dark = 2131099682;
    public static final int cast_expanded_controller_ad_in_progress_text_color = 2131099709;
    public static final int mtrl_textinput_default_box_stroke_color = 2131099925;
    public static final int abc_secondary_text_material_light = 2131099666;
    public static final int abc_tint_btn_checkable = 2131099667;
    public static final int secondary_text_default_material_light = 2131099959;
    public static final int ripple_material_dark = 2131099954;
    public static final int switch_thumb_material_dark = 2131099976;
    public static final int material_grey_900 = 2131099846;
    public static final int tooltip_background_dark = 2131099985;
    public static final int mtrl_btn_stroke_color_selector = 2131099880;
    public static final int bright_foreground_material_light = 2131099695;
    public static final int abc_search_url_text_normal = 2131099662;
    public static final int mtrl_bottom_nav_item_tint = 2131099876;
    public static final int design_default_color_primary_dark = 2131099798;
    public static final int abc_primary_text_material_light = 2131099660;
    public static final int cast_libraries_material_featurehighlight_text_body_color = 2131099721;
    public static final int abc_color_highlight_material = 2131099652;
    public static final int design_bottom_navigation_shadow_color = 2131099775;
    public static final int mr_dynamic_dialog_header_text_color_light = 2131099869;
    public static final int cast_libraries_material_featurehighlight_outer_highlight_default_color = 2131099720;
    public static final int design_fab_shadow_end_color = 2131099804;
    public static final int cardview_shadow_end_color = 2131099705;
    public static final int design_fab_stroke_top_outer_color = 2131099810;
    public static final int mr_cast_meta_default_text_color = 2131099859;
    public static final int mr_dynamic_dialog_route_text_color_light = 2131099873;
    public static final int design_fab_shadow_start_color = 2131099806;
    public static final int button_material_dark = 2131099700;
    public static final int primary_text_default_material_light = 2131099948;
    public static final int mr_cast_progressbar_progress_and_thumb_dark = 2131099862;
    public static final int cast_seekbar_tooltip_background_color = 2131099726;
    public static final int abc_primary_text_disable_only_material_dark = 2131099657;
    public static final int switch_thumb_normal_material_dark = 2131099978;
    public static final int cast_expanded_controller_ad_label_background_color = 2131099710;
    public static final int mtrl_chip_text_color = 2131099893;
    public static final int error_color_material_dark = 2131099821;
    public static final int abc_secondary_text_material_dark = 2131099665;
    public static final int material_blue_grey_950 = 2131099837;
    public static final int bright_foreground_inverse_material_light = 2131099693;
    public static final int cast_seekbar_unseekable_progress_color = 2131099727;
    public static final int material_grey_600 = 2131099843;
    public static final int notification_icon_bg_color = 2131099933;
    public static final int abc_tint_switch_track = 2131099672;
    public static final int design_default_color_primary = 2131099797;
    public static final int mtrl_btn_transparent_bg_color = 2131099885;
    public static final int abc_primary_text_material_dark = 2131099659;
    public static final int primary_dark_material_light = 2131099944;
    public static final int mtrl_tabs_colored_ripple_color = 2131099919;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131099929;
    public static final int common_google_signin_btn_text_light_default = 2131099767;
    public static final int cast_seekbar_secondary_progress_color = 2131099725;
    public static final int mr_cast_progressbar_background_dark = 2131099860;
    public static final int primary_text_default_material_dark = 2131099947;
    public static final int mr_cast_meta_default_background = 2131099858;
    public static final int common_google_signin_btn_text_dark_focused = 2131099764;
    public static final int abc_tint_spinner = 2131099671;
    public static final int design_fab_stroke_end_inner_color = 2131099807;
    public static final int abc_tint_seek_thumb = 2131099670;
    public static final int cast_expanded_controller_live_indicator_color = 2131099713;
    public static final int common_google_signin_btn_text_dark = 2131099761;
    public static final int mtrl_textinput_disabled_color = 2131099926;
    public static final int common_google_signin_btn_text_light_pressed = 2131099770;
    public static final int mtrl_btn_ripple_color = 2131099879;
    public static final int mr_cast_route_divider_light = 2131099865;
    public static final int cast_expanded_controller_ad_container_white_stripe_color = 2131099708;
    public static final int dim_foreground_material_dark = 2131099817;
    public static final int material_grey_800 = 2131099844;
    public static final int dim_foreground_material_light = 2131099818;
    /**
     * These values come straight from the literals. Moving a line within the class changes none of
     * them and does not change when they become available, because inline constants need no class
     * initialization.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static final int cast_expanded_controller_seek_bar_progress_background_tint_color = 2131099716;
    public static final int mtrl_btn_bg_color_selector = 2131099878;
    public static final int mr_dynamic_dialog_icon_light = 2131099871;
    public static final int abc_tint_edittext = 2131099669;
    public static final int background_floating_material_light = 2131099683;
    public static final int background_material_dark = 2131099684;
    public static final int background_material_light = 2131099685;
    public static final int bright_foreground_disabled_material_light = 2131099691;
    public static final int bright_foreground_material_dark = 2131099694;
    public static final int cast_expanded_controller_ad_break_marker_color = 2131099707;
    public static final int cast_expanded_controller_loading_indicator_color = 2131099714;
    public static final int colorPrimaryDark = 2131099737;
    public static final int common_google_signin_btn_text_light_disabled = 2131099768;
    public static final int design_fab_shadow_mid_color = 2131099805;
    public static final int error_color_material_light = 2131099822;
    public static final int mtrl_btn_text_btn_ripple_color = 2131099882;
    public static final int mtrl_btn_text_color_disabled = 2131099883;
    public static final int mtrl_btn_text_color_selector = 2131099884;
    public static final int mtrl_chip_ripple_color = 2131099891;
    public static final int mtrl_tabs_icon_color_selector = 2131099920;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131099921;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131099922;
    public static final int mtrl_tabs_ripple_color = 2131099923;
    public static final int mtrl_text_btn_text_color_selector = 2131099924;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131099927;
    public static final int notification_action_color_filter = 2131099932;
    public static final int primary_material_dark = 2131099945;
    public static final int ripple_material_light = 2131099955;
    /**
     * tooltip_background_light (2131099986) and tooltip_background_dark at 117 (2131099985) close
     * the inline run. The remaining declarations are blank and get their values in the static
     * block.
     */
    public static final int tooltip_background_light = 2131099986;

    /**
     * colorBlack and colorWhite are blank finals, set in the static block to 2131099730 and
     * 2131099739. Reading either one for the first time runs the whole static block, which fills
     * all nine blank fields together.
     */
    public static final int colorBlack;
    public static final int colorWhite;

    // Assigned here rather than inline, so these are not compile-time constants.
    static {
        // Each assignment writes only a literal and reads no other field, so the lines in this
        // block can be put in any order without changing a result. Every blank final declared
        // above is assigned here exactly once, which the compiler checks.
        borderColorBlue = 2131099687;
        bottom_sheet_button_text = 2131099688;
        check_sign_color = 2131099728;
        // colorBlack's 2131099730 sits just above colorAccent's 2131099729, yet only colorAccent
        // is a compile-time constant. A switch that handles both therefore cannot use case labels
        // for the two.
        colorBlack = 2131099730;
        colorWhite = 2131099739;
        popupSelectionBgColor = 2131099941;
        popupSelectionTextColor = 2131099942;
        subtitleTextColor = 2131099972;
        // tran is assigned last, but that has no visible effect: the class counts as initialized
        // only after the entire block has run, so no caller can see tran or any other blank field
        // before it is set.
        tran = 2131099987;
    }


}
