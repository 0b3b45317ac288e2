package app.sdk.base.config;

import kotlin.jvm.internal.Intrinsics;

/**
 * Configuration for all the push notification related features.
 */
public final class PushConfig {

    public NotificationConfig meta;

    public MiPushConfig miPush;

    public FcmConfig fcm;

    public PushKitConfig pushKit;

    /**
     * Retry interval for the push token generation.
     */
    public long tokenRetryInterval = 20;

    /**
     * Defaults: no icons or tone, a single notification in the drawer, back stack and large icon
     * on, FCM registration on, push kit off.
     */
    public PushConfig() {
        this.meta = new NotificationConfig(-1, -1, -1, null,
                false, true, true);
        this.miPush = new MiPushConfig();
        this.fcm = new FcmConfig(true);
        this.pushKit = new PushKitConfig(false);
    }

    public final void setMeta(NotificationConfig meta) {
        // Null is rejected here, but assigning the public field directly skips this check.
        Intrinsics.checkParameterIsNotNull(meta, "<set-?>");
        this.meta = meta;
    }

    @Override
    public String toString() {
        return "(tokenRetryInterval=" + tokenRetryInterval + ", meta=" + meta + ", miPush="
                + miPush + ", fcm=" + fcm + ", pushKit=" + pushKit + ')';
    }
}
