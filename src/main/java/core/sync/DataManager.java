/*
 * Schedules and drives the batch-then-send path for tracked data. Callers either queue a
 * BatchDataTask directly or schedule a JobScheduler job for DataSyncJob whose extras carry the
 * attempt number. The batch task calls batchData, and the send task calls sendData, which hands
 * off to DataSyncHelper. A failed send comes back through scheduleImmediateRetry with the next
 * attempt number.
 */
package core.sync;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.PersistableBundle;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;

import app.core.SdkConfig;
import app.analytics3.AnalyticsHelper;
import app.sdk.base.core.config.CoreSettings;
import app.sdk.base.core.executor.TaskManager;
import app.sdk.log.SdkLogger;
import com.moe.remote.JobParamsHolder;
import app.sdk.base.core.repository.SdkInstanceManager;
import app.sdk.base.core.utils.ImageUtils;

import com.moengage.core.DataSyncJob;
import com.moengage.core.MoEngage;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class DataManager {
	public static String ACTION_DATA_SENDING = "MOE_ACTION_DATA_SENDING";
	/**
	 * DataSyncHelper.isSyncDue reads this as the window after the last sync. The two retry
	 * intervals below are the delays before the second and third attempts.
	 */
	public static int batchIntervalSeconds = 60;
	public static int retryIntervalSeconds = 60;
	public static int secondRetryIntervalSeconds = 180;
	public static DataManager instance;
	public final BatchHelper batchManager;
	public final DataSyncHelper syncHelper;
	// Attempt numbers start from 1 with 1 being the first attempt i.e. the batching + sync
	public static String ATTEMPT_NUMBER_KEY = "attempt_number";
	/**
	 * Delay before the data sending job may run. With 3, the job runs no sooner than 3 seconds and
	 * no later than 6, since the deadline is twice the interval.
	 */
	public static int syncDelaySeconds = 3;

	public DataManager() {
		batchManager = new BatchHelper();
		syncHelper = new DataSyncHelper();
	}

	/**
	 * Builds the single shared instance on first use. The second null check inside the class lock
	 * stops a caller that waited on the lock from creating another.
	 */
	public static DataManager getInstance() {
		if (instance == null) {
			synchronized (DataManager.class) {
				if (instance == null) {
					instance = new DataManager();
				}
			}
		}
		return instance;
	}

	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public void queueBatchAndSync(Context context) {
		SdkLogger.logVerbose("Core_DataManager batchAndSyncData() : Will batch and sync data");
		// Attempt 1 lets a failed send schedule up to two retries, and -1 lets it schedule none.
		// Only the b_4 flag decides which is used.
		int attemptNumber;
		if (!MoEngage.b_4)
			attemptNumber = 1;
		else
			attemptNumber = -1;

		SdkLogger.logVerbose("Core_DataManager queueBatchingDataTask() : Will queue batching data task.");
		TaskManager.getInstance().addTaskToQueue(new BatchDataTask(context, true, null, attemptNumber));
	}

	public void scheduleImmediateRetry(Context context, int delay, int attemptNumber) {
		SdkLogger.logVerbose("Core_DataManager scheduleImmediateRetry() : Scheduling immediate retry, delay: " + delay);
		// job id of the retry job
		scheduleDataSendingJob(context, 90005, delay, attemptNumber);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public final void scheduleDataSendingJob(@NonNull Context context, int jobId, long interval, int attemptNumber) {
		SdkLogger.logVerbose("Core_DataManager scheduleDataSendingJob() JobId: " + jobId + " interval: " + interval);
		ComponentName component = new ComponentName(context, DataSyncJob.class);
		JobInfo.Builder builder = new JobInfo.Builder(jobId, component);
		// Example: with interval 60 the job may run after 60 seconds and must run by 120.
		// Scheduling again with the same job id replaces the pending job, so each id has at most
		// one pending run.
		builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
				.setOverrideDeadline(ImageUtils.secondsToMillis(interval * 2))
				.setMinimumLatency(ImageUtils.secondsToMillis(interval));

		PersistableBundle bundle = new PersistableBundle();
		bundle.putInt(ATTEMPT_NUMBER_KEY, attemptNumber);
		builder.setExtras(bundle);
		JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
		if (jobScheduler != null) {
			int status = jobScheduler.schedule(builder.build());
			SdkLogger.logVerbose("Core_DataManager scheduleDataSendingJob() : Scheduling result: " + status);
		}
	}

	public void backgroundSync(Context context, int attemptNumber, JobParamsHolder jobLock) {
		SdkLogger.logVerbose("Core_DataManager backgroundSync() : ");
		SdkLogger.logVerbose("Core_DataManager queueBatchingDataTask() : Will queue batching data task.");
		TaskManager.getInstance().addTaskToQueue(new BatchDataTask(context, true, jobLock, attemptNumber));
		// Scheduling the background job again from inside a background run keeps it recurring
		// while background sync stays enabled.
		scheduleBackgroundSyncIfRequired(context);
	}

	@RestrictTo(RestrictTo.Scope.LIBRARY)
	@WorkerThread
	public void sendData(Context context, String appId, int attemptNumber) {
		// Returns early on the main thread, so no sync runs and no retry is scheduled.
		if (Looper.getMainLooper() == Looper.myLooper()) {
			SdkLogger.logVerbose("Core_DataManager sendData() : Cannot process this request on MAIN THREAD.");
			return;
		}

		if (ImageUtils.isEmptyString(appId)) {
			SdkLogger.logWarn("Core_DataManager sendData() : App-id is empty cannot send data");
			return;
		}

		SdkLogger.logVerbose("Core_DataManager sendData() : Will send data to server.");
		syncHelper.syncData(context, appId, attemptNumber);
	}

	@RestrictTo(RestrictTo.Scope.LIBRARY)
	@WorkerThread
	public void batchData(Context context) {
		// Batching is skipped on the main thread, and the caller cannot tell, since nothing is
		// returned.
		if (Looper.getMainLooper() == Looper.myLooper()) {
			SdkLogger.logVerbose("Core_DataManager batchData() : Cannot process this request on MAIN THREAD.");
			return;
		}

		SdkLogger.logVerbose("Core_DataManager batchData() : Will batch data points.");
		batchManager.createAndSaveBatches(context, AnalyticsHelper.getInstance(context).session);
	}

	public final void scheduleBackgroundSyncIfRequired(Context context) {
		if (!SdkConfig.getInstance().syncConfig.isBackgroundSyncEnabled) {
			return;
		}

		// The attempt number is 1, so a failed background send can still schedule two retries.
		long interval = CoreSettings.provider.getSettings().backgroundSyncInterval;
		SdkLogger.logVerbose("Core_DataManager scheduleBackgroundSyncIfRequired() : Will schedule background sync.");
		// job id of the background sync job
		scheduleDataSendingJob(context, 90003, interval, 1);
		SdkLogger.logVerbose("Core_DataManager scheduleBackgroundSyncIfRequired() : Background sync scheduled.");
	}

	public void scheduleDataSending(@NonNull Context context) {
		if(context == null){
			SdkLogger.logVerbose("Core_DataManagerscheduleDataSending() : context is null");
			return;
		}

		if (!SdkInstanceManager.getRepository(context, SdkConfig.getInstance())
				.getSdkStatus().isEnabled) {
			SdkLogger.logVerbose("Core_DataManager scheduleDataSending() : SDK disabled");
			return;
		}
		// If the first call throws, the background job is not scheduled, and the exception is only
		// logged.
		try {
			// job id of the data sending job
			scheduleDataSendingJob(context, 90001, syncDelaySeconds, 1);
			scheduleBackgroundSyncIfRequired(context);
		} catch (Exception e) {
			SdkLogger.dispatcher.dispatch
					(1, SdkLogger.dispatcher.tag, "Core_DataManagerscheduleDataSending() :  Exception: ", e);
		}
	}
}
