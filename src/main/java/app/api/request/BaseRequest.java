package app.api.request;

import app.analytics2.AnalyticsManager;
import app.net.ApiRequest;
import app.net.RequestListener;

import java.lang.ref.WeakReference;

public abstract class BaseRequest implements ApiRequest {

    /**
     * Listener notified about every request.
     */
    public WeakReference<RequestListener> getListenerRef() {
        return new WeakReference<RequestListener>(AnalyticsManager.INSTANCE);
    }

    @Override
    public String getName() {
        return null;
    }

}
