/*
 * Shows a help overlay in one of two modes, chosen by the "music_videos_hint" intent extra. In
 * hint mode it darkens the container, shows an OK button and the music-video hint image, records
 * that the hint was shown and hides the close icon. Otherwise it wires only the close icon. Both
 * paths leave through onBackPressed, and the toolbar inherited from BaseActivity is detached so
 * the overlay shows without it.
 */
package com.ixtania.movies.presentation;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.ixtania.movies.R;
import app.prefs.AppPreferences;

/**
 * Help activity With showing instructions and close button
 */
public class DiscoveryHelpActivity extends BaseActivity {

    private boolean fromLeftPanel = false;
    private Toolbar toolbar;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discovery_help);
        fromLeftPanel = getIntent().getBooleanExtra("is_discovery_from_left_panel", false);
        boolean musicVideoHint = getIntent().getBooleanExtra("music_videos_hint", false);
        ImageView closeView = (ImageView) findViewById(R.id.iv_close);
        if (musicVideoHint) {
            // #CC000000 is black with alpha 0xCC (204 of 255, about 80% opaque), giving a
            // translucent dark background.
            findViewById(R.id.container).setBackgroundColor(Color.parseColor("#CC000000"));
            Button button = (Button) findViewById(R.id.ok_got_it_btn);
            button.setVisibility(View.VISIBLE);
            button.setText(getString(R.string.ok_got_it_label));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            ((ImageView) findViewById(R.id.background_image)).setImageResource(R.drawable.music_video_hint);
            // commit writes synchronously, so "music_videos_shown" is stored as soon as the hint
            // is displayed, before the user taps OK.
            SharedPreferences.Editor editor = AppPreferences.instance.preferences.edit();
            editor.putBoolean("music_videos_shown", true);
            editor.commit();
            closeView.setVisibility(View.GONE);
        } else {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        // Removing appToolbar from its parent takes it off this screen. The parent must be a
        // ViewGroup, or the cast throws.
        toolbar = appToolbar;
        ((ViewGroup) toolbar.getParent()).removeView(toolbar);
    }


    /**
     * Returns false for every item, so this screen handles no menu actions itself.
     */
    @Override
    public final boolean handleMenuItem(MenuItem item) {
        return false;
    }
}
