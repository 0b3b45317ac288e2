// Stand-in for the engagement SDK's instance manager (outside SDK), as its remote logger calls it:
// nothing is sent to a server; the batches handed to sendLogs are kept in memory.
package core.repository;

import android.content.Context;

import app.core.SdkConfig;

import java.util.ArrayList;
import java.util.List;

public final class SdkInstanceManager {
    private static SdkInstanceManager instance;

    public final List<Object> sentLogs = new ArrayList<>();

    private SdkInstanceManager() {
    }

    public static synchronized SdkInstanceManager getInstance(Context context, SdkConfig config) {
        if (instance == null) {
            instance = new SdkInstanceManager();
        }
        return instance;
    }

    public synchronized void sendLogs(List<?> logs) {
        sentLogs.addAll(logs);
    }
}
