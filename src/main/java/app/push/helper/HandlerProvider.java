/*
 * Lazily creates one shared RichNotificationBuilder, using the context and config of the first
 * call. It uses the same volatile double-checked locking as the push manager provider, so later
 * calls skip the lock.
 */
package app.push.helper;

import android.content.Context;

import app.core.SdkConfig;
import app.push.core.helper.rich.RichBuilderProvider;
import app.push.core.helper.rich.RichNotificationBuilder;

public final class HandlerProvider {

    public static volatile RichNotificationBuilder handler;

    public static final RichNotificationBuilder getHandler(Context context, SdkConfig sdkConfig) {
        RichNotificationBuilder localObject = handler;
        if (localObject == null) {
            synchronized (HandlerProvider.class) {
                localObject = handler;
                // Re-checked under the class lock so concurrent first callers end up sharing one
                // builder; later arguments are ignored.
                if (localObject == null) {
                    localObject = new RichNotificationBuilder(new RichBuilderProvider(context, sdkConfig), sdkConfig);
                }
                handler = localObject;
            }
        }
        return localObject;
    }
}
