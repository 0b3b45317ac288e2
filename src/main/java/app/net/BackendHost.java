package app.net;

/**
 * The one setting for the app's fixed backend hosts: the system property ixtania.backend, e.g.
 * http://127.0.0.1:8123. When it is set, the scheme, host and port of a fixed URL are replaced by
 * it and the path and query kept; unset, the URL stays as written.
 */
public final class BackendHost {

    public static final String PROPERTY = "ixtania.backend";

    public static String resolve(String url) {
        String backend = System.getProperty(PROPERTY);
        if (backend == null || backend.isEmpty() || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        int path = url.indexOf('/', scheme < 0 ? 0 : scheme + 3);
        String base = backend.endsWith("/") ? backend.substring(0, backend.length() - 1) : backend;
        return path < 0 ? base : base + url.substring(path);
    }
}
