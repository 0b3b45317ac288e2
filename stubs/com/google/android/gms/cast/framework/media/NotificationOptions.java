// Stand-in for the Cast framework's NotificationOptions (the activity a cast notification opens).
// No cast device is ever found: the cast state stays "no devices", and there is never a session.
package com.google.android.gms.cast.framework.media;

public final class NotificationOptions {
    private String targetActivityClassName;

    public String getTargetActivityClassName() {
        return targetActivityClassName;
    }

    public static final class Builder {
        private final NotificationOptions options = new NotificationOptions();

        public Builder setTargetActivityClassName(String className) {
            options.targetActivityClassName = className;
            return this;
        }

        public NotificationOptions build() {
            return options;
        }
    }
}
