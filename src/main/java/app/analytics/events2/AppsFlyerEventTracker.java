/*
 * Forwards selected app analytics events to the AppsFlyer SDK, mapping each event's attribute map
 * into AppsFlyer event names and value maps. The single listener method chooses a branch by the
 * event type's ordinal, reads typed attributes by string key, builds a fresh HashMap and calls
 * trackEvent with the application instance as context. Stream events also keep a first-stream flag
 * and a stream counter in a private SharedPreferences file, so the milestone events they drive
 * persist across app launches.
 */
package app.analytics.events2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventListener;

import com.appsflyer.AppsFlyerLibCore;
import com.ixtania.movies.IxtaniaPlayApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class AppsFlyerEventTracker implements EventListener {

    /**
     * Ordinals without a case fall out of the switch and send nothing, so adding or reordering
     * constants in the event type enum changes which branch runs.
     */
    @Override
    public void onEvent(AnalyticsEvent event) {
        // Event types are matched by their position in the event type enum.
        switch (event.getType().ordinal()) {
            case 9: // media stream
                String screen = (String) event.getAttributes().get("screen");
                String contentId = (String) event.getAttributes().get("content_id");
                String contentPid = (String) event.getAttributes().get("content_pid");
                String contentType = (String) event.getAttributes().get("content_type");
                String contentPtype = (String) event.getAttributes().get("content_ptype");
                // These casts unbox the attribute values, so a missing key throws
                // NullPointerException and a non-Integer value throws ClassCastException before
                // any event is sent.
                int streamType = (int) event.getAttributes().get("streamtype");
                int milestonePlayTimeValue = (int) event.getAttributes().get("buffer_time");
                int mediaDuration = (int) event.getAttributes().get("duration");

                // The "Stream" preferences hold the isFirstStream flag and the StreamCount counter
                // that decide the milestone events below.
                SharedPreferences prefs = IxtaniaPlayApplication.instance.getSharedPreferences("Stream", Context.MODE_PRIVATE);

                // Only streams of at least 10 units of duration are counted.
                if (mediaDuration >= 10) {
                    Map<String, Object> eventValues = new HashMap<String, Object>();
                    eventValues.put("af_content_id", contentId);
                    // A streamtype of 1 maps to "online"; every other value, including 0, maps to
                    // "offline".
                    String type = "online";
                    if (streamType != 1) {
                        type = "offline";
                    }
                    eventValues.put("stream_type", type);
                    eventValues.put("media_duration", mediaDuration);

                    // The default of false sends a fresh install, or one with cleared data, down
                    // the first_stream branch.
                    if (!prefs.getBoolean("isFirstStream", false)) {
                        Map<String, Object> eventValue = new HashMap<String, Object>();
                        eventValue.put("af_content_id", contentId);
                        AppsFlyerLibCore.getInstance().trackEvent(IxtaniaPlayApplication.instance, "first_stream", eventValue);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("isFirstStream", true);
                        editor.putInt("StreamCount", prefs.getInt("StreamCount", 0) + 1);
                        // commit writes synchronously on the calling thread and returns whether
                        // the write succeeded; the result is not checked here.
                        editor.commit();
                    } else if (prefs.getInt("StreamCount", 0) == 10) {
                        AppsFlyerLibCore.getInstance().trackEvent(IxtaniaPlayApplication.instance, "stream_10", new HashMap<String, Object>());
                    }
                    // This update runs for every qualifying stream after the milestone checks, so
                    // those checks always see the count as it stood before this stream.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("StreamCount", prefs.getInt("StreamCount", 0) + 1);
                    editor.putBoolean("isFirstStream", true);
                    editor.commit();
                    // media_play is sent for every stream of duration 10 or more, after any
                    // first_stream or stream_10 event.
                    AppsFlyerLibCore.getInstance().trackEvent(IxtaniaPlayApplication.instance, "media_play", eventValues);
                }

                break;
            case 41: // registration completed
                String registrationMethod = (String) event.getAttributes().get("source_string");
                // Only the four known labels are rewritten, compared case-insensitively; any other
                // non-empty value passes through unchanged, and null or empty is kept as is.
                if (!TextUtils.isEmpty(registrationMethod)) {
                    if (registrationMethod.equalsIgnoreCase("Gmail")) {
                        registrationMethod = "google";
                    } else if (registrationMethod.equalsIgnoreCase("FB")) {
                        registrationMethod = "facebook";
                    } else if (registrationMethod.equalsIgnoreCase("Email ID")) {
                        registrationMethod = "email";
                    } else if (registrationMethod.equalsIgnoreCase("Phone")) {
                        registrationMethod = "phone_number";
                    }
                }
                Map<String, Object> eventValues = new HashMap<String, Object>();
                // A null method is stored as a null map value rather than omitted.
                eventValues.put("af_registration_method", registrationMethod);
                AppsFlyerLibCore.getInstance().trackEvent(IxtaniaPlayApplication.instance, "af_complete_registration", eventValues);
                break;
            case 13: // paid subscription
                String afRevenue = (String) event.getAttributes().get("AF_REVENUE");
                String afCurrency = (String) event.getAttributes().get("AF_CURRENCY");
                String startDate = (String) event.getAttributes().get("START_DATE");
                String expirationDate = (String) event.getAttributes().get("EXPIRATION_DATE");
                String subscriptionPeriod = (String) event.getAttributes().get("SUBSCRIPTION_PERIOD");
                String subscriptionMethod = (String) event.getAttributes().get("SUBSCRIPTION_METHOD");
                Map<String, Object> eventValues2 = new HashMap<String, Object>();
                // Each requireNonNull throws NullPointerException if its attribute is absent, so
                // af_subscribe is sent only when all six values are present.
                eventValues2.put("af_revenue", Objects.requireNonNull(afRevenue));
                eventValues2.put("af_currency", Objects.requireNonNull(afCurrency));
                eventValues2.put("start_date", Objects.requireNonNull(startDate));
                eventValues2.put("expiration_date", Objects.requireNonNull(expirationDate));
                eventValues2.put("subscription_period", Objects.requireNonNull(subscriptionPeriod));
                eventValues2.put("subscription_method", Objects.requireNonNull(subscriptionMethod));
                AppsFlyerLibCore.getInstance().trackEvent(IxtaniaPlayApplication.instance, "af_subscribe", eventValues2);
                break;
            case 14: // subscription paid with coins
                String startDate1 = (String) event.getAttributes().get("START_DATE");
                String expirationDate1 = (String) event.getAttributes().get("EXPIRATION_DATE");
                String subscriptionPeriod1 = (String) event.getAttributes().get("SUBSCRIPTION_PERIOD");
                Map<String, Object> eventValues21 = new HashMap<String, Object>();
                // Unlike the paid subscription branch, absent attributes are not checked and go
                // into the map as null values.
                eventValues21.put("start_date", startDate1);
                eventValues21.put("expiration_date", expirationDate1);
                eventValues21.put("subscription_period", subscriptionPeriod1);

                AppsFlyerLibCore.getInstance().trackEvent(IxtaniaPlayApplication.instance, "subscribed_by_coins", eventValues21);
                break;
            case 20: // first download
                // The content id is passed through as is, including null when the attribute is
                // absent.
                String contentId1 = (String) event.getAttributes().get("content_id");
                Map<String, Object> eventValues1 = new HashMap<String, Object>();
                eventValues1.put("af_content_id", contentId1);
                AppsFlyerLibCore.getInstance().trackEvent(IxtaniaPlayApplication.instance, "first_download", eventValues1);
                break;
            case 17: // download
                // Same value shape as first_download; only the AppsFlyer event name differs.
                String contentId2 = (String) event.getAttributes().get("content_id");
                Map<String, Object> eventValues2_1 = new HashMap<String, Object>();
                eventValues2_1.put("af_content_id", contentId2);
                AppsFlyerLibCore.getInstance().trackEvent(IxtaniaPlayApplication.instance, "media_downloaded", eventValues2_1);
                break;
            case 24: // search started
                // Search start carries no parameters, so an empty map is sent.
                AppsFlyerLibCore.getInstance().trackEvent(IxtaniaPlayApplication.instance, "af_search", new HashMap<String, Object>());
                break;
            case 25: // pro page opened
                // The pro page event also carries no parameters; the map is created empty and
                // never filled.
                Map<String, Object> eventValuesEvent = new HashMap<>();
                AppsFlyerLibCore.getInstance().trackEvent(IxtaniaPlayApplication.instance, "opened_pro_page", eventValuesEvent);
                break;
        }
    }
}
