/*
 * Process-wide singleton that adds log handlers to SdkLogger.dispatcher and sends remote log
 * batches off the caller's thread. getInstance builds it lazily with double-checked locking, and
 * the constructor registers it with ListenerRegistry so that onAppBackground can flush the batch
 * handler. initLogger and initRemoteLogger each create their handler only once under the class
 * lock, but add it to the dispatcher on every call.
 */
package app.sdk.log

import android.content.Context
import androidx.annotation.RestrictTo
import app.core.ListenerRegistry
import com.moe.remote.RemoteLog
import app.sdk.core.listeners.AppStateListener
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class LogManager private constructor() : AppStateListener {

    // Registers for app state callbacks.
    init {
        ListenerRegistry.getInstance().addAttributeListener(this)
    }

    private val tag = "LogManager"

    /**
     * One worker thread, so queued LogFlushTasks run one at a time in the order they were
     * submitted.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private var logWriter: AndroidLogHandler? = null
    private var remoteLogger: BatchLogHandler? = null

    fun initLogger() = synchronized(LogManager::class.java) {
        if (logWriter == null) {
            logWriter = AndroidLogHandler()
        }
        SdkLogger.dispatcher.addHandler(logWriter!!)
    }

    internal fun initRemoteLogger(
        context: Context,
        enabled: Boolean,
        level: Int
    ) = synchronized(LogManager::class.java) {
        if (remoteLogger == null) {
            remoteLogger = BatchLogHandler(
                context, enabled, level
            )
        }
        SdkLogger.dispatcher.addHandler(remoteLogger!!)
    }

    override fun onAppBackground(context: Context) {
        try {
            // Stays null until initRemoteLogger runs, so a background event before then flushes
            // nothing.
            remoteLogger?.flush()
        } catch (e: Exception) {
            SdkLogger.dispatcher.logError("$tag onAppBackground() : ", e)
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun sendLog(context: Context, logs: List<RemoteLog>) {
        // An empty batch returns here and queues no task.
        if (logs.isEmpty()) return

        try {
            val logFlushTask = LogFlushTask(context, logs)
            executor.submit(logFlushTask)
        } catch (e: Exception) {
            SdkLogger.dispatcher.logError("$tag sendLog() : ", e)
        }
    }

    companion object {

        @Volatile
        private var instance: LogManager? = null

        fun getInstance(): LogManager {
            if (instance == null) {
                synchronized(LogManager::class.java) {
                    if (instance == null) {
                        instance = LogManager()
                    }
                }
            }

            return instance as LogManager
        }
    }
}
