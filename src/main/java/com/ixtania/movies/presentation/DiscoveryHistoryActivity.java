/*
 * Shows the discovery history with a localized title and a close icon, and creates a
 * DiscoveryController with this activity passed as both arguments. Through DiscoveryListener,
 * finishWithContent hands back the chosen ContentInfo as an OK result under
 * "discovery_content_info". Every exit plays the pull_out animation, and the inherited toolbar is
 * removed from the layout.
 */
package com.ixtania.movies.presentation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtania.movies.R;
import com.ixtania.movies.StringKey;
import com.ixtania.movies.controller.AppStringManager;
import com.ixtania.movies.model.ContentInfo;

import java.util.HashMap;

/**
 * Activity showing the discovery history
 */
public class DiscoveryHistoryActivity extends BaseActivity implements DiscoveryListener {

    private DiscoveryController historyHelper;
    boolean fromLeftPanel=false;
    private HashMap<String, String> params = new HashMap<String, String>();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Placed after super so this exit animation replaces the default one for the finishing
        // transition.
        overridePendingTransition(0, R.anim.pull_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fades this screen in while the previous screen does not animate (0 means no animation).
        overridePendingTransition(R.anim.fade_in, 0);
        setContentView(R.layout.activity_discovery_history);
        fromLeftPanel = getIntent().getBooleanExtra("is_discovery_from_left_panel", false);
        TextView title = (TextView) findViewById(R.id.tv_my_discoveries);
        title.setText(AppStringManager.getInstance().getString(StringKey.MY_DISCOVERIES_LOWER));
        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No result is set on this path, so the caller receives RESULT_CANCELED with no
                // data.
                finish();
                overridePendingTransition(0, R.anim.pull_out);
            }
        });
        historyHelper = new DiscoveryController(this, this);
        Toolbar toolbar = mainToolbar;
        ((ViewGroup)toolbar.getParent()).removeView(toolbar);

    }


    @Override
    public final boolean handleMenuItem(MenuItem item) {
        return false;
    }

    @Override
    public final void finishWithContent(ContentInfo contentInfo) {
        Intent intent = new Intent();
        intent.putExtra("discovery_content_info", contentInfo);
        // The result is set before finish so the caller receives the content in onActivityResult.
        setResult(Activity.RESULT_OK, intent);
        finish();
        overridePendingTransition(0, R.anim.pull_out);
    }
}
