// Stand-in for the engagement SDK's start-up task (outside SDK): makes the SDK helper for the app.
package app.engage.core.internal;

import android.content.Context;

import com.moe.pushlibrary.MoEHelper;

public final class InitialisationTask implements Runnable {
    private final Context context;

    public InitialisationTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        MoEHelper.getInstance(context);
    }
}
