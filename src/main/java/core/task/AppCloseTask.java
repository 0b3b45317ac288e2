package core.task;

import android.content.Context;

import app.core2.CoreController;
import app.sdk.log.SdkLogger;
import core.executor.BaseTask;
import core.executor.TaskResult;

public final class AppCloseTask extends BaseTask {
    /**
     * Prefix for this task's log lines, set in the constructor.
     */
    public final String tag;

    @Override
    public boolean isDelayed() {
        return false;
    }

    @Override
    public String getTaskName() {
        return "APP_CLOSE";
    }

    /**
     * Runs at once (not delayed) under the name APP_CLOSE and calls CoreController's app-close
     * handling for its context. It logs start and completion at verbose level. An exception is
     * logged as an error, and the inherited taskResult is returned either way.
     */
    @Override
    public TaskResult execute() {
        try {
            SdkLogger.logVerbose(tag + " execute() : Executing.");
            CoreController.getInstance(context).handleAppClose();
            SdkLogger.logVerbose(tag + " execute() : Completed.");
        } catch (Exception e) {
            SdkLogger.dispatcher.logError(tag + " execute() : Exception: ", e);
        }

        return taskResult;
    }

    public AppCloseTask(Context paramContext) {
        super(paramContext);
        this.tag="Core_AppCloseTask";
    }
}
