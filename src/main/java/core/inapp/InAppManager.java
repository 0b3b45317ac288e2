/*
 * Lazily created singleton that loads the in-app module's handler by class name and forwards
 * activity start and stop to it. Each forward first passes through isInAppAvailable. That check
 * needs a loaded handler, a user who has not opted out, and the remote config's in-app and global
 * switches on; otherwise the call is dropped.
 */
package core.inapp;

import android.app.Activity;
import android.content.Context;

import app.core.SdkConfig;
import app.sdk.log.SdkLogger;
import core.config.CoreSettings;
import core.config.RemoteConfig;
import core.repository.SdkInstanceManager;

/**
 * Acts as a mediator between the in app module and core. The in app module is loaded by reflection.
 */
public class InAppManager {

    public InAppHandler handler;

    public static InAppManager instance;

    public static InAppManager getInstance() {
        if(instance == null) {
            synchronized (InAppManager.class) {
                // The second check under the lock keeps racing threads from building two managers.
                if(instance == null) {
                    instance = new InAppManager();
                }
            }
        }
        return instance;
    }

    public InAppManager() {
        try {
            Class<?> inAppHandlerClass =
                    Class.forName("com.moengage.inapp.internal.InAppHandlerImpl");
            handler = (InAppHandler) inAppHandlerClass.newInstance();
            SdkLogger.logVerbose("Core_InAppManager loadInAppHandler InApp Module present");
        } catch (Exception ex) {
            SdkLogger.logVerbose("Core_InAppManager loadInAppHandler : InApp Module not present ");
        }
    }

    public void onActivityStarted(Activity activity) {
        if (isInAppAvailable(activity.getApplicationContext())) {
            handler.onActivityStarted(activity);
        }
    }

    public void onActivityStopped(Activity activity) {
        if (isInAppAvailable(activity.getApplicationContext())) {
            handler.onActivityStopped(activity);
        }
    }

    public final boolean isInAppAvailable(Context context) {
        RemoteConfig remoteConfig = CoreSettings.instance.getRemoteConfig();
        // The handler check comes first, so when the module is missing the state lookup is
        // skipped.
        return handler != null && !SdkInstanceManager.getInstance(context, SdkConfig.getInstance())
                .getState().optedOut && remoteConfig.inAppEnabled && remoteConfig.enabled;
    }
}
