/*
 * Refreshes the download UI that is on screen after a download broadcast, reaching fragments and
 * the list adapter through their static getInstance references and skipping any that are null. For
 * a movie it updates the home screen and, when the open movie detail shows the same contentId,
 * rebuilds that screen's download button, progress bar and status view from the DownloadDbHelper
 * row. For other content it updates the episode and series screens, and for both kinds it then
 * refreshes the download list fragment and adapter.
 */
package com.ixtania.movies.util.download.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.ixtania.movies.R;
import com.ixtania.movies.controller.AppUtils;
import com.ixtania.movies.presentation.fragments.EpisodeFragment;
import com.ixtania.movies.presentation.fragments.FragmentHelper;
import com.ixtania.movies.presentation.fragments.HomeFragment;
import com.ixtania.movies.presentation.fragments.MovieDetailFragment;
import com.ixtania.movies.presentation.fragments.SeriesFragment;
import com.ixtania.movies.util.download.Fragment.adapter.DownloadListAdapter;
import com.ixtania.movies.util.download.db.DownloadDbHelper;
import com.ixtania.movies.util.download.db.model.DownloadItem;

public class DownloadBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Any exception below is logged, and the rest of the refresh is skipped.
            try {
                // A missing isMovie extra reads as false, so the intent takes the episode and
                // series branch.
                boolean isMovie = bundle.getBoolean("isMovie");
                String contentId = bundle.getString("contentId");
                if (isMovie) {
                    if (HomeFragment.getInstance() != null) {
                        HomeFragment.getInstance().updateDownloadState(contentId);
                    }

                    if (MovieDetailFragment.getInstance() != null) {
                        MovieDetailFragment movieDetailFragment = MovieDetailFragment.getInstance();
                        // A null contentId makes equalsIgnoreCase throw, and the catch below logs
                        // it.
                        if (contentId.equalsIgnoreCase(movieDetailFragment.contentId)) {
                            // Uses the fragment's activity as the database context rather than the
                            // receiver's context.
                            DownloadDbHelper downloadDbHelper = new DownloadDbHelper(movieDetailFragment.getActivity());
                            DownloadItem downloadItem = downloadDbHelper.getFile(contentId);
                            // The screen changes only when a download row exists; without one the
                            // layout is left as it is.
                            if (downloadItem != null) {
                                Log.e("updateDownload Fragment", "true" + downloadItem.getPercentage());
                                if (movieDetailFragment.getView() != null) {
                                    View view = movieDetailFragment.getView().findViewById(R.id.layout_download_btn);
                                    if (view != null) {
                                        view.setVisibility(View.VISIBLE);
                                        // The progress bar is looked up again in the current view,
                                        // so a recreated view gets the new widget.
                                        movieDetailFragment.downloadProgressBar = (ProgressBar) movieDetailFragment.getView().findViewById(R.id.pb_media_download_progress);
                                        view.setOnClickListener(movieDetailFragment);
                                        // When downloads are not allowed, only the status view is
                                        // shown and the button and progress bar are left
                                        // untouched.
                                        if (AppUtils.getInstance().isDownloadAllowed()) {
                                            if (movieDetailFragment.downloadButton != null) {
                                                // A running, unfinished download selects the button,
                                                // hides the status view and starts periodic progress
                                                // updates.
                                                if (downloadItem != null && !downloadItem.isCompleted() && downloadItem.isRunning()) {
                                                    movieDetailFragment.downloadButton.setSelected(true);
                                                    movieDetailFragment.downloadStatusView.setVisibility(View.GONE);
                                                    movieDetailFragment.startProgressUpdate();
                                                } else if (downloadItem != null) {
                                                    movieDetailFragment.downloadButton.setSelected(false);
                                                    movieDetailFragment.downloadStatusView.setVisibility(View.GONE);
                                                } else {
                                                    movieDetailFragment.downloadButton.setSelected(false);
                                                    movieDetailFragment.downloadStatusView.setVisibility(View.VISIBLE);
                                                }
                                            }
                                            if (movieDetailFragment.downloadProgressBar != null && downloadItem != null) {
                                                movieDetailFragment.downloadProgressBar.setVisibility(View.VISIBLE);
                                                // The percentage is stored as a string; a value that
                                                // is not numeric makes parseInt throw, which is
                                                // logged below.
                                                movieDetailFragment.downloadProgressBar.setProgress(Integer.parseInt(downloadItem.getPercentage()));
                                            }
                                        } else {
                                            movieDetailFragment.downloadStatusView.setVisibility(View.VISIBLE);
                                        }
                                        // This overrides the visibility set above. When true, the
                                        // button layout shows and the status view hides whatever
                                        // branch ran; when false, the layout is hidden.
                                        if (movieDetailFragment.isDownloadVisible) {
                                            view.setVisibility(View.VISIBLE);
                                            movieDetailFragment.downloadStatusView.setVisibility(View.GONE);
                                        } else {
                                            view.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (EpisodeFragment.getInstance() != null) {
                        EpisodeFragment.getInstance().updateDownloadState(contentId);
                    }
                    if (SeriesFragment.getInstance() != null) {
                        SeriesFragment.getInstance().updateDownloadState(contentId);
                    }
                }
                // Runs for movies and series alike.
                if (FragmentHelper.getInstance() != null) {
                    FragmentHelper.getInstance().refreshDownloads();
                }
                if (DownloadListAdapter.getInstance() != null) {
                    DownloadListAdapter.getInstance().notifyDownloadAdapter();
                }
            } catch (Exception e) {
                Log.e("DownloadBroadCastReceiver", "Failed to update download state", e);
            }
        }
    }
}
