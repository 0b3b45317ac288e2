/*
 * Hosts a PromotionsFragment in the content frame and hands it the promotions URL that the caller
 * put in the intent under "promotions_url_key". The activity enters with a fade-in. Every exit in
 * this class goes through onBackPressed, which finishes with a pull-out animation.
 */
package com.ixtania.movies.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.ixtania.movies.R;
import com.ixtania.movies.presentation.fragments.PromotionsFragment;

public class PromotionsActivity extends BaseActivity {

    @Override
    public final boolean handleMenuItem(MenuItem item) {
        return false;
    }

    /**
     * Sets RESULT_OK with an empty intent, then leaves through onBackPressed, so leaving with a
     * result uses the same finish and animation as a back press.
     */
    public final void finishWithResult() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, R.anim.pull_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Fades this screen in and gives the outgoing screen no exit animation (0).
        overridePendingTransition(R.anim.fade_in, 0);

        setContentView(R.layout.activity_promotions);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().a();
        Fragment webViewFragment = new PromotionsFragment();
        Bundle arg = new Bundle();
        // The extra is copied under the same key. If the caller left it out, the fragment receives
        // null for that key.
        arg.putString("promotions_url_key", getIntent().getStringExtra("promotions_url_key"));
        webViewFragment.setArguments(arg);

        fragmentTransaction.b(R.id.fl_content_frame, webViewFragment);
        fragmentTransaction.d();
    }
}
