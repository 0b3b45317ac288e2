package app.net;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * One backend call as queued by CacheManager and sent by CarouselTimerTask. The fetcher reads the
 * getHeaders/getBody/getResponseParser/getCallbackRef/isCacheable names; requests written with the
 * short names a()..e(), or with getParser/getCallback, are reached through the defaults below.
 */
public interface ApiRequest {

    int getId();

    String getName();

    HttpMethod getMethod();

    String getPath();

    void destroy();

    default Map<String, String> getHeaders() {
        return a();
    }

    default String getBody() {
        return b();
    }

    default ApiResponse getResponseParser() {
        return c();
    }

    default WeakReference<ResponseListener> getCallbackRef() {
        return d();
    }

    default boolean isCacheable() {
        return e();
    }

    /** Listener told of each call's status and latency; none by default. */
    default WeakReference<NetworkListener> getListenerRef() {
        return null;
    }

    default Map<String, String> a() {
        return null;
    }

    default String b() {
        return null;
    }

    default ApiResponse c() {
        return getParser();
    }

    default WeakReference<ResponseListener> d() {
        return getCallback();
    }

    default boolean e() {
        return false;
    }

    default ApiResponse getParser() {
        return null;
    }

    default WeakReference<ResponseListener> getCallback() {
        return null;
    }
}
