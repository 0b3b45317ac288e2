package app.player.strings;

import com.ixtania.movies.R;

/**
 * The player's layouts, read from the app's generated R.
 */
public final class LayoutIds {
    public static final int player_view = R.layout.player_view;
    public static final int setting_dialog = R.layout.setting_dialog;
    public static final int settings_dialog = R.layout.settings_dialog;
    public static final int simple_list_item_single_choice = R.layout.simple_list_item_single_choice;
}
