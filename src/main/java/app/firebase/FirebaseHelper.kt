package app.firebase

import android.content.Context
import androidx.annotation.NonNull
import app.sdk.log.SdkLogger
import app.firebase.internal.RepositoryProvider
import app.firebase.listener.FirebaseListener
import app.push.helper.PushHelper
import java.util.HashSet

class FirebaseHelper private constructor() {

    companion object Instance {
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
     * Passes a received push payload on to the push module, unless the SDK is disabled.
     */
    fun passPushPayload(context: Context, payload: Map<String, String>){
        // Failures are logged here and never reach the caller. While the SDK is disabled, the
        // payload is dropped rather than kept.
        try {
            val sdkConfig = RepositoryProvider.getRepository(context).getSdkConfig()
            if (!sdkConfig.isEnabled) {
                SdkLogger.logVerbose(tag + " passPushPayload() : SDK disabled")
                return
            }
            PushHelper.SingletonHolder.getInstance().handlePushPayload(context, payload)
        } catch (e: Exception) {
            val writer = SdkLogger.writer
            writer.log(1, writer.tag, "$tag passPushPayload() : Exception: ", e)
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
            SdkLogger.writer.logError("$tag addListener() : ", e)
        }
    }


}
