/*
 * Runnable that passes a list of log entries to the SdkInstanceManager for the current SdkConfig
 * to send. Any exception is swallowed, so a failed send never escapes run.
 */
package app.sdk.log;

import android.content.Context;

import app.core.SdkConfig;
import core.repository.SdkInstanceManager;

import java.util.List;

public final class LogFlushTask implements Runnable {

    public final Context context;
    public final List logs;

    public LogFlushTask(Context context, List logs) {
        this.context = context;
        this.logs = logs;
    }

    @Override
    public final void run() {
        try {
            SdkInstanceManager.getInstance(context, SdkConfig.getInstance()).sendLogs(logs);
        } catch (Exception e) {

        }
    }
}
