package core.rtt

import android.content.Context
import androidx.annotation.RestrictTo
import app.core.SdkConfig
import app.sdk.core.internal.config.CoreSettings
import app.sdk.log.SdkLogger
import com.moe.remote.Event
import com.moe.remote.EventPayload
import app.sdk.core.internal.repository.SdkInstanceManager

/**
 * The layer will act as the proxy for the actual {@link RttHandler}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class RttManager private constructor() {

    private val tag = "Core_RttManager"

    private var handler: RttHandler? = null

    /**
     * Attempts to load the RTT handler for handling
     */
    init {
        // Loaded by reflection so the RTT module can be absent; then handler stays null and every
        // call does nothing.
        try {
            val handlerClass = Class.forName("com.moengage.rtt.internal.RttHandleImpl")
            handler = handlerClass.newInstance() as RttHandler
        } catch (e: Exception) {
            SdkLogger.dispatcher.log("$tag loadHandler() : Rtt module not found")
        }
    }

    private fun getActiveHandler(context: Context): RttHandler? {
        // Returns the handler only when RTT is enabled in core settings, the SDK is not disabled
        // and the RTT module state is enabled; otherwise null.
        val sdkSettingsState = SdkInstanceManager.getModuleState(context, SdkConfig.getConfig())
        return if (CoreSettings.getInstance().rttEnabled &&
            !sdkSettingsState.sdkState.isDisabled &&
            sdkSettingsState.rttState.isEnabled
        ) {
            handler
        } else null
    }

    /**
     * Dispatches [event] to the active handler for further processing
     *
     * @param context The Android [Context] to handle the event
     * @param event The event that needs to be dispatched
     */
    internal fun handleTrigger(context: Context, event: Event) {
        val activeHandler = getActiveHandler(context)

        val eventName = event.name
        val eventPayload = event.attributes
        // Nothing is dispatched unless the event has a name and attributes and an active handler
        // exists.
        if (eventName == null || eventPayload == null || activeHandler == null) return

        activeHandler.showTrigger(context, EventPayload(eventName, eventPayload))
    }

    /**
     * Passes the app open to the active handler
     *
     * @param context The android [Context] for the event
     */
    fun onAppOpen(context: Context) {
        getActiveHandler(context)?.onAppOpen(context)
    }

    /**
     * Passes the logout to the loaded handler
     *
     * @param context The android [Context] for the event
     */
    fun onLogout(context: Context) {
        // Uses the loaded handler without the settings checks, so logout reaches it even while RTT
        // is disabled.
        handler?.onLogout(context)
    }

    internal companion object InstanceProvider {
        @Volatile
        private var instance: RttManager? = null

        @JvmStatic
        internal fun getInstance(): RttManager {
            // Created lazily on first use under the class lock.
            if (instance == null) {
                synchronized(RttManager::class.java) {
                    if (instance == null)
                        instance = RttManager()
                }
            }
            return instance as RttManager
        }
    }
}
