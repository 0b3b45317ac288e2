/*
 * Singleton that registers itself with ListenerRegistry and, on app background, schedules a
 * JobScheduler job for RttSyncJob after the configured fetch interval. backgroundSync submits a
 * SyncTask and schedules the next job, repeating while both the core and RTT settings stay
 * enabled. syncIfStale submits a sync only when background sync is off or the last sync is old.
 * Logout clears the RTT store.
 */
package app.rtt

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import app.core.ListenerRegistry
import app.core.SdkConfig
import app.core.listener.AppStateListener
import app.core2.executor.TaskDispatcher
import com.moe.remote.JobParamsHolder
import app.core2.settings.CoreSettings
import app.core2.utils.ImageUtils
import app.rtt.task.SyncTask
import app.sdk.log.SdkLogger
import com.moengage.rtt.internal.RttSyncJob

object RttController : AppStateListener {
    /**
     * Runs on first access to the object, so registration happens once, when RttController is
     * first touched.
     */
    init {
        ListenerRegistry.getInstance().addAttributeListener(this)

    }

    /**
     * While false, syncIfStale posts a sync on every call.
     */
    var isBackgroundSyncEnabled = false

    override fun onAppBackground2(context: Context) {

        try {
            SdkLogger.v("RTT_1.0.01_RttController onAppBackground() : ")

            scheduleBackgroundFetch(context)
        } catch (e: Exception) {
            SdkLogger.e("RTT_1.0.01_RttController onAppBackground() : ", e)

        }

    }

    fun onLogout2(context: Context) {
        SdkLogger.v("RTT_1.0.01_RttController onLogout() : ")
        CarouselAdvance.getInstance(context).store.reset()
    }

    fun scheduleBackgroundFetch(context: Context) {


        try {

            // If either switch is off, nothing is scheduled, which also ends the cycle that
            // backgroundSync continues.
            if (!CoreSettings.getInstance().isEnabled || !SdkConfig.getInstance().rttConfig.isEnabled) return

            val fetchInterval = CoreSettings.getInstance().fetchInterval

            val apiLevel = Build.VERSION.SDK_INT

            scheduleFetchJob(context, fetchInterval)

        } catch (e: Exception) {
            SdkLogger.e("RTT_1.0.01_RttController onAppBackground() : ", e)

        }

    }

    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun scheduleFetchJob(context: Context, fetchInterval: Long) {
        val componentName = ComponentName(context, RttSyncJob::class.java)
        // Job id 91001 is fixed, so each schedule replaces any pending job with that id.
        val builder = JobInfo.Builder(91001, componentName)
        // The deadline is one hour after the minimum latency; for example, a fetchInterval of
        // 3600000 makes the job run between one and two hours from now.
        builder.setOverrideDeadline(fetchInterval + (1 * 60 * 60 * 1000))
        builder.setMinimumLatency(fetchInterval)

        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)

        // setPersisted requires this permission; without it, the job is not kept across reboots.
        if (ImageUtils.hasPermission(context, Manifest.permission.RECEIVE_BOOT_COMPLETED)) {
            builder.setPersisted(true)

        }

        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        SdkLogger.v("RTT_1.0.01_RttController scheduleFetchJob() : Scheduling result: " + jobScheduler.schedule(builder.build()))
    }

    internal fun backgroundSync(context: Context, jobParams: JobParamsHolder? = null) {
        SdkLogger.v("RTT_1.0.01_RttController backgroundSync() : Will sync in background.")
        // The sync is posted before the next job is scheduled, and both happen on every call.
        postSyncEvent(context, jobParams)
        scheduleBackgroundFetch(context)
    }

    // Syncs when background sync is off or the last sync is more than 15 minutes old
    internal fun syncIfStale(context: Context) {
        if (!isBackgroundSyncEnabled
                || CarouselAdvance.getInstance(context).getLastSyncTime() + 900000L < ImageUtils.getCurrentTime()) {
            postSyncEvent(context, null)
        }
    }

    fun postSyncEvent(context: Context, jobParams: JobParamsHolder?) {
        // With the core setting off, no SyncTask is submitted, and any jobParams passed in go
        // unused.
        if (!CoreSettings.getInstance().isEnabled) return

        TaskDispatcher.getInstance().submit(SyncTask(context, jobParams))
    }
}
