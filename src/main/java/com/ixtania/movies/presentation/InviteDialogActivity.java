/*
 * Shows the outcome of an invite round: the invite count passed in by the launching intent is read
 * once in onCreate and combined with localized strings in three text views, each set in Roboto
 * Regular.
 */
package com.ixtania.movies.presentation;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.ixtania.movies.R;
import com.ixtania.movies.controller.AppStringManager;
import com.ixtania.movies.util.FontType;
import com.ixtania.movies.util.FontUtils;
import com.ixtania.movies.StringKey;

public class InviteDialogActivity extends BaseActivity {

    private int inviteCount;

    @Override
    public final boolean handleMenuItem(MenuItem item) {
        return false;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_dialog_activity);
		
		// A missing "invite_list" extra falls back to 0, so the views then show a count of 0
		// instead of failing.
		inviteCount = getIntent().getIntExtra("invite_list", 0);
		
		TextView succes = (TextView) findViewById(R.id.tv_succes);
		FontUtils.applyFont(succes, FontType.ROBOTO_REGULAR);
		// The count comes first, followed by a space and the localized success text.
		succes.setText(inviteCount + " " + AppStringManager.getInstance().getString(StringKey.INVITE_DIALOG_SUCCESS));

		TextView earnCoins = (TextView) findViewById(R.id.tv_earn_coins);
		FontUtils.applyFont(earnCoins, FontType.ROBOTO_REGULAR);
		earnCoins.setText(AppStringManager.getInstance().getString(StringKey.INVITE_DIALOG_EARN_COINS_UPPER));

		TextView unlock = (TextView) findViewById(R.id.tv_unlock);
		FontUtils.applyFont(unlock, FontType.ROBOTO_REGULAR);
		// The count sits between two localized pieces, joined by single spaces, so a count of 3
		// gives the first unlock string, a space, "3", a space, then the second string.
		unlock.setText(AppStringManager.getInstance().getString(StringKey.INVITE_DIALOG_UNLOCK_LEVEL_UPPER) + " " 
				+  inviteCount + " " + AppStringManager.getInstance().getString(StringKey.INVITE_DIALOG_UNLOCK_LEVEL_TEXT2_UPPER));
	}
}
