/*
 * Sends stored batches one at a time and decides whether a failed send schedules another attempt.
 * Each sent batch is deleted from storage. The first failure stops the sync and calls
 * scheduleRetryIfRequired with the given attempt number.
 */
package core.sync;

import android.content.Context;

import app.core.SdkConfig;
import app.sdk.log.SdkLogger;
import app.sdk.base.core.model.BatchData;
import app.sdk.base.core.repository.SdkInstanceManager;
import app.response.ModuleState;
import app.sdk.base.core.repository.impl.local.BatchStorage;
import app.sdk.base.core.utils.ImageUtils;

import java.util.ArrayList;

public class DataSyncHelper {
	/**
	 * Held for the whole of syncData, so one sync through this helper reads and deletes batches at
	 * a time.
	 */
	public final Object lock = new Object();

	public final void scheduleRetryIfRequired(Context context, int attemptNumber) {
		SdkLogger.logVerbose("Core_DataSyncHelper scheduleRetryIfRequired() : Attempt Number: " + attemptNumber);
		// Attempt 1 retries after retryIntervalSeconds (60) as attempt 2, and attempt 2 retries
		// after 180 seconds as -1, so a chain started at 1 makes at most three attempts.
		switch (attemptNumber) {
			case -1:
				// Any attempt after the second attempt
				SdkLogger.logVerbose("Core_DataSyncHelper scheduleRetryIfRequired() : Will not retry.");
				break;
			case 1:
				DataManager.getInstance().scheduleImmediateRetry(context, DataManager.retryIntervalSeconds, attemptNumber + 1);
				break;
			case 2:
				DataManager.getInstance().scheduleImmediateRetry(context, DataManager.secondRetryIntervalSeconds, -1);
				break;
			default:
				SdkLogger.logVerbose("Core_DataSyncHelper scheduleRetryIfRequired() : Will not retry.");
		}
	}

	public void syncData(Context context, String appId, int attemptNumber) {
		synchronized (lock) {
			BatchHelper manager = new BatchHelper();
			boolean isSuccess = false;
			// Each pass reads up to 100 batches afresh, so deleted batches are not sent again. The
			// loop ends on empty storage or a failure.
			while (true) {
				ArrayList<BatchData> batch = BatchStorage.getInstance(context).getBatches(100);
				if (batch != null && !batch.isEmpty()) {
					for (BatchData eachBatch : batch) {
						manager.prepareBatch(context, eachBatch);
						try {
							isSuccess = SdkInstanceManager.getRepository(context, SdkConfig.getInstance())
									.syncBatch(eachBatch.payload.getString("MOE-REQUEST-ID"), eachBatch.payload, isSyncDue(context));
						} catch (Exception e) {
							SdkLogger.dispatcher.dispatch
									(1, SdkLogger.dispatcher.tag, "Core_DataSyncHelper syncData() : ", e);
							isSuccess = false;
						}
						if (!isSuccess) {
							SdkLogger.logVerbose("Core_DataSyncHelper syncData() : Will try to schedule retry.");
							scheduleRetryIfRequired(context, attemptNumber);
							break;
						}

						SdkLogger.logVerbose("Core_DataSyncHelper syncData() : Batch sent successfully deleting batch");
						BatchStorage.getInstance(context).deleteBatch(eachBatch);
					}

					// isSuccess holds the result of the last batch tried, which is true only when
					// every batch in this page was sent.
					if (!isSuccess) {
						break;
					} else {
						batch.clear();
					}
				} else {
					SdkLogger.logVerbose("Core_DataSyncHelper syncData() : Nothing found to send.");
					break;
				}
			}
		}
	}
	
	public final boolean isSyncDue(Context context) {
		ModuleState state = SdkInstanceManager.getRepository(context, SdkConfig.getInstance());
		if (!state.localRepository.isSyncFlagEnabled())
			return false;

		// Returns true when the sync flag is set and the last sync falls within the batch
		// interval. For example, a last sync at 1,000,000 ms with a 60,000 ms interval gives true
		// until 1,060,000 ms.
		long lastSyncTime = state.getLastSyncTime();
		long syncInterval = ImageUtils.toMillis(DataManager.batchIntervalSeconds);
		return lastSyncTime + syncInterval > ImageUtils.currentTimeMillis();
	}
}
