/*
 * Receives Android activity lifecycle callbacks and passes start, stop, resume and saved-state
 * events to a MoEHelper taken lazily from the activity's application context. Each forwarding
 * callback first calls ensureHelper, so the helper exists whichever callback arrives first.
 * Creation only ensures the helper, and pause and destroy do nothing. Exceptions are caught and
 * logged as errors instead of being thrown into the lifecycle dispatch.
 */
package core.task;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.sdk.log.SdkLogger;
import com.moe.pushlibrary.MoEHelper;

/**
 * Forwards activity lifecycle events to MoEHelper.
 */
@TargetApi(14)
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Null until the first callback with a non-null activity, then reused for all activities.
     */
    public MoEHelper moeHelper;

    public final void ensureHelper(Activity activity) {
        // A null activity leaves the helper unset, so the null checks in the callbacks skip
        // forwarding.
        if (moeHelper == null && activity != null) {
            moeHelper = MoEHelper.a(activity.getApplicationContext());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        try {
            ensureHelper(activity);
        } catch (Exception e) {
            // Sent at error level through the shared dispatcher, which appends the exception's
            // stack trace to the message.
            SdkLogger.dispatcher.logError("Core_MoEActivityLifeCycleCallBacks onActivityCreated() : ",
                    e);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            ensureHelper(activity);
            if (moeHelper != null) {
                moeHelper.b(activity);
            }
        } catch (Exception e) {
            SdkLogger.dispatcher.logError("Core_MoEActivityLifeCycleCallBacks onActivityStarted() : ",
                    e);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        try {
            ensureHelper(activity);
            if (moeHelper != null) {
                moeHelper.c(activity);
            }
        } catch (Exception e) {
            SdkLogger.dispatcher
                    .logError("Core_MoEActivityLifeCycleCallBacks onActivityStopped() : ",
                            e);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            ensureHelper(activity);
            if (moeHelper != null) {
                moeHelper.a(activity);
            }
        } catch (Exception e) {
            SdkLogger.dispatcher.logError("Core_MoEActivityLifeCycleCallBacks onActivityResumed() : ",
                    e);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        try {
            ensureHelper(activity);
            if (moeHelper != null) {
                moeHelper.a(outState);
            }
        } catch (Exception e) {
            SdkLogger.dispatcher
                    .logError("Core_MoEActivityLifeCycleCallBacks onActivitySaveInstanceState() : ",
                            e);
        }

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
