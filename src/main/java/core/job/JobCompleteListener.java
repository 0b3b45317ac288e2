/*
 * Callback that receives a job's parameters once the job completes.
 */
package core.job;

import com.moe.remote.JobParamsHolder;

public interface JobCompleteListener {
    void jobComplete(JobParamsHolder jobParams);
}
