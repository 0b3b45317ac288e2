/*
 * Forwards analytics events to the Analytics singleton as Event objects with short parameter keys,
 * and registers the user on login or registration. onEvent switches on the event type constant,
 * reads typed values from the event's attribute map, copies them into a new Event and calls
 * Analytics.instance.track. Login and registration go to sendLoginEvent instead, which reads the
 * current user from the SessionManager2 store and calls setUser. Types without a case are ignored,
 * and the router keeps no state of its own.
 */
package app.analytics.events2;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventListener;
import app.auth.SessionManager2;
import app.analytics.Analytics;
import app.event.Event;

public class EventRouter implements EventListener {

    @Override
    public void onEvent(AnalyticsEvent event) {
        // This switches on the enum constants themselves, unlike ContentEventHandler, so
        // reordering the enum does not change routing here.
        switch (event.getType()) {
            // Login and registration share sendLoginEvent and differ only in the boolean passed.
            case LOGIN_SUCCESS:
                sendLoginEvent(event, true);
                break;
            case REGISTRATION_SUCCESS:
                sendLoginEvent(event, false);
                break;
            case SCREEN_VIEW: {

                String screenName = (String) event.getAttributes().get("screen");
                String navigatePosition = (String) event.getAttributes().get("position");

                Event e1 = new Event("SCREEN_VIEW");
                e1.putParam("name", screenName);
                e1.putParam("lastvisiblerow", navigatePosition);

                // The event is built in every case but sent only when the screen name is non-null
                // and non-empty; position may be null.
                if (screenName != null && !screenName.isEmpty()) {
                    Analytics.instance.track(e1);
                }
                break;
            }
            case BUCKET_SWIPE: {
                String screenName = (String) event.getAttributes().get("screen");
                String bucketName = (String) event.getAttributes().get("bucket_name");
                // Casting to int unboxes the value, so item_visible must be present as an Integer;
                // a missing value throws NullPointerException and any other type throws
                // ClassCastException.
                int itemCounts = (int) event.getAttributes().get("item_visible");
                Event e2 = new Event("BUCKET_SWIPE");
                e2.putParam("screen", screenName);
                e2.putParam("name", bucketName);
                e2.putParam("lastvisiblerow", itemCounts);
                Analytics.instance.track(e2);
                break;
            }
            case SEARCH_CLICK: {
                String keyword = (String) event.getAttributes().get("keyword");
                Event e5 = new Event("SEARCH_CLICK");
                e5.putParam("keyword", keyword);
                Analytics.instance.track(e5);

                break;
            }
            case SEARCH_RESULT: {
                String keyword = (String) event.getAttributes().get("keyword");
                // results_found is required and becomes a numeric flag: true gives result_found 1,
                // false gives 0.
                boolean resultFound = (boolean) event.getAttributes().get("results_found");
                int result_found = 0;
                if (resultFound) {
                    result_found = 1;
                }
                Event e6 = new Event("SEARCH_RESULT");
                e6.putParam("keyword", keyword);
                e6.putParam("result_found", result_found);
                Analytics.instance.track(e6);

                break;
            }
            case SEARCH_RESULT_CLICK: {
                String keyword = (String) event.getAttributes().get("keyword");
                String section = (String) event.getAttributes().get("section");
                String contentId = (String) event.getAttributes().get("content_id");
                Boolean moreClicked = (Boolean) event.getAttributes().get("more_clicked");

                Event e7 = new Event("SEARCH_RESULT_CLICK");
                e7.putParam("keyword", keyword);
                // more_clicked is optional and defaults to false, so this parameter is present on
                // every SEARCH_RESULT_CLICK event; these two writes go into params directly rather
                // than through putParam.
                if (moreClicked != null) {
                    e7.params.put("more_clicked", moreClicked);
                }else{
                    e7.params.put("more_clicked", false);
                }
                e7.putParam("section", section);
                e7.putParam("cid", contentId);
                Analytics.instance.track(e7);
                break;
            }
            case MEDIA_STREAM_START: {
                String source = (String) event.getAttributes().get("screen");
                String cid = (String) event.getAttributes().get("content_id");
                String genre = (String) event.getAttributes().get("genre");
                String cType = (String) event.getAttributes().get("content_type");
                String pType = (String) event.getAttributes().get("content_ptype");
                // streamtype and buffer_time are unboxed the same way, so both must be present
                // Integers; the string values may be null.
                int sType = (int) event.getAttributes().get("streamtype");
                int bufferTime = (int) event.getAttributes().get("buffer_time");
                Event e8 = new Event("MEDIA_STREAM_START");
                e8.putParam("src", source);
                e8.putParam("cid", cid);
                e8.putParam("stype", sType);
                e8.putParam("buff", bufferTime);
                e8.putParam("genre", genre);
                e8.putParam("ctype", cType);
                Analytics.instance.track(e8);
                break;
            }
            case MEDIA_STREAM: {
                String source = (String) event.getAttributes().get("screen");
                String cid = (String) event.getAttributes().get("content_id");
                String pId = (String) event.getAttributes().get("content_pid");
                String cType = (String) event.getAttributes().get("content_type");
                String pType = (String) event.getAttributes().get("content_ptype");
                int sType = (int) event.getAttributes().get("streamtype");
                int bufferTime = (int) event.getAttributes().get("buffer_time");
                String genre = (String) event.getAttributes().get("genre");
                // MEDIA_STREAM adds duration as dur and content_pid as pid to the stream-start
                // parameters; duration must also be a present Integer.
                int duration = (int) event.getAttributes().get("duration");
                Event e9 = new Event("MEDIA_STREAM");
                e9.putParam("src", source);
                e9.putParam("cid", cid);
                e9.putParam("stype", sType);
                e9.putParam("buff", bufferTime);
                e9.putParam("dur", duration);
                e9.putParam("pid", pId);
                e9.putParam("ctype", cType);
                e9.putParam("genre", genre);
                Analytics.instance.track(e9);
                break;
            }
            case MEDIA_STREAM_ERROR: {
                String source = (String) event.getAttributes().get("screen");
                String cid = (String) event.getAttributes().get("content_id");
                String pId = (String) event.getAttributes().get("content_pid");
                String cType = (String) event.getAttributes().get("content_type");
                String pType = (String) event.getAttributes().get("content_ptype");
                int sType = (int) event.getAttributes().get("streamtype");
                int bufferTime = (int) event.getAttributes().get("buffer_time");
                int duration = (int) event.getAttributes().get("duration");
                int pcode = (int) event.getAttributes().get("pcode");
                int scode = (int) event.getAttributes().get("scode");

                Event e10 = new Event("MEDIA_STREAM_ERROR");
                e10.putParam("src", source);
                e10.putParam("cid", cid);
                e10.putParam("stype", sType);
                e10.putParam("buff", bufferTime);
                e10.putParam("dur", duration);
                // Codes of zero are left out, so only nonzero codes are sent: pcode 0 with scode 5
                // yields an event carrying scode alone. Both attributes must still be present
                // Integers to unbox above.
                if (pcode != 0) {
                    e10.putParam("pcode", pcode);
                }
                if (scode != 0) {
                    e10.putParam("scode", scode);
                }
                Analytics.instance.track(e10);
                break;
            }
            case MEDIA_STREAM_DOWNLOAD: {
                // The download event reads its source from the source key rather than screen, and
                // sends content_type_id as ctype.
                String tabName = (String) event.getAttributes().get("source");
                String cid = (String) event.getAttributes().get("content_id");
                String pId = (String) event.getAttributes().get("content_pid");
                String genre = (String) event.getAttributes().get("genre");
                String cTypeId = (String) event.getAttributes().get("content_type_id");


                Event e11 = new Event("MEDIA_STREAM_DOWNLOAD");
                e11.putParam("src", tabName);
                e11.putParam("cid", cid);
                e11.putParam("ctype", cTypeId);
                e11.putParam("genre", genre);
                e11.putParam("pid", pId);
                Analytics.instance.track(e11);

                break;
            }

        }
    }

    /**
     * Reads the login source and registers the current user with Analytics; source_string must be
     * non-null because equalsIgnoreCase is called on it.
     */
    public final void sendLoginEvent(AnalyticsEvent event, boolean isLoggedIn) {

        String ss = (String) event.getAttributes().get("source_string");
        // The user's session token is preferred. The user id is used only when it is null or empty.
        String token =
                (SessionManager2.getInstance().store.user.sessionId != null && !SessionManager2.getInstance().store.user.sessionId.isEmpty())
                        ? SessionManager2.getInstance().store.user.sessionId
                        : SessionManager2.getInstance().store.user.ixtaniaId;
        // Maps the source case-insensitively to a method label: "GMAIL" gives "Google", "fb" gives
        // "FB", "Email ID" gives "NATIVE", and an unrecognised source such as "Phone" gives the
        // empty string.
        String cHTLoginMethod = ss.equalsIgnoreCase("mi") ? "MI"
                : ss.equalsIgnoreCase("gmail") ? "Google"
                : ss.equalsIgnoreCase("fb") ? "FB"
                : ss.equalsIgnoreCase("Email ID") ? "NATIVE" : "";


        // The user id from the session store is sent with the chosen token and method label; the
        // store is read again at each access, so all values reflect its state at this call.
        Analytics.instance.setUser(SessionManager2.getInstance().store.user.ixtaniaId,
        token, cHTLoginMethod);
    }
}
