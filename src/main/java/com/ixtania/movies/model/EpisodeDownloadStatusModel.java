/*
 * Carries a download id together with its status and progress ints, a smaller record than the full
 * download info. The id is fixed at construction; only status and progress have setters.
 */
package com.ixtania.movies.model;

public class EpisodeDownloadStatusModel {

    private String mDownloadId;
    private int mDownloadStatus;
    private int mProgress;

    public EpisodeDownloadStatusModel(String DownloadId,int DownloadStatus,int Progress)
    {
        mDownloadStatus=DownloadStatus;
        mProgress=Progress;
        mDownloadId=DownloadId;
    }

    public String getDownloadId() {
        return mDownloadId;
    }

    public int getDownloadStatus() {
        return mDownloadStatus;
    }

    public int getProgress() {
        return mProgress;
    }


    public void setDownloadStatus(int downloadStatus) {
        this.mDownloadStatus = downloadStatus;
    }


    public void setProgress(int progress) {
        this.mProgress = progress;
    }
}
