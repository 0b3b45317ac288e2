// Stand-in for the engagement SDK's push message listener base (outside SDK; the obfuscated member names
// the app calls). The defaults open the app for a click and do nothing for a received message.
package com.moengage.pushbase.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class PushMessageListener {
    /** onHandleRedirection: a notification was clicked. */
    public void b(Activity activity, Bundle payload) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.putExtras(payload);
            intent.addFlags(b(payload));
            activity.startActivity(intent);
        }
    }

    /** onNotificationReceived */
    public void h(Context context, Bundle payload) {
    }

    /** onCustomAction: a click on a notification whose action is not the default one. */
    public void a(Activity activity, Bundle payload) {
        b(activity, payload);
    }

    /** The web address that a web notification opens. */
    public Uri a(Bundle payload) {
        String url = payload.getString("gcm_webUrl");
        return url == null || url.isEmpty() ? null : Uri.parse(url);
    }

    /** The intent flags for a notification click. */
    public int b(Bundle payload) {
        return Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
    }
}
