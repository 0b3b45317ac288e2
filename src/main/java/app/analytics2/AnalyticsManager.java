/*
 * Routes analytics calls along two paths. AnalyticsEvent objects go through dispatch to each
 * listener in eventHandlers. User attribute maps are filtered and renamed into JSON for
 * AnalyticsSender, set key by key on the MoEngage helper, and, when
 * AppConstants.useCustomAnalytics is set, copied into a second JSON object for customTracker.
 * trackApiPerformance strips the query from a URL before dispatching an ApiPerformanceEvent. The
 * acquisition source is read from AppPreferences, where AppsFlyerListener stores it.
 */
package app.analytics2;

import android.content.Context;
import android.text.TextUtils;

import app.analytics.Analytics;
import app.event.Event;
import app.analytics.events.ApiPerformanceEvent;
import app.core.UserAttributes;
import app.net.FetchException;
import app.net.NetworkListener;
import app.prefs.AppPreferences;

import app.shared.constants.AnalyticsSender;
import app.common.config.AppConstants;

import com.ixtania.movies.IxtaniaPlayApplication;
import com.moe.pushlibrary.MoEHelper;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton that fans events out to listeners and pushes user attributes to several
 * sinks. customTracker and context start as null and must be assigned before trackUserAttributes
 * runs.
 */
public class AnalyticsManager implements NetworkListener {

    /**
     * Created eagerly at class initialisation, so the instance exists before any caller assigns
     * context or customTracker.
     */
    public static final AnalyticsManager INSTANCE = new AnalyticsManager();
    /**
     * Both extra names point at the same object as INSTANCE, so state set through one is visible
     * through the others.
     */
    public static final AnalyticsManager instance = INSTANCE, ANALYTICS = INSTANCE;

    /**
     * Returns the same object as the three static fields; no lazy creation happens here.
     */
    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Not assigned by this class. trackUserAttributes calls configure on it when custom analytics
     * is on, once per logData key plus once more when Ixtania ID is present.
     */
    public AnalyticsBuilder customTracker;
    /**
     * Read only in trackUserAttributes. Every other MoEngage call in this class takes
     * IxtaniaPlayApplication.instance instead.
     */
    public Context context;

    /**
     * Callers register by adding to this public list. It is not synchronized, so adding or
     * removing a listener from inside onEvent while dispatch iterates can throw
     * ConcurrentModificationException.
     */
    public ArrayList<app.analytics2.EventListener> eventHandlers = new ArrayList<>();


    /**
     * Acts on the shared Analytics instance only; eventHandlers, context and customTracker are
     * left unchanged.
     */
    public void logout() {

        Analytics analytics = Analytics.instance;
        // The logout event is tracked before the identity is replaced, so it precedes the reset.
        analytics.track(new Event("USER_LOGGED_OUT"));
        // The same three literal values are set on every logout, whoever was signed in.
        analytics.config.setUserFields("HA-1234","HA-GUEST","HA-AUTO");

    }

    /**
     * Calls listeners synchronously on the calling thread in list order. An exception from one
     * listener leaves the rest uncalled, and with an empty list the event goes nowhere.
     */
    public void dispatch(AnalyticsEvent event) {
        for (EventListener listener : eventHandlers) {
            listener.onEvent(event);
        }
    }

    /**
     * Identical to trackEvent(AnalyticsEvent): both only forward to dispatch, so listeners cannot
     * tell which entry point was used.
     */
    public void track(AnalyticsEvent event) {
        dispatch(event);
    }

    public void trackEvent(AnalyticsEvent event) {
        dispatch(event);
    }

    /**
     * Forwards the map unchanged, so the context and customTracker preconditions of
     * trackUserAttributes apply here too.
     */
    public void trackAttributes(HashMap<String, String> attributes) {
        trackUserAttributes(attributes);
    }

    /**
     * The id is forwarded only when isReady returns true for the given label. Otherwise it is
     * discarded, and nothing here keeps it for a later attempt.
     */
    public void setUserId2(String userId) {

        AnalyticsSender analyticsSender = AnalyticsSender.instance;
        if(analyticsSender.isReady("setUserId()")) {
            analyticsSender.setUserId(userId);
        }
    }

    /**
     * Unlike the AnalyticsEvent overloads, this bypasses eventHandlers entirely and reaches only
     * the MoEngage helper.
     */
    public void trackEvent(String eventName, UserAttributes userAttributes) {
        // The context comes from the application's static instance, not from context.
        MoEHelper moEHelper =  MoEHelper.a(IxtaniaPlayApplication.instance);
        moEHelper.a(eventName,userAttributes);
    }

    public void trackApiPerformance(String api, String webPageName, int statusCode, long latency, String acqSource, FetchException exception) {
        // Stays empty when webPageName cannot be parsed, and the event is still dispatched with
        // that empty string. A null webPageName makes the URI constructor throw
        // NullPointerException, which is not caught here.
        String result = "";
        URI uri;
        try {
            // Rebuild the URL without its query string
            uri = new URI(webPageName);
            // For example "/list?page=2#top" becomes "/list#top". Scheme and authority are carried
            // over when present, and are simply absent for a relative input.
            uri = new URI(uri.getScheme(),uri.getAuthority(), uri.getPath(), null, uri.getFragment());
            result = uri.toString();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        // The argument order differs from this method's signature: latency comes before
        // statusCode.
        ApiPerformanceEvent event = new ApiPerformanceEvent(api, latency, statusCode, result, acqSource);
        dispatch(event);
    }



    /**
     * Sends to up to three sinks in order: AnalyticsSender, the MoEngage helper, then customTracker
     * when AppConstants.useCustomAnalytics is set. Keys absent from userString are omitted, not cleared.
     */
    public void trackUserAttributes(HashMap<String, String> userString)
    {

        // Collects attributes under AnalyticsSender's key names. First Name, email and phone are
        // stored as Name, Email and Phone, and the two download counts get longer labels.
        JSONObject userData = new JSONObject();
        try{
            // Every put in this block shares one try, so the first exception skips all later keys.
            // The empty catch then lets the method carry on to AnalyticsSender with whatever was
            // already added.
            if(userString.get("Log-In Status") != null)
                userData.put("Log-In Status",userString.get("Log-In Status"));
            if(userString.get("Subscription Status") != null)
                userData.put("Subscription Status",userString.get("Subscription Status"));
            if(userString.get("Subscription Start Date") != null)
                userData.put("Subscription Start Date",userString.get("Subscription Start Date"));
            if(userString.get("Subscription End Date") != null)
                userData.put("Subscription End Date",userString.get("Subscription End Date"));
            if(userString.get("Subscription Payment Source") != null)
                userData.put("Subscription Payment Source",userString.get("Subscription Payment Source"));
            if(userString.get("Subscription Payment Source Detail") != null)
                userData.put("Subscription Payment Source Detail",userString.get("Subscription Payment Source Detail"));
            if(userString.get("First Name") != null)
                userData.put("Name",userString.get("First Name"));
            if(userString.get("Last Name") != null)
                userData.put("Last Name",userString.get("Last Name"));
            if(userString.get("email") != null)
                userData.put("Email",userString.get("email"));
            if(userString.get("phone") != null)
                userData.put("Phone",userString.get("phone"));
            if(userString.get("Current Coins Balance") != null)
                userData.put("Current Coins Balance",userString.get("Current Coins Balance"));
            if(userString.get("OS") != null)
                userData.put("OS",userString.get("OS"));
            if(userString.get("OS Version") != null)
                userData.put("OS Version",userString.get("OS Version"));
            if(userString.get("Device Name") != null)
                userData.put("Device Name",userString.get("Device Name"));
            if(userString.get("Device Model") != null)
                userData.put("Device Model",userString.get("Device Model"));
            if(userString.get("Download Quality") != null)
                userData.put("Download Quality",userString.get("Download Quality"));
            if(userString.get("Streaming Quality") != null)
                userData.put("Streaming Quality",userString.get("Streaming Quality"));
            if(userString.get("Ixtania ID") != null)
                userData.put("Ixtania ID",userString.get("Ixtania ID"));
            if(userString.get("App Version") != null)
                userData.put("App Version",userString.get("App Version"));
            if(userString.get("Log-In method") != null)
                userData.put("Log-In method",userString.get("Log-In method"));
            if(userString.get("Mobile Advertising ID") != null)
                userData.put("Mobile Advertising ID",userString.get("Mobile Advertising ID"));
            if(userString.get("Ever Taken Rental") != null)
                userData.put("Ever Taken Rental",userString.get("Ever Taken Rental"));
            // Downloaded counts are stored as raw strings, while the watchlisted counts below are
            // parsed to integers. A string's length is never negative, so only the null test gates
            // these four keys.
            if(userString.get("no_of_downloaded_movies") != null && userString.get("no_of_downloaded_movies").length() >= 0)
               userData.put("No. Of Downloaded movies",userString.get("no_of_downloaded_movies"));
            if(userString.get("no_of_downloaded_tv_ep") != null && userString.get("no_of_downloaded_tv_ep").length() >= 0)
                userData.put("No. Of Downloaded TV Ep.",userString.get("no_of_downloaded_tv_ep"));
            // For example "3" is stored as the integer 3, but "" or "3.0" makes parseInt throw.
            // The catch then drops this key and everything after it, including Acquisation Source
            // and Notification Token.
            if(userString.get("no_of_watchlisted_movies") != null && userString.get("no_of_watchlisted_movies").length() >= 0)
                userData.put("Number Of Watchlisted Movies",Integer.parseInt(userString.get("no_of_watchlisted_movies")));
            if(userString.get("no_of_watchlisted_tv_episodes") != null && userString.get("no_of_watchlisted_tv_episodes").length() >= 0)
                userData.put("Number Of Watchlisted TV Episodes",Integer.parseInt(userString.get("no_of_watchlisted_tv_episodes")));
            // Taken from AppPreferences rather than userString, so it is included on every call
            // once it is set, for instance after AppsFlyerListener stores a media_source.
            if(!TextUtils.isEmpty(AppPreferences.instance.getAcquisitionSource())) {
                userData.put("Acquisation Source", AppPreferences.instance.getAcquisitionSource());
            }
            // Needs at least two characters, whereas the keys above only need to be non-null.
            if(userString.get("Notification Token") != null &&  userString.get("Notification Token").length() > 1)
            {
                userData.put("Notification Token",userString.get("Notification Token"));
            }

        }catch (Exception e){

        }
        // Sent even when empty or cut short by an exception, for example when userString holds
        // only keys this block ignores.
        AnalyticsSender.instance.setUserProperties(userData);
        // Unlike trackEvent, this uses context, so context must be assigned first.
        MoEHelper moEHelper =  MoEHelper.a(context);
        // When the helper is null, every MoEngage attribute is skipped, but the customTracker step
        // below still runs.
        if (moEHelper != null) {

            // Most MoEngage keys need a value of at least two characters. A one-character value
            // such as "Y" is therefore not sent here, even though userData accepted it.
            if( userString.get("Current_Status") != null &&  userString.get("Current_Status").length() > 1) {
                moEHelper.a("Current_Status", userString.get("Current_Status"));
            }

            // The input key MoengageID is sent as moe_anonymous_id and has no entry in userData or
            // logData.
            if( userString.get("MoengageID") != null &&  userString.get("MoengageID").length() > 1) {
                moEHelper.a("moe_anonymous_id", userString.get("MoengageID"));
            }

            if( userString.get("Log-In Status") != null &&  userString.get("Log-In Status").length() > 1) {
                moEHelper.a("log_in_status", userString.get("Log-In Status"));
            }

            if( userString.get("Subscription Status") != null &&  userString.get("Subscription Status").length() > 1) {
                moEHelper.a("subscription_status", userString.get("Subscription Status"));
            }


            // First Name, Last Name, email and phone each go through their own helper method
            // rather than the keyed call used for the other attributes.
            if( userString.get("First Name") != null &&  userString.get("First Name").length() > 1) {
                moEHelper.b(userString.get("First Name"));
            }

            if( userString.get("Last Name") != null &&  userString.get("Last Name").length() > 1) {
                moEHelper.c(userString.get("Last Name"));
            }

            if( userString.get("email") != null &&  userString.get("email").length() > 1) {
                moEHelper.a(userString.get("email"));
            }


            if( userString.get("phone") != null && userString.get("phone").length() > 1) {
                moEHelper.d(userString.get("phone"));
            }

            if( userString.get("OS") != null &&  userString.get("OS").length() > 1) {
                moEHelper.a("os", userString.get("OS"));
            }


            // The threshold here is one character, so a single-digit version such as "9" is sent,
            // unlike one-character values for the other keys.
            if( userString.get("OS Version") != null &&  userString.get("OS Version").length() > 0) {
                moEHelper.a("os_version", userString.get("OS Version"));
            }


            if( userString.get("Device Name") != null &&  userString.get("Device Name").length() > 1) {
                moEHelper.a("device_name", userString.get("Device Name"));
            }


            if( userString.get("Device Model") != null &&  userString.get("Device Model").length() > 1) {
                moEHelper.a("device_model", userString.get("Device Model"));
            }


            if( userString.get("Download Quality") != null &&  userString.get("Download Quality").length() > 1) {
                moEHelper.a("download_quality", userString.get("Download Quality"));
            }


            if( userString.get("Streaming Quality") != null &&  userString.get("Streaming Quality").length() > 1) {
                moEHelper.a("streaming_quality", userString.get("Streaming Quality"));
            }


            if( userString.get("Ixtania ID") != null &&  userString.get("Ixtania ID").length() > 1) {
                moEHelper.a("ixtania_id", userString.get("Ixtania ID"));
            }


            if( userString.get("App Version") != null &&  userString.get("App Version").length() > 1) {
                moEHelper.a("app_version", userString.get("App Version"));
            }


            if( userString.get("Log-In method") != null &&  userString.get("Log-In method").length() > 1) {
                moEHelper.a("log_in_method", userString.get("Log-In method"));
            }


            if( userString.get("Mobile Advertising ID") != null &&  userString.get("Mobile Advertising ID").length() > 1) {
                moEHelper.a("mobile_advertising_id", userString.get("Mobile Advertising ID"));
            }

            // These parses are outside any try block. An empty or non-numeric count throws
            // NumberFormatException out of the method, skipping every later attribute and the
            // customTracker step.
            if (userString.get("no_of_watchlisted_movies") != null && userString.get("no_of_watchlisted_movies").length() >= 0) {
                moEHelper.a("no_of_watchlisted_movies",Integer.parseInt(userString.get("no_of_watchlisted_movies")));
            }

            if (userString.get("no_of_watchlisted_tv_episodes") != null && userString.get("no_of_watchlisted_tv_episodes").length() >= 0) {
                moEHelper.a("no_of_watchlisted_tv_episodes",Integer.parseInt(userString.get("no_of_watchlisted_tv_episodes")));
            }


            // Sent as strings, whereas the watchlisted counts above are sent as parsed integers.
            if (userString.get("no_of_downloaded_movies") != null && userString.get("no_of_downloaded_movies").length() >= 0) {
                moEHelper.a("no_of_downloaded_movies",userString.get("no_of_downloaded_movies"));
            }

            if (userString.get("no_of_downloaded_tv_ep") != null && userString.get("no_of_downloaded_tv_ep").length() >= 0) {
                moEHelper.a("no_of_downloaded_tv_ep",userString.get("no_of_downloaded_tv_ep"));
            }

            // For example "Completed" or "COMPLETED" sends true, "Pending" sends false, and a
            // one-character value sends nothing.
            if( userString.get("onboarding_completed") != null &&  userString.get("onboarding_completed").length() > 1) {

                if(userString.get("onboarding_completed").equalsIgnoreCase("Completed")) {
                    moEHelper.a("onboarding_completed", true);
                }else {
                    moEHelper.a("onboarding_completed", false);
                }

            }

            // Uses the same two-character minimum as the userData block, so the two sinks agree on
            // which tokens are sent.
            if(userString.get("Notification Token") != null &&  userString.get("Notification Token").length() > 1) {
                moEHelper.a("notification_token", userString.get("Notification Token"));
            }

            // Sent whenever AppPreferences holds a non-empty source, regardless of what userString
            // contains.
            if (!TextUtils.isEmpty(AppPreferences.instance.getAcquisitionSource())) {
                moEHelper.a("acquisition_source",AppPreferences.instance.getAcquisitionSource());
            }



        }


        // customTracker is dereferenced in this block, so it must be non-null whenever
        // AppConstants.useCustomAnalytics is true.
        if (AppConstants.useCustomAnalytics) {
            // Built separately from userData and keeps the caller's original key names, such as
            // First Name, email and phone. It leaves out the counts, Notification Token and
            // acquisition source.
            JSONObject logData = new JSONObject();
            try {
                if (userString.get("Log-In Status") != null)
                    logData.put("Log-In Status", userString.get("Log-In Status"));
                if (userString.get("Subscription Status") != null)
                    logData.put("Subscription Status", userString.get("Subscription Status"));
                if (userString.get("Subscription Start Date") != null)
                    logData.put("Subscription Start Date", userString.get("Subscription Start Date"));
                if (userString.get("Subscription End Date") != null)
                    logData.put("Subscription End Date", userString.get("Subscription End Date"));
                if (userString.get("Subscription Payment Source") != null)
                    logData.put("Subscription Payment Source", userString.get("Subscription Payment Source"));
                if (userString.get("Subscription Payment Source Detail") != null)
                    logData.put("Subscription Payment Source Detail", userString.get("Subscription Payment Source Detail"));
                if (userString.get("First Name") != null)
                    logData.put("First Name", userString.get("First Name"));
                if (userString.get("Last Name") != null)
                    logData.put("Last Name", userString.get("Last Name"));
                if (userString.get("email") != null)
                    logData.put("email", userString.get("email"));
                if (userString.get("phone") != null)
                    logData.put("phone", userString.get("phone"));
                if (userString.get("Current Coins Balance") != null)
                    logData.put("Current Coins Balance", userString.get("Current Coins Balance"));
                if (userString.get("OS") != null)
                    logData.put("OS", userString.get("OS"));
                if (userString.get("OS Version") != null)
                    logData.put("OS Version", userString.get("OS Version"));
                if (userString.get("Device Name") != null)
                    logData.put("Device Name", userString.get("Device Name"));
                if (userString.get("Device Model") != null)
                    logData.put("Device Model", userString.get("Device Model"));
                if (userString.get("Download Quality") != null)
                    logData.put("Download Quality", userString.get("Download Quality"));
                if (userString.get("Streaming Quality") != null)
                    logData.put("Streaming Quality", userString.get("Streaming Quality"));
                // This key is put into logData after the tracker is configured.
                if (userString.get("Ixtania ID") != null) {
                    customTracker.configure();
                    logData.put("Ixtania ID", userString.get("Ixtania ID"));
                }
                if (userString.get("App Version") != null)
                    logData.put("App Version", userString.get("App Version"));
                if (userString.get("Log-In method") != null)
                    logData.put("Log-In method", userString.get("Log-In method"));
                if (userString.get("Mobile Advertising ID") != null)
                    logData.put("Mobile Advertising ID", userString.get("Mobile Advertising ID"));
                if (userString.get("Ever Taken Rental") != null)
                    logData.put("Ever Taken Rental", userString.get("Ever Taken Rental"));
            } catch (Exception e) {
            }
            // configure runs once per key. For example, a map with Log-In Status, OS and Ixtania
            // ID yields four calls in all: one at the Ixtania ID put and three in this loop.
            Iterator<String> keys = logData.keys();
            while (keys.hasNext()) {
                String currentKey = (String) keys.next();
                try {
                    // Every value in logData came from the String map, so this cast holds for each
                    // key.
                    String value = (String) logData.get(currentKey);
                    customTracker.configure();
                } catch (JSONException e) {

                }
            }
        }
    }

    /**
     * Bypasses eventHandlers and AnalyticsSender; only the MoEngage helper receives the id.
     */
    public void setUserAlias(String userId) {
        // Like trackEvent(String, UserAttributes), this uses the application's static instance as the context.
        MoEHelper moEHelper =  MoEHelper.a(IxtaniaPlayApplication.instance);
        moEHelper.e(userId);

    }

}
