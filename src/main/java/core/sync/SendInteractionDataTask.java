package core.sync;

import android.content.Context;

import androidx.annotation.Nullable;

import app.core.SdkConfig;
import app.sdk.base.core.config.CoreSettings;
import app.sdk.base.core.executor.BaseTask;
import app.sdk.base.core.executor.TaskResult;
import app.sdk.log.SdkLogger;
import com.moe.remote.JobParamsHolder;
import app.sdk.base.core.repository.SdkInstanceManager;

public class SendInteractionDataTask extends BaseTask {
	@Nullable
	public final JobParamsHolder jobLock;
	public final int attemptNumber;

	public SendInteractionDataTask(Context context, @Nullable
			JobParamsHolder jobLock, int attemptNumber) {
		super(context);
		this.jobLock = jobLock;
		this.attemptNumber = attemptNumber;
	}

	@Override
	public boolean isPersistent() {
		return true;
	}

	@Override
	public String getTaskTag() {
		return "SEND_INTERACTION_DATA";
	}

	@Override
	public TaskResult execute() {
		try {
			// When data sync is disabled, the SDK is disabled or an exception is thrown,
			// jobComplete is still called from the finally block.
			if (!CoreSettings.provider.getSettings().isDataSyncEnabled)
				return null;

			SdkLogger.logVerbose("Core_SendInteractionDataTask executing task");
			if (!SdkInstanceManager.getRepository(context, SdkConfig.getInstance())
					.getSdkStatus().isEnabled) {

				SdkLogger.logVerbose("Core_SendInteractionDataTask execute() : SDK disabled");
				return taskResult;
			}

			DataManager.getInstance().sendData
					(context, SdkConfig.getInstance().appId, attemptNumber);
			
			SdkLogger.logVerbose("Core_SendInteractionDataTask : completed task");
		} catch (Exception e) {
			SdkLogger.dispatcher.dispatch
					(1, SdkLogger.dispatcher.tag, "Core_SendInteractionDataTask : execute() ", e);
		} finally {
			// Reached whenever the task ends, whether or not the batches were sent. A null jobLock
			// means the task was not started from a scheduled job.
			if (jobLock != null) {
				// if the user batches and syncs the data this will release the job sync lock
				SdkLogger.logVerbose("Core_SendInteractionDataTask releaseJobLockIfRequired() : Trying to release job lock.");
				jobLock.callback.jobComplete(jobLock);
			}
		}

		// The success path returns null too, not taskResult.
		return null;
	}
}
