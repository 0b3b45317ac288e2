/*
 * Holds int constants, each a compile-time constant that javac copies into every class using it,
 * so a changed value here takes effect elsewhere only after those classes are recompiled. The
 * class is final and has only static members. No two constants share a value, and sorted by name
 * in ASCII order their values rise, though declaration order does not follow value order.
 */
package app.resources;

public final class StringResources {
    /**
     * This group starts at 2131886328 while the abc names declared later start lower, at
     * 2131886090, so declaration position says nothing about value.
     */
    public static final int error_message_no_internet_connection = 2131886328;

    public static final int error_message_something_went_wrong = 2131886329;

    public static final int loading = 2131886413;

    public static final int moe_message_to_register = 2131886431;

    public static final int moe_message_to_unregister = 2131886432;

    public static final int moe_register = 2131886434;

    public static final int moe_unregister = 2131886435;

    /**
     * The 27 abc names hold the unbroken run 2131886090 to 2131886116, one apart in name order.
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

    public static final int invalid_number = 2131886409;

    public static final int moe_inbox_name = 2131886430;

    /**
     * Declared near the end, yet 2131886433 falls between moe_message_to_unregister (2131886432)
     * and moe_register (2131886434), as name order predicts.
     */
    public static final int moe_notification_center_empty = 2131886433;

    public static final int search_menu_title = 2131886563;

    /**
     * The largest value here, 2131886593, is 15597054 below Integer.MAX_VALUE (2147483647).
     */
    public static final int status_bar_notification_info_overflow = 2131886593;
}
