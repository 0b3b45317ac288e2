/*
 * Groups the configuration for notification display, Xiaomi push, FCM and push kit, along with a
 * token retry interval. The constructor fills every part with defaults.
 */
package app.sdk.base.config;

import kotlin.jvm.internal.Intrinsics;

/**
 * Configuration for all the push notification related features.
 */
public final class PushConfig {

    public NotificationConfig notificationConfig;

    public MiPushConfig miPush;

    public FcmConfig fcm;

    public PushKitConfig pushKit;

    /**
     * Retry interval for the push token generation.
     */
    public long tokenRetryInterval = 20;

    public PushConfig() {
        // The defaults are -1 resource ids and a null tone, with multiple notifications in the
        // drawer off and both back stack building and large icon display on.
        this.notificationConfig = new NotificationConfig(-1, -1, -1, null,
                false, true, true);
        this.miPush = new MiPushConfig();
        // By default FCM registration is on and push kit token registration is off.
        this.fcm = new FcmConfig(true);
        this.pushKit = new PushKitConfig(false);
    }

    public final void setNotificationConfig(NotificationConfig notificationConfig) {
        // This rejects null with Kotlin's null-check exception. The public fields can still be set
        // to null by assigning them directly.
        Intrinsics.checkParameterIsNotNull(notificationConfig, "<set-?>");
        this.notificationConfig = notificationConfig;
    }

    @Override
    public String toString() {
        return "(tokenRetryInterval=" + tokenRetryInterval + ", notificationConfig=" + notificationConfig + ", miPush="
                + miPush + ", fcm=" + fcm + ", pushKit=" + pushKit + ')';
    }
}
