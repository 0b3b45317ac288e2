package com.ixtania.movies.splash;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.prefs.AppPreferences;
import app.content.model.ContentType;
import app.content.model.DownloadItem2;
import app.download2.DownloadDatabase;
import app.download2.DownloadTask2;
import app.download2.DownloadTaskCallback;
import app.ui.base.BaseActivity;

import com.ixtania.movies.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Processes the completed downloads one at a time and records the migration
 * status once the list is empty.
 */
public class MigrationActivity extends BaseActivity implements DownloadTaskCallback {

    /**
     * Holds the items not yet started; migrateNext removes each one before its task runs.
     */
    public ArrayList<DownloadItem2> pendingMigrations;
    public DownloadDatabase migrationRepository;
    public DownloadTask2 currentTask;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.migration_layout);
        migrationRepository = new DownloadDatabase(this);
        pendingMigrations = migrationRepository.getCompletedDownloads();
        migrateNext();
        finishIfIdle();
    }

    private void finishIfIdle() {
        if(currentTask == null){
            SharedPreferences.Editor pref = AppPreferences.instance.preferences.edit();
            pref.putBoolean("migration_status",true);
            // commit writes synchronously, so the flag is stored before the result is set.
            pref.commit();
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Starts at most one task per call. A null or empty list does nothing.
     */
    public final void migrateNext() {
        if(pendingMigrations !=null && pendingMigrations.size()>0){
            DownloadItem2 item = pendingMigrations.remove(0);
            currentTask = new DownloadTask2(item, this);
            currentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, item);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A failed item is dropped without retry. When no item is left to start, migration_status
     * is written and the activity finishes.
     */
    @Override
    public void onFailed() {
        currentTask = null;
        migrateNext();
        finishIfIdle();
    }

    @Override
    public void onCompleted(DownloadItem2 item) {
        // Episodes are deleted through the TV show path and every other type through the movie
        // path. The match ignores case.
        if(item.contentType.equalsIgnoreCase(ContentType.TVSERIES_EPISODE.label)){
            migrationRepository.deleteTvShowDownload(item.contentPath);
        }else{
            migrationRepository.deleteMovieDownload(item.contentPath);
        }
        // Release the finished task before starting the next one.
        if(currentTask !=null){
            // Clearing the weak reference stops the finished task from calling back into this
            // activity.
            WeakReference<DownloadTaskCallback> listener = currentTask.listener;
            if(listener != null){
                listener.clear();
            }
            currentTask.item = null;
            currentTask = null;
        }
        migrateNext();
        // This check runs after migrateNext, which leaves currentTask null only when no item
        // was left to start.
        finishIfIdle();
    }

}
