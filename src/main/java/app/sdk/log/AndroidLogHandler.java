/*
 * Writes SDK log messages to Android logcat, picking the Log method from a numeric level (1 error,
 * 2 warn, 3 info, 4 debug, 5 verbose). Debug and verbose text is split into 4000-character slices.
 * isLoggable decides whether a level is written, using the shared SdkConfig log settings.
 */
package app.sdk.log;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.SdkConfig;
import android.text.TextUtils;

import com.moengage.core.MoEngage;

public class AndroidLogHandler implements LogHandler {

    @Override
    public void log(int level, @Nullable String tag, @NonNull String message,
                    @Nullable Throwable t) {
        try {
            // Null or empty messages are dropped. Any exception while logging is swallowed, so a
            // call here never throws back to the caller.
            if (!TextUtils.isEmpty(message)) {

                // Only level 1 passes the throwable on; warn and info drop it. Levels outside 1–5,
                // such as 0, write nothing.
                switch (level) {
                    case 1:
                        if (t != null) {
                            Log.e(tag, message, t);
                        } else {
                            Log.e(tag, message);
                        }
                        break;
                    case 2:
                        Log.w(tag, message);
                        break;
                    case 3:
                        Log.i(tag, message);
                        break;
                    case 4:
                        debugChunked(tag, message);
                        break;
                    case 5:
                        verboseChunked(tag, message);
                        break;
                }

            }
        } catch (Exception e) {
        }

    }

    /**
     * Recursive slicing: a 9000-character message is logged as slices of 4000, 4000 and 1000
     * characters.
     */
    public final void verboseChunked(String tag, String message) {
        if (message.length() > 4000) {
            Log.v(tag, message.substring(0, 4000));
            verboseChunked(tag, message.substring(4000));
        } else {
            Log.v(tag, message);
        }
    }

    /**
     * Same slicing as verboseChunked, at debug level.
     */
    public final void debugChunked(String tag, String message) {
        if (message.length() > 4000) {
            Log.d(tag, message.substring(0, 4000));
            debugChunked(tag, message.substring(4000));
        } else {
            Log.d(tag, message);
        }
    }

    @Override
    public boolean isLoggable(int level, String tag) {
        // Both parts must hold: release logging is enabled or MoEngage.a is set, and the
        // configured level is at or above the requested one. For example, configured level 3
        // passes levels 1–3 but rejects 4.
        return ((SdkConfig.getInstance().logConfig.enabledForReleaseBuild || MoEngage.a) && SdkConfig.getInstance().logConfig.level >= level);
    }
}
