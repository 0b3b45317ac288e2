/*
 * Runs the step that turns stored data points into batches and, when asked, hands off to the task
 * that sends them. The job lock and attempt number are only passed on to that send task, which
 * releases the lock when it ends. If batching throws, the lock is released here instead.
 */
package core.sync;

import android.content.Context;

import app.sdk.base.core.data.tracking.DataPointTracker;
import app.sdk.base.core.executor.BaseTask;
import app.sdk.base.core.executor.TaskManager;
import app.sdk.base.core.executor.TaskResult;
import app.sdk.log.SdkLogger;
import com.moe.remote.JobParamsHolder;

/**
 * Task to process raw data points and add them to the batch
 */
public class BatchDataTask extends BaseTask {
	public JobParamsHolder jobLock;
	public int attemptNumber;
	public boolean shouldSyncAfterBatch = false;

	public BatchDataTask(Context context, boolean shouldSyncAfterBatch, JobParamsHolder jobLock, int attemptNumber) {
		super(context);
		this.shouldSyncAfterBatch = shouldSyncAfterBatch;
		this.jobLock = jobLock;
		this.attemptNumber = attemptNumber;
	}

	@Override
	public boolean isPersistent() {
		return true;
	}

	@Override
	public String getTaskTag() {
		return "BATCH_DATA";
	}

	@Override
	public TaskResult execute() {
		try {
			SdkLogger.logVerbose("Core_BatchDataTask execute() : executing task.");
			DataManager.getInstance().batchData(context);
			// Resets the tracker's count after batching. This also happens when batchData returned
			// early on the main thread.
			DataPointTracker.getInstance(context).count = 0;

			if (shouldSyncAfterBatch)
				TaskManager.getInstance().startTask(new SendInteractionDataTask
						(context, jobLock, attemptNumber));

			SdkLogger.logVerbose("Core_BatchDataTask execute() : Completed task.");
		} catch (Exception e) {
			SdkLogger.dispatcher.logError("Core_BatchDataTask execute() : ", e);
			// The sync task that would release the job lock is not started after a failure.
			if (jobLock != null) {
				jobLock.callback.jobComplete(jobLock);
			}
		}

		return taskResult;
	}
}
