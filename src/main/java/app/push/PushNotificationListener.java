/*
 * Handles a tapped push notification by choosing which screen to open from the payload Bundle,
 * then records an app launch with source "notification". Method b opens the app's launch intent
 * when the payload names no notification type, and again if any step in its try block throws. A
 * web type opens a VIEW intent on the URI returned by a(payload). Other types open the named
 * activity or the launch intent, optionally with a synthesized back stack. Method h only logs.
 */
package app.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import android.text.TextUtils;

import androidx.core.app.TaskStackBuilder;

import app.analytics2.AnalyticsManager;
import app.analytics.events.AppLaunchEvent;
import app.core.SdkConfig;
import app.dialog.AppUtils;
import app.sdk.log.SdkLogger;

import java.util.Objects;

import com.moengage.core.MoEngage;
import com.moengage.pushbase.push.PushMessageListener;

public class PushNotificationListener extends PushMessageListener {
    public static final String TAG = "c";

    @Override
    public void b(Activity activity2, Bundle payload) {
        SdkLogger.logVerbose("PushBase_5.0.01_PushMessageListener: onHandleRedirection() Will try to redirect user.");
        Objects.requireNonNull(activity2, "context");
        // Launch intent of the app's own package. It is used as the default target and as the
        // fallback in the catch block, which checks it for null first.
        Intent defaultIntent = activity2.getPackageManager().getLaunchIntentForPackage(activity2.getPackageName());
        try {
            // A missing key counts as the default action, so only an explicit false hands the
            // whole payload to a(activity2, payload).
            boolean isDefaultAction = payload.getBoolean("moe_isDefaultAction", true);
            if (!isDefaultAction) {
                a(activity2, payload);
            } else {
                SdkLogger.logVerbose("PushBase_5.0.01_PushMessageListener onHandleRedirection() : Processing default notification action click.");
                String notificationType = payload.getString("gcm_notificationType");
                if (TextUtils.isEmpty(notificationType)) {
                    activity2.startActivity(defaultIntent);
                } else if ("gcm_webNotification".equals(notificationType)) {
                    SdkLogger.logVerbose("PushBase_5.0.01_PushMessageListener onHandleRedirection() : Will try to open url.");
                    Uri uri = a(payload);
                    // Both keys are removed before the payload is copied into the VIEW intent's
                    // extras, so the opened target does not receive them.
                    payload.remove("gcm_webNotification");
                    payload.remove("gcm_notificationType");
                    // If no URI is produced, nothing is started and no fallback intent is used.
                    if (uri != null) {
                        SdkLogger.logVerbose("PushMessagingListener:onHandleRedirection : Final URI : " + uri.toString());
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        intent.putExtras(payload);
                        intent.addFlags(b(payload));
                        activity2.startActivity(intent);
                    }
                } else {
                    Intent intent2 = defaultIntent;
                    String activityName = payload.getString("gcm_activityName");
                    if (!TextUtils.isEmpty(activityName)) {
                        // Class.forName throws when the name does not resolve. That sends control
                        // to the catch block, which opens the default intent instead.
                        intent2 = new Intent(activity2, Class.forName(activityName));
                    }
                    Intent intent3 = intent2;
                    // FROM_BACKGROUND is set to the negation of MoEngage.b_4 before the payload is
                    // copied into the intent extras, so the target activity receives it.
                    payload.putBoolean("FROM_BACKGROUND", !MoEngage.b_4);
                    intent3.putExtras(payload);
                    intent3.addFlags(b(payload));
                    // With back-stack building enabled, TaskStackBuilder places the target's
                    // declared parent activities beneath it, so Back walks through them rather
                    // than leaving the app.
                    if (SdkConfig.getInstance().pushConfig.notificationConfig.isBuildingBackStackEnabled()) {
                        SdkLogger.logVerbose("PushBase_5.0.01_PushMessageListener onHandleRedirection() : synthesizing back-stack");
                        TaskStackBuilder.create(activity2).addNextIntentWithParentStack(intent3).startActivities();
                    } else {
                        activity2.startActivity(intent3);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure inside the try block, including an unresolved activity class, ends by
            // opening the launch intent when one exists.
            SdkLogger.dispatcher.logError("PushBase_5.0.01_PushMessageListener onHandleRedirection() ", e);
            if (defaultIntent != null) {
                activity2.startActivity(defaultIntent);
            }
        }
        String str = TAG;
        AppUtils.networkAvailable = true;
        // Runs after the try block whether it succeeded or fell back, so each handled tap
        // dispatches one launch event to AnalyticsManager.
        AppLaunchEvent appLaunchEvent = new AppLaunchEvent("notification");
        AnalyticsManager.INSTANCE.dispatch(appLaunchEvent);
    }

    @Override
    public void h(Context context, Bundle payload) {
        // Only logs; receiving a notification triggers no other work here.
        SdkLogger.logVerbose("PushBase_5.0.01_PushMessageListener onNotificationReceived() : Callback for notification received.");
        String str = TAG;
    }
}
