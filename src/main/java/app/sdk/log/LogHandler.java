/*
 * Contract for a log output: isLoggable filters by level and tag, and log writes one message.
 */
package app.sdk.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface LogHandler {

    void log(int level, @Nullable String tag, @NonNull String message, Throwable e);

    boolean isLoggable(int level, String tag);
}
