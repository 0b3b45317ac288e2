/*
 * Registers push tokens with Firebase and passes incoming messages to the main thread. A token
 * reaches TokenRegistrar by one of three paths: a token handed to onNewToken, the instance-id task
 * started by getPushToken, or processPushTokenForSenderId when a sender id is configured.
 * onNewToken and getPushToken first check isTokenRegistrationAllowed. An empty token or an
 * exception on the sender-id path calls scheduleTokenRegistrationRetry, which runs RetryTask on a
 * one-thread scheduler. That scheduler is shared state: goingToBackground shuts it down and the
 * next retry builds a fresh one, both under the instance monitor.
 */
package app.firebase.internal

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.WorkerThread
import app.core.ListenerRegistry
import app.core.SdkConfig
import app.core.internal.MoEConstants
import app.core.internal.executor.TaskManager
import app.sdk.log.SdkLogger
import app.core.internal.utils.ImageUtils
import app.core.listeners.AppStateListener
import com.google.firebase.iid.FirebaseInstanceId
import com.moengage.core.MoEngage
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

internal class FcmController private constructor() : AppStateListener {

    private val tag = "FCM_5.0.00_FcmController"

    init {
        // Runs once, because the private constructor is reached only inside the locked check in
        // getInstance, so the registry holds this single instance as a listener.
        ListenerRegistry.InstanceHolder.getInstance().addAttributeListener(this)
    }

    companion object {
        fun getInstance(): FcmController {
            // Double-checked locking: once the instance exists, the unlocked read skips the lock,
            // and the second check under the lock stops two threads that both saw null from
            // building two controllers.
            if (instance == null) {
                synchronized(FcmController::class.java) {
                    if (instance == null) {
                        instance = FcmController()
                    }
                }
            }
            return instance as FcmController
        }
        @Volatile
        private var instance: FcmController? = null
    }

    /**
     * Scheduler to retry the token registration process
     */
    private var retryExecutor: ScheduledExecutorService? = null

    @Synchronized
    override fun goingToBackground(context: Context) {
        try {
            SdkLogger.logVerbose(tag + " goingToBackground() : Will shutdown scheduler.")
            // This method and scheduleTokenRegistrationRetry share the monitor, so a shutdown
            // cannot interleave with creating or using the executor. shutdownNow also drops a
            // retry that is still waiting, and the next retry request builds a new executor.
            if (retryExecutor != null && !retryExecutor!!.isShutdown) {
                retryExecutor!!.shutdownNow()
            }
        } catch (e: Exception) {
            SdkLogger.writer.logError("$tag goingToBackground() : ", e)
        }

    }

    /**
     * Hands the received message over to the main thread for processing.
     *
     * @param context    context
     * @param message The received message
     */
    fun handleRemoteMessage(context: Context, message: b.e.c.m.b_2) {
        // A new Handler on the main looper is made for each call. The message is processed later
        // on the main thread, and this method returns at once from any thread.
        Handler(Looper.getMainLooper()).post(MessageTask(this, message))
    }

    /**
     * Consume new firebase token.
     *
     * @param context context
     * @param token   new generated token
     */
    fun onNewToken(context: Context, token: String?) {
        try {
            if (!isTokenRegistrationAllowed(context)) {
                SdkLogger.logVerbose(tag + " onNewToken() : Ignoring token as MoEngage is not registering for push")
                return
            }

            // Checked after the permission test. A null, empty or whitespace-only token such as "
            // " is dropped without a retry.
            if (token == null || token.isBlank()) {
                SdkLogger.logVerbose(tag + " onNewToken() : Generated token is empty, returning")
                return
            }
            TokenRegistrar.register(context, token, MoEConstants.ATTRIBUTE_TOKEN_REGISTERED_MOE)
        } catch (e: Exception) {
            val writer = SdkLogger.writer
            writer.log(1, writer.tag, "$tag onNewToken() : ", e)
        }

    }

    /**
     * Fetch push token for current sender-id.
     *
     * @param context Reference to application context.
     */
    fun getPushToken(context: Context) {
        try {
            SdkLogger.logVerbose(tag + " getPushToken() : Will try to register for push.")
            if (!isTokenRegistrationAllowed(context)) return

            // A non-empty sender id moves the work to TaskManager through SenderIdCallback.
            // Without one, the default Firebase instance id is requested, and its result reaches
            // TokenTaskListener asynchronously.
            if (!ImageUtils.isNullOrEmpty(SdkConfig.getConfig().pushConfig.fcmConfig.senderId)) {
                SdkLogger.logVerbose(tag + " getPushToken() : Sender-id is set by the client, will use it for push token registration.")
                TaskManager.getInstance().execute(SenderIdCallback(this, context))
                return
            }
            SdkLogger.logVerbose(tag + " getPushToken() : Regular app registration.")
            FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(TokenTaskListener(this, context))
        } catch (e: Exception) {
            val writer = SdkLogger.writer
            writer.log(1, writer.tag, "$tag getPushToken() : ", e)
        }

    }

    /**
     * Start sdk push token registration process.
     *
     * @param context Reference to application context.
     */
    @WorkerThread
    @Throws(IOException::class)
    fun processPushTokenForSenderId(context: Context) {
        try {
            val senderId = SdkConfig.getConfig().pushConfig.fcmConfig.senderId
            // A null sender id gives a null token, which the next check treats as empty, so a
            // retry is scheduled. getToken blocks, which is why this method must run on a worker
            // thread.
            val token = if (senderId != null) FirebaseInstanceId.getInstance().getToken(senderId, "FCM") else null

            if (ImageUtils.isNullOrEmpty(token)) {
                SdkLogger.logVerbose(tag + " processPushTokenForSenderId() : Empty token returned. Scheduling a retry.")
                scheduleTokenRegistrationRetry(context)
                return
            }

            SdkLogger.logVerbose("$tag processPushTokenForSenderId() : Token received.")
            TokenRegistrar.register(context, token, MoEConstants.ATTRIBUTE_TOKEN_REGISTERED_MOE)
        } catch (e: Exception) {
            val writer = SdkLogger.writer
            writer.log(1, writer.tag, "$tag processPushTokenForSenderId() : ", e)
            // Any failure, including an IOException from getToken, is logged and turned into a
            // retry instead of reaching the caller.
            scheduleTokenRegistrationRetry(context)
        }

    }

    /**
     * Retry for push token registration.
     *
     * @param context Reference to application context.
     */
    @Synchronized
    internal fun scheduleTokenRegistrationRetry(context: Context) {
        if (!MoEngage.b_4) return
        SdkLogger.logVerbose(tag + " scheduleTokenRegistrationRetry() : Will schedule token registration retry.")
        // The executor is created lazily, and created again after goingToBackground has shut it
        // down. With a single thread, queued retries run one after another.
        if (retryExecutor == null || retryExecutor!!.isShutdown) {
            retryExecutor = Executors.newScheduledThreadPool(1)
        }
        // The delay is retryInterval in seconds: an interval of 20 runs RetryTask twenty seconds
        // later. Each call queues its own task.
        retryExecutor?.schedule(RetryTask(this, context),
                SdkConfig.getConfig().pushConfig.retryInterval.toLong(),
                TimeUnit.SECONDS)
    }

    /**
     * Returns true if FCM is enabled in the push configuration and token registration
     * is not blocked in the repository.
     *
     * @param context A valid [Context] object
     * @return true if token registration is allowed, else false
     */
    internal fun isTokenRegistrationAllowed(context: Context): Boolean {
        // Checked first, so a disabled FCM config returns false without creating the repository.
        if (!SdkConfig.getConfig().pushConfig.fcmConfig.isEnabled) {
            return false
        }
        val repository = RepositoryProvider.getRepository(context)
        return !repository.config.isTokenRegistrationBlocked()
    }
}
