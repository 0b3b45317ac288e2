/*
 * Lazily creates one shared PushManager per process, built from the context and config of the
 * first call. Double-checked locking on the volatile field lets later calls return it without
 * taking the class lock.
 */
package app.push.core;

import android.content.Context;

import app.core.SdkConfig;
import app.push.core.manager.PushManager;
import app.push.core.manager.PushManagerDependencies;

public final class InstanceProvider {

    public static volatile PushManager instance;

    public static final PushManager getInstance(Context context, SdkConfig sdkConfig) {
        PushManager localInstance = instance;
        if (localInstance == null) {
            synchronized (InstanceProvider.class) {
                localInstance = instance;
                // The second check under the lock stops two threads that both saw null from each
                // building a manager; arguments of later calls are not used.
                if (localInstance == null) {
                    localInstance = new PushManager(new PushManagerDependencies(context, sdkConfig), sdkConfig);
                }
                instance = localInstance;
            }
        }
        return localInstance;
    }
}
