/*
 * Reports a download of one content id and takes its event type from the downloaded flag.
 */
package app.analytics.events;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;
import java.util.HashMap;
import java.util.Map;

public class MediaDownloadEvent implements AnalyticsEvent {

    public MediaDownloadEvent(boolean downloaded, boolean startedDownload, String contentId) {
        this.downloaded = downloaded;
        this.contentId = contentId;
    }

    public boolean downloaded;
    public String contentId;

    @Override
    public Map<String, Object> getAttributes() {
        Map<String, Object> params = new HashMap<>();
        params.put("content_id", contentId);
        return params;
    }

    @Override
    public EventType getType() {
        // True gives MEDIA_DOWNLOADED and false gives FIRST_DOWNLOAD; only this flag picks the
        // type, and the map carries content_id alone.
        return downloaded ? EventType.MEDIA_DOWNLOADED : EventType.FIRST_DOWNLOAD;
    }
}
