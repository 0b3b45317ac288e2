/*
 * Routes incoming push payloads to the push handler and creates notification channels on Android O
 * and later. The Map overload converts its input to a Bundle and hands it to the Bundle overload.
 * When the Bundle overload runs on the main looper, it posts a PushTask tagged "SHOW_NOTIFICATION"
 * to TaskDispatcher and returns. On any other thread it calls PushManager's handler directly. One
 * shared instance is reached through the companion's `instance`.
 */
package app.push.helper

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Looper
import app.core2.executor.TaskDispatcher
import app.core2.utils.ImageUtils
import app.dialog.DeviceUtils
import app.push.core.PushManager
import app.push.helper.task.PushTask
import app.sdk.log.SdkLogger

class PushHelper {

    private val tag = "PushBase_5.0.01_PushHelper"

    /**
     * The lazy holder creates the single PushHelper the first time `instance` is read.
     */
    private object SingletonHolder {
        val instance: PushHelper by lazy { PushHelper() }
    }

    companion object {
        val instance: PushHelper
            get() = SingletonHolder.instance
    }

    /**
     * Manually show notification when push payload is received
     * @param context
     * @param pushPayload : Notification payload
     */
    fun handlePushPayload2(context: Context, pushPayload: Bundle) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                TaskDispatcher.getInstance().post(PushTask(context, "SHOW_NOTIFICATION", pushPayload))
                return
            }

            PushManager.getInstance().pushHandler.handlePayload(context, pushPayload)
        } catch (e: Exception) {
            // Any exception from posting or handling is logged and swallowed, so callers never see
            // a failure.
            SdkLogger.e(tag + " handlePushPayload() : ", e)

        }
    }

    /**
     * Manually show notification when push payload is received
     * @param context
     * @param pushPayload : Notification payload
     */
    fun handlePushPayload2(context: Context, pushPayload: Map<String, String>) {
        try {
            // A null conversion result ends the call silently, with nothing shown and nothing
            // logged.
            val payloadBundle = ImageUtils.convertMapToBundle(pushPayload) ?: return
           handlePushPayload2(context, payloadBundle)
        } catch (e: Exception) {
            SdkLogger.e(tag + " handlePushPayload() : ", e)

        }
    }

    /**
     * Creates a notification channel with default importance unless a channel with the same id exists.
     */
    fun createNotificationChannel(context: Context, channelId: String, channelName: String, vibration: Boolean, silentChannel: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        // An existing channel with this id is left as is, so the vibration and silent arguments
        // are not applied to it.
        if (DeviceUtils.channelExists(context, channelId)) return

        val channel: NotificationChannel
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
        channel.enableVibration(vibration)
        if (silentChannel) {
            // Clearing the sound makes notifications on this channel post without a tone;
            // vibration is still set separately above.
            channel.setSound(null, null)
        }
        notificationManager.createNotificationChannel(channel)
    }
}
