/*
 * Runs one synchronous task with three steps. It first loads remote configuration from disk, then
 * sets up logging from that configuration and from a stored debug flag, and then seeds the
 * screen-name cache with names already sent. An exception in any step skips the steps after it and
 * is logged. The inherited taskResult is returned either way.
 */
package app.core2;

import android.content.Context;

import app.core.SdkConfig;
import app.sdk.log.LogManager;
import app.sdk.log.SdkLogger;
import app.sdk.base.core2.remoteconfig.CoreSettings;
import app.sdk.base.core2.repository.ScreenNameCache;
import app.sdk.base.core2.repository.SdkInstanceManager;
import app.sdk.base.core2.task.SdkTask;
import app.sdk.base.core2.task.TaskResult;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class LoadConfigTask extends SdkTask {

    public final String tag;

    public LoadConfigTask(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");

        this.tag = "Core_LoadConfigurationFromDisk";
    }

    @Override
    public String getTaskTag() {
        return "LOAD_CONFIGURATION_FROM_DISK";
    }

    @Override
    public boolean isSynchronous() {
        return true;
    }

    @Override
    public TaskResult execute() {
        try {
            SdkLogger.logVerbose(tag + " execute() : Executing Task.");

            // This must run first, because configureLogging reads the configuration that this call
            // loads into CoreSettings.
            loadRemoteConfig();

            configureLogging();

            loadSentScreenNames();

            SdkLogger.logVerbose( tag + " execute() : Completed Execution.");

        } catch (Exception e) {
            String message = tag + " execute() : ";
            SdkLogger.dispatcher.logError(message, e);
        }

        // taskResult is never changed here, so a failed run returns the same result as a
        // successful one.
        TaskResult result = this.taskResult;
        Intrinsics.checkExpressionValueIsNotNull(result, "taskResult");
        return result;
    }

    public final void loadRemoteConfig() {
        CoreSettings.instance.loadConfig(context);
        SdkLogger.logVerbose(tag + " loadRemoteConfig() : " + CoreSettings.instance.getConfig());
    }

    public final void loadSentScreenNames() {
        Set<String> sentScreenNames = SdkInstanceManager.getRepository(context, SdkConfig.getConfig())
                .storage.getSentScreenNames();
        // A null set means nothing was stored, and the cache is left as it is. Otherwise the
        // stored names are added on top of whatever the cache already holds.
        if (sentScreenNames != null) {
            ScreenNameCache screenNameCache = ScreenNameCache.Companion.getInstance();
            screenNameCache.sentScreenNames.addAll(sentScreenNames);
        }
    }

    public final void configureLogging() {
        // The remote logger is set up only when the loaded configuration enables it.
        if (CoreSettings.instance.getConfig().isRemoteLoggingEnabled) {
            LogManager.Companion.getInstance().initRemoteLogger(context, CoreSettings.instance.getConfig());
        }

        // A stored debug flag overrides the log settings: logging is turned on for release builds
        // and the level is set to 5.
        if (SdkInstanceManager.getRepository(context, SdkConfig.getConfig()).storage.isDebugLogEnabled()) {
            SdkConfig.getConfig().logConfig.isEnabledForReleaseBuild = true;
            SdkConfig.getConfig().logConfig.level = 5;
        }
    }
}
