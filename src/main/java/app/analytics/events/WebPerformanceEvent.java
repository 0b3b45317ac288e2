/*
 * Carries the load record of one web page: a page name, a load time, a response code, a URL and a
 * network type, fixed at construction, and reports it as WEB_PERFORMANCE. getAttributes uses the
 * same five keys as ApiPerformanceEvent, so the two differ only in their event type.
 */
package app.analytics.events;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;
import java.util.HashMap;
import java.util.Map;

public class WebPerformanceEvent implements AnalyticsEvent{
    public String webPageName;
    /**
     * Stored in the map as a boxed Long; responseCode below is stored as a boxed Integer.
     */
    public long loadTime;
    public int responseCode;
    public String url;
    public String networkType;

    public WebPerformanceEvent(String webPageName, long loadTime, int responseCode, String url, String networkType) {
        this.webPageName = webPageName;
        this.loadTime = loadTime;
        this.responseCode = responseCode;
        this.url = url;
        this.networkType = networkType;
    }

    @Override
    public Map<String, Object> getAttributes() {
        Map<String, Object> params = new HashMap<>();
        params.put("web_page_name", webPageName);
        params.put("load_time", loadTime);
        params.put("response_code", responseCode);
        params.put("url", url);
        params.put("network_type", networkType);
        return params;
    }

    @Override
    public EventType getType() {
        return EventType.WEB_PERFORMANCE;
    }
}
