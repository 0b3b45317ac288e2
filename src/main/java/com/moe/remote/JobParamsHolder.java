/*
 * Pairs the platform JobParameters with the listener to notify when the job ends; reschedule is
 * always false because the only constructor sets it so.
 */
package com.moe.remote;

import android.app.job.JobParameters;

import core.job.JobCompleteListener;

public class JobParamsHolder {

    public final JobCompleteListener callback;
    public final JobParameters jobParameters;
    public final boolean reschedule;

    public JobParamsHolder(JobParameters jobParameters, JobCompleteListener listener) {
        this.jobParameters = jobParameters;
        this.callback = listener;
        this.reschedule = false;
    }
}
