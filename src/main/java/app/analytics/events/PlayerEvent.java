/*
 * Carries one playback event: a caller-supplied type, the screen, content ids and types, genre,
 * stream type, buffer time and duration. getType returns the type that was passed in, so one class
 * covers several player events, and getAttributes emits twelve keys on every call.
 */
package app.analytics.events;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;
import java.util.HashMap;
import java.util.Map;

public class PlayerEvent implements AnalyticsEvent {

    /**
     * Parameters bind by position, not by name: tp is screen, posX contentId, posY contentPid,
     * bucketName genre, itemVisible contentType, src contentPtype and start bufferTime.
     */
    public PlayerEvent(EventType type, String tp, String posX, String posY, String bucketName, String itemVisible, String src, int streamType, int start, int duration) {
        screen = tp;
        contentId = posX;
        contentPid = posY;
        genre = bucketName;
        contentType = itemVisible;
        contentPtype = src;
        this.streamType = streamType;
        this.bufferTime = start;
        this.duration = duration;
        this.type = type;
    }

    public EventType type;

    public String screen;
    public String contentId;
    public String contentPid;
    public String genre;
    public String contentType;
    public String contentPtype;
    public int streamType;
    public int bufferTime;
    public int duration;
    /**
     * The constructor does not set pcode, scode or errorMsg; they stay 0, 0 and null unless a
     * caller assigns them.
     */
    public int pcode;
    public int scode;
    public String errorMsg;

    @Override
    public Map<String, Object> getAttributes() {
        Map<String, Object> params = new HashMap<>();
        params.put("screen", screen);
        params.put("content_id", contentId);
        params.put("content_pid", contentPid);
        params.put("content_type", contentType);
        params.put("content_ptype", contentPtype);
        // This key is streamtype, without the underscore the other keys use.
        params.put("streamtype", streamType);
        params.put("buffer_time", bufferTime);
        params.put("duration", duration);
        params.put("pcode", pcode);
        params.put("scode", scode);
        params.put("error_msg", errorMsg);
        params.put("genre", genre);
        return params;
    }

    @Override
    public EventType getType() {
        return type;
    }


}
