package app.firebase

import android.content.Context
import androidx.annotation.NonNull
import app.sdk.log.SdkLogger
import app.firebase.listener.FirebaseListener
import app.push.NotificationHelper
import java.util.HashSet

class FirebaseHelper private constructor() {

    companion object {
        @Volatile
        private var instance: FirebaseHelper? = null

        /**
         * Created on first use. The second null check inside the lock stops two threads that both
         * saw null from each building their own instance.
         */
        fun getInstance(): FirebaseHelper {
            if (instance == null) {
                synchronized(FirebaseHelper::class.java) {
                    if (instance == null) {
                        instance = FirebaseHelper()
                    }
                }
            }
            return instance as FirebaseHelper
        }
    }




    /**
     * A set, so adding the same listener twice keeps a single entry.
     */
    private val listeners = HashSet<FirebaseListener>()

    private val tag = "FCM_5.0.00_MoEFireBaseHelper"

    /**
     * Passes a received push payload on to the push module, which shows the notification.
     */
    fun passPushPayload(context: Context, payload: Map<String, String>){
        // Failures are logged here and never reach the caller.
        try {
            NotificationHelper.showNotification(context, payload)
        } catch (e: Exception) {
            val writer = SdkLogger.dispatcher
            writer.dispatch(1, writer.tag, "$tag passPushPayload() : Exception: ", e)
        }
    }

    /**
     * Hands a new push token to every added [FirebaseListener].
     */
    fun onNewToken(token: String) {
        for (listener in listeners) {
            listener.onNewToken(token)
        }
    }

    /**
     * Adds a [FirebaseListener].
     */
    fun addListener(@NonNull listener: FirebaseListener) {
        try {
            SdkLogger.logVerbose(tag + " addListener() : Adding a listener.")
            listeners.add(listener)
        } catch (e: Exception) {
            SdkLogger.dispatcher.logError("$tag addListener() : ", e)
        }
    }


}
