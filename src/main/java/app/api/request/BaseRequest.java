/*
 * Common parent of the request classes here: it points every request's network listener at
 * AnalyticsManager.INSTANCE and supplies a null default name, which each class here overrides.
 */
package app.api.request;

import app.analytics2.AnalyticsManager;
import app.net.ApiRequest;
import app.net.NetworkListener;

import java.lang.ref.WeakReference;

public abstract class BaseRequest implements ApiRequest {

    /**
     * Listener notified about every request.
     */
    public WeakReference<NetworkListener> getListenerRef() {
        return new WeakReference<NetworkListener>(AnalyticsManager.INSTANCE);
    }

    @Override
    public String getName() {
        return null;
    }

}
