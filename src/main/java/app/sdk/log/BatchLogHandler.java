/*
 * Collects log messages in batches for remote sending. log hands each call to a single-thread
 * executor as a LogEntryTask, and that task calls enqueue, which builds a RemoteLog and appends it
 * under lock. When the tenth entry arrives, flush copies and clears the pending list and passes
 * the copy to LogManager. One executor thread runs every entry task, so entries are added in the
 * order log was called.
 */
package app.sdk.log;

import android.content.Context;

import androidx.annotation.RestrictTo;

import app.dialog.DeviceUtils;
import com.moe.remote.LogMessage;
import com.moe.remote.RemoteLog;
import core.utils.ImageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class BatchLogHandler implements LogHandler {

    public final Context context;

    public final boolean enabled;

    public final int minLevel;

    /**
     * Guarded by lock in both enqueue and flush, on top of being a synchronized list.
     */
    public final List<RemoteLog> pendingLogs;

    /**
     * Number of entries since the last flush; flush resets it to 0.
     */
    public int pendingCount = 0;

    public final Object lock;

    public final ExecutorService executor;


    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void flush() {
        ArrayList logsToSend;
        // The snapshot and reset happen under lock, so entries added while sending go into the
        // next batch. When called from enqueue, the lock is already held, and Java monitors allow
        // re-entry.
        synchronized (lock) {
            logsToSend = new ArrayList(pendingLogs);
            pendingCount = 0;
            pendingLogs.clear();
        }

        // Sending happens outside the lock, so new entries are not blocked by it.
        LogManager.Companion.getInstance().sendLog(context, logsToSend);

    }

    @Override
    public boolean isLoggable(int level, String tag) {
        // A level passes when it is at or below minLevel, for example minLevel 4 accepts 1–4.
        return enabled && minLevel >= level;
    }

    @Override
    public void log(int level,
                    String tag, String message,
                    Throwable throwable) {
        // Only queues the work, so the caller never waits on list access or a flush.
        Runnable r = new LogEntryTask(this, level, tag, message, throwable);
        executor.submit(r);
    }

    public BatchLogHandler(Context context, boolean enabled, int level) {
        this.context= context;
        this.enabled = enabled;
        this.minLevel = level;

        this.pendingLogs =Collections.synchronizedList(
                (List) (new ArrayList()));
        lock = new Object();
        executor = Executors.newSingleThreadExecutor();
    }

    public final void enqueue(int level,
                              String tag, String message,
                              Throwable throwable) {
        synchronized (lock) {
            try {
                // Empty messages are skipped. A level with no name in LogLevels is labelled
                // "verbose". Exceptions are swallowed.
                if (!ImageUtils.isNullOrEmpty(message)) {
                    RemoteLog remoteLog = new RemoteLog(
                            (String) LogLevels.nameByLevel.get(level) != null ? (String) LogLevels.nameByLevel.get(level) : "verbose",
                            ImageUtils.currentISOTime(),
                            new LogMessage(message, DeviceUtils.stackTraceToString(throwable)));
                    pendingLogs.add(remoteLog);
                    ++pendingCount;
                    // Because flush sets the count back to 0, this fires on every tenth stored
                    // entry.
                    if (pendingCount == 10) {
                        flush();
                    }
                }
            } catch (Exception e) {

            }

        }
    }
}
