/*
 * Runs a six-step onboarding tour. Each step has its own layout; tapping a step's next text hides
 * that layout and shows the next one. Opening the tour records onboarding_completed as InComplete
 * with AnalyticsManager. Any skip, or the final done tap, records it as Completed, writes false
 * under first_time_launch_for_new_app_tour in AppPreferences and finishes. Back finishes without
 * either write.
 */
package com.ixtania.movies.home;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics2.AnalyticsManager;
import app.net.BackendHost;
import app.ui.base.BaseActivity;
import app.prefs.AppPreferences;

import com.ixtania.movies.R;
import com.ixtania.sdk.imagelazyloader.LazyImageHolder;

import java.util.HashMap;

public class AppTourActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Step layouts in tour order: swipe, subscribe, rent, download, search, cast; onClick moves
     * visibility from one to the next.
     */
    public ConstraintLayout swipeScreenLayout, subscribeLayout, rentLayout, downloadLayout, searchLayout, castLayout;
    public AppCompatTextView swipeSkipText, swipeNextText, subscribeSkipText, subscribeNextText, rentSkipText,
            rentNextText, downloadSkipText, downloadNextText, searchSkipText, searchNextText, castDoneText;
    public LazyImageHolder subscribeImage, rentImage;
    /**
     * Both URLs go through BackendHost.resolve before the lazy image holders load them.
     */
    public String rentImageUrl = "https://images.example/c/1/f44/ddf/51049611/51049611_336x480.jpg",
    subscribeImageUrl = " https://images.example/c/1/b46/289/50629734/50629734_336x480.jpg";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; if it comes after, the framework
        // throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if(getSupportActionBar()!=null)
            getSupportActionBar().hide();
        // Full-screen flag: the window is laid out without the status bar for the whole tour.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.app_tour);

        swipeScreenLayout = findViewById(R.id.swipeScreenLayout);
        subscribeLayout = findViewById(R.id.subscribeLayout);
        rentLayout = findViewById(R.id.rentLayout);
        downloadLayout = findViewById(R.id.downloadLayout);
        searchLayout = findViewById(R.id.searchLayout);
        castLayout = findViewById(R.id.castLayout);
        subscribeImage = findViewById(R.id.subscribeScreenImage);
        subscribeImage.setImageURL(BackendHost.resolve(subscribeImageUrl));
        rentImage = findViewById(R.id.rentScreenImage);
        rentImage.setImageURL(BackendHost.resolve(rentImageUrl));
        swipeSkipText = findViewById(R.id.swipeScreenSkipTxt);
        swipeNextText = findViewById(R.id.swipeScreenNextTxt);
        subscribeSkipText = findViewById(R.id.subscribeScreenSkipTxt);
        subscribeNextText = findViewById(R.id.subscribeScreenNextTxt);
        rentSkipText = findViewById(R.id.rentScreenSkipTxt);
        rentNextText = findViewById(R.id.rentScreenNextTxt);
        downloadSkipText = findViewById(R.id.downloadScreenSkipTxt);
        downloadNextText = findViewById(R.id.downloadScreenNextTxt);
        searchSkipText = findViewById(R.id.searchScreenSkipTxt);
        searchNextText = findViewById(R.id.searchScreenNextTxt);
        castDoneText = findViewById(R.id.castScreenDoneTxt);

        swipeSkipText.setOnClickListener(this);
        swipeNextText.setOnClickListener(this);
        subscribeSkipText.setOnClickListener(this);
        subscribeNextText.setOnClickListener(this);
        rentSkipText.setOnClickListener(this);
        rentNextText.setOnClickListener(this);
        downloadSkipText.setOnClickListener(this);
        downloadNextText.setOnClickListener(this);
        searchSkipText.setOnClickListener(this);
        searchNextText.setOnClickListener(this);
        castDoneText.setOnClickListener(this);

        // Written on each creation, so reopening the tour sets the attribute back to InComplete
        // until a skip or done tap.
        HashMap<String, String> task = new HashMap<>();
        task.put("onboarding_completed", "InComplete");
        AnalyticsManager.INSTANCE.trackUserAttributes(task);
    }

    @Override
    public void onClick(View v) {
        // Next taps only swap visibility between adjacent steps. Every skip id and the cast done
        // id fall through to one shared completion path.
        switch (v.getId()){

            case R.id.swipeScreenNextTxt :
                swipeScreenLayout.setVisibility(View.GONE);
                subscribeLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.swipeScreenSkipTxt :
            case R.id.subscribeScreenSkipTxt :
            case R.id.rentScreenSkipTxt :
            case R.id.downloadScreenSkipTxt :
            case R.id.searchScreenSkipTxt :
            case R.id.castScreenDoneTxt :
                // The completion path is the same from any step, so skipping early counts as
                // completed too.
                HashMap<String, String> task = new HashMap<>();
                task.put("onboarding_completed", "Completed");
                AnalyticsManager.INSTANCE.trackUserAttributes(task);
                SharedPreferences.Editor editor = AppPreferences.instance.preferences.edit();
                editor.putBoolean("first_time_launch_for_new_app_tour", false);
                // commit writes synchronously, so the flag is stored before finish runs.
                editor.commit();
                finish();
                break;
            case R.id.subscribeScreenNextTxt :
                subscribeLayout.setVisibility(View.GONE);
                rentLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.rentScreenNextTxt :
                rentLayout.setVisibility(View.GONE);
                downloadLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.downloadScreenNextTxt :
                downloadLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.searchScreenNextTxt :
                searchLayout.setVisibility(View.GONE);
                castLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Ends the tour without touching analytics or the preference, so onboarding stays marked
        // InComplete.
        finish();
    }

    @Override
    public void onDestroy() {
        // The view and URL references are cleared before super.onDestroy; any later use of these
        // fields would get null.
        swipeScreenLayout = null;
        subscribeLayout = null;
        rentLayout = null;
        downloadLayout = null;
        searchLayout = null;
        castLayout = null;
        swipeSkipText = null;
        swipeNextText = null;
        subscribeSkipText = null;
        subscribeNextText = null;
        rentSkipText = null;
        rentNextText = null;
        downloadSkipText = null;
        downloadNextText = null;
        searchSkipText = null;
        searchNextText = null;
        castDoneText = null;
        rentImageUrl = null;
        subscribeImageUrl = null;
        subscribeImage = null;
        rentImage = null;
        super.onDestroy();
    }
}
