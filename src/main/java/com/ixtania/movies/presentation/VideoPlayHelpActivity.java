/*
 * Shows the player tutorial screen in a fixed orientation and stores a "player_tutorial_display"
 * flag as soon as it is created. The screen closes when the user taps anywhere on the tutorial
 * layout, or by itself after 20 seconds. The delayed close is posted on the activity's own
 * handler, and onDestroy clears that handler so the finish cannot run after the activity is gone.
 */
package com.ixtania.movies.presentation;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixtania.movies.R;
import app.prefs.AppPreferences;

public class VideoPlayHelpActivity extends BaseActivity {
    private Toolbar toolbar;
    private boolean isFromLeftPanel = false;
    /**
     * Holds the 20-second auto-close: onCreate posts to it and onDestroy clears it.
     */
    private final Handler handler = new Handler();

    @Override
    public final boolean handleMenuItem(final MenuItem menuItem) {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, including the delayed finish
        // posted in onCreate.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplayer_tutorial);
        setRequestedOrientation(0);
        // The flag is written at creation, so it is already true if the user leaves early; commit
        // writes it synchronously.
        AppPreferences.instance.preferences.edit().putBoolean("player_tutorial_display", true).commit();
        this.isFromLeftPanel = getIntent().getBooleanExtra("is_discovery_from_left_panel", false);
        ((RelativeLayout) findViewById(R.id.tutorial_lay)).setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(21)
            public final void onClick(View view) {
                VideoPlayHelpActivity.this.onBackPressed();
            }
        });
        this.toolbar = appToolbar;
        ((ViewGroup) this.toolbar.getParent()).removeView(this.toolbar);
        // 20000 ms is 20 seconds; this finish is cancelled in onDestroy if the user closes the
        // screen first.
        this.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                VideoPlayHelpActivity.this.finish();
            }
        }, 20000);
    }
}
