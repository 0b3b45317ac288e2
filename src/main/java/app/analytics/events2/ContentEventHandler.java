/*
 * Turns incoming analytics events into named events with attribute sets and sends them to the
 * AnalyticsManager singleton. onEvent picks a branch by the ordinal of the event type and reads
 * string values from the event's attribute map, or, for watched content, fields of an
 * AnalyticsPageData. Null or empty values become the literal "Not Available", and each handled
 * branch calls trackEvent at most once. For episodes and shows the reported name is joined with a
 * hyphen. No state is kept between calls, and ordinals without a case are ignored.
 */
package app.analytics.events2;

import android.text.TextUtils;

import app.analytics2.AnalyticsEvent;
import app.analytics2.AnalyticsEvents;
import app.analytics2.AnalyticsManager;
import app.analytics2.EventListener;
import app.analytics.events.AnalyticsPageData;
import app.auth.SessionManager2;
import app.content.model.ContentType;
import app.core.UserAttributes;
import app.dialog.DeviceUtils;
import app.dialog.NetworkUtils;

import com.ixtania.movies.IxtaniaPlayApplication;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A listener with no fields, so each onEvent call is independent and one instance can serve every
 * event type it handles.
 */
public class ContentEventHandler implements EventListener {

    @Override
    public void onEvent(AnalyticsEvent event) {
        // Dispatches on the ordinal of the event type
        switch (event.getType().ordinal()) {

            // login completed
            case 1: {
                // Attribute values are cast to String, so the producer must store them as strings;
                // any other type fails here with ClassCastException.
                String sourceString = (String) event.getAttributes().get("source_string");

                // Renames the phone login source, matching case-insensitively: "phone" or "PHONE"
                // becomes "Mobile Number", while "Email ID" or any other value passes through
                // unchanged. A null source stays null and is replaced on the next lines.
                String name = (sourceString != null && !sourceString.isEmpty() && sourceString.equalsIgnoreCase("Phone"))
                        ? "Mobile Number"
                        : sourceString;

                UserAttributes eventAtt = new UserAttributes();
                // TextUtils.isEmpty is true for both null and "", so a missing or empty value is
                // reported as "Not Available"; the same fallback is repeated for the attributes in
                // the branches below.
                eventAtt.addAttribute("method", TextUtils.isEmpty(name) ? "Not Available" : name);
                AnalyticsManager.INSTANCE.trackEvent(AnalyticsEvents.LOGIN_COMPLETED, eventAtt);
                break;
            }
            // content downloaded
            case 11: {
                // Every attribute of the download event is read up front; only the name sent below
                // is derived, and the other values are copied with the fallback.
                String contentName = (String) event.getAttributes().get("content_name");
                String episodeNumber = (String) event.getAttributes().get("episode_number");
                String seasonNumber = (String) event.getAttributes().get("season_number");
                String genre = (String) event.getAttributes().get("genre");
                String language = (String) event.getAttributes().get("language");
                String releaseDate = (String) event.getAttributes().get("release_date");
                String downloadQuality = (String) event.getAttributes().get("download_quality");
                String connectionType = (String) event.getAttributes().get("connection_type");
                String contentType = (String) event.getAttributes().get("content_type");
                String contentId = (String) event.getAttributes().get("content_id");
                String contentPtype = (String) event.getAttributes().get("content_ptype");
                String subGenre = (String) event.getAttributes().get("sub_genre");
                String originalDubbed = (String) event.getAttributes().get("original_or_dubbed");
                String tvShowName = (String) event.getAttributes().get("tv_show_name");
                // For episodes and shows the reported name puts the show before the item:
                // tv_show_name "Drama" and content_name "Pilot" give "Drama-Pilot"; other types
                // use content_name alone. content_type must be non-null here, because
                // equalsIgnoreCase is called on it before its fallback further down.
                String cName = (contentType.equalsIgnoreCase(ContentType.TVSERIES_EPISODE.label)
                        || contentType.equalsIgnoreCase(ContentType.TVSHOWS.label))
                        ? new StringBuilder().append(tvShowName)
                        .append("-")
                        .append(contentName)
                        .toString()
                        : contentName;

                UserAttributes eventAtt = new UserAttributes();
                eventAtt.addAttribute("content_name", TextUtils.isEmpty(cName) ? "Not Available" : cName);
                eventAtt.addAttribute("episode_number", TextUtils.isEmpty(episodeNumber) ? "Not Available" : episodeNumber);
                eventAtt.addAttribute("season_number", TextUtils.isEmpty(seasonNumber) ? "Not Available" : seasonNumber);
                eventAtt.addAttribute("genre", TextUtils.isEmpty(genre) ? "Not Available" : genre);
                eventAtt.addAttribute("language", TextUtils.isEmpty(language) ? "Not Available" : language);
                // Release date is the only value passed through DeviceUtils.formatDate, and only
                // when present, so an empty date never reaches the formatter.
                eventAtt.addAttribute("release_date", !TextUtils.isEmpty(releaseDate) ? DeviceUtils.formatDate(releaseDate) : "Not Available");
                eventAtt.addAttribute("download_quality", TextUtils.isEmpty(downloadQuality) ? "Not Available" : downloadQuality);
                eventAtt.addAttribute("connection_type", TextUtils.isEmpty(connectionType) ? "Not Available" : connectionType);
                eventAtt.addAttribute("content_type", !TextUtils.isEmpty(contentType) ? contentType : "Not Available");
                eventAtt.addAttribute("content_id", !TextUtils.isEmpty(contentId) ? contentId : "Not Available");
                // The pay type arrives under content_ptype but is reported under the key
                // content_paytype.
                eventAtt.addAttribute("content_paytype", !TextUtils.isEmpty(contentPtype) ? contentPtype : "Not Available");
                eventAtt.addAttribute("sub_genre", !TextUtils.isEmpty(subGenre) ? subGenre : "Not Available");
                eventAtt.addAttribute("original_or_dubbed", !TextUtils.isEmpty(originalDubbed) ? originalDubbed : "Not Available");
                AnalyticsManager.INSTANCE.trackEvent(AnalyticsEvents.CONTENT_DOWNLOADED, eventAtt);
                break;
            }
            // language chosen
            case 28: {

                // Language choice takes the chosen language from source_string and reports it
                // under the key language, alongside source.
                String source = (String) event.getAttributes().get("source");
                String sourceString = (String) event.getAttributes().get("source_string");
                UserAttributes eventAtt = new UserAttributes();
                eventAtt.addAttribute("source", TextUtils.isEmpty(source) ? "Not Available" : source);
                eventAtt.addAttribute("language", TextUtils.isEmpty(sourceString) ? "Not Available" : sourceString);
                AnalyticsManager.INSTANCE.trackEvent(AnalyticsEvents.LANGUAGE_SELECTED, eventAtt);
                break;
            }
            // genre chosen
            case 29: {

                String source = (String) event.getAttributes().get("source");
                // Same shape as the language case: source_string carries the chosen genre and is
                // renamed to genre.
                String genre = (String) event.getAttributes().get("source_string");
                UserAttributes eventAtt = new UserAttributes();
                eventAtt.addAttribute("source", TextUtils.isEmpty(source) ? "Not Available" : source);
                eventAtt.addAttribute("genre", TextUtils.isEmpty(genre) ? "Not Available" : genre);
                AnalyticsManager.INSTANCE.trackEvent(AnalyticsEvents.GENRE_SELECTED, eventAtt);
                break;
            }
            case 62: {
                // Logout is tracked by its literal name with no attribute set, so trackEvent
                // receives null attributes.
                AnalyticsManager.INSTANCE.trackEvent("logout", null);

                break;
            }
            case 63: {
                String source = (String) event.getAttributes().get("source");
                UserAttributes eventAtt = new UserAttributes();
                // Here source is added as-is without the "Not Available" fallback, so a missing
                // source is passed on as null.
                eventAtt.addAttribute("source", source);
                AnalyticsManager.INSTANCE.trackEvent(AnalyticsEvents.APP_LAUNCH_EVENT, eventAtt);

                break;
            }
            case 57: {
                // Both subscription prompt branches, bonus and dialog, send only the source with
                // the usual fallback.
                String source = (String) event.getAttributes().get("source");
                UserAttributes eventAtt = new UserAttributes();
                eventAtt.addAttribute("source", TextUtils.isEmpty(source) ? "Not Available" : source);
                AnalyticsManager.INSTANCE.trackEvent(AnalyticsEvents.SUBSCRIPTION_BONUS_SHOWN, eventAtt);
                break;
            }
            case 59: {
                String source = (String) event.getAttributes().get("source");
                UserAttributes eventAtt = new UserAttributes();
                eventAtt.addAttribute("source", TextUtils.isEmpty(source) ? "Not Available" : source);
                AnalyticsManager.INSTANCE.trackEvent(AnalyticsEvents.SUBSCRIPTION_DIALOG_SHOWN, eventAtt);
                break;
            }
            case 60: {
                UserAttributes eventAtt = new UserAttributes();
                eventAtt.addAttribute("action", null);
                AnalyticsManager.INSTANCE.trackEvent(AnalyticsEvents.SUBSCRIPTION_DIALOG_DECLINED, eventAtt);
                break;
            }
            case 58: {
                UserAttributes eventAtt = new UserAttributes();
                eventAtt.addAttribute("action", null);
                AnalyticsManager.INSTANCE.trackEvent(AnalyticsEvents.SUBSCRIPTION_BONUS_DECLINED, eventAtt);
                break;
            }
            case 41: {
                String sourceString = (String) event.getAttributes().get("source_string");
                UserAttributes eventAtt = new UserAttributes();
                // The method is the raw source_string; "Phone" is not renamed here as it is in the
                // login branch.
                eventAtt.addAttribute("method", TextUtils.isEmpty(sourceString) ? "Not Available" : sourceString);
                AnalyticsManager.INSTANCE.trackEvent(AnalyticsEvents.METHOD_SELECTED, eventAtt);
                break;

            }
            case 53: {
                UserAttributes eventAtt = new UserAttributes();
                // Carries a fixed boolean value rather than a string, so the only information sent
                // is that the event occurred.
                eventAtt.addAttribute("forgot_password", true);
                AnalyticsManager.INSTANCE.trackEvent(AnalyticsEvents.FORGOT_PASSWORD, eventAtt);
                break;
            }
            // content watched; only sent for a duration above 30
            case 26: {
                // This branch requires the event object itself to be an AnalyticsPageData and
                // reads its fields instead of the attribute map; any other event class arriving
                // with this ordinal fails with ClassCastException.
                AnalyticsPageData page = (AnalyticsPageData) event;
                String contentName = page.contentName;
                // For episodes and shows the title comes first, followed by the episode label:
                // "Drama" with label "E2" gives "Drama-E2". page.contentType must be non-null
                // because equalsIgnoreCase is called on it.
                String cName = (page.contentType.equalsIgnoreCase(ContentType.TVSERIES_EPISODE.label)
                        || page.contentType.equalsIgnoreCase(ContentType.TVSHOWS.label))
                        ? new StringBuilder().append(contentName)
                        .append("-")
                        .append(page.getEpisodeLabel())
                        .toString()
                        : contentName;


                String seasonNumber = page.seasonNumber;
                String episodeNumber = page.episodeNumber;
                String genre = page.genre;
                String language = page.language;
                String releaseDate = page.releaseDate;
                String dupActor = page.dupActor;

                String[] actors = page.actors;
                JSONArray actors_array = null;

                // The JSONArray is built only for a non-empty actors array; on a JSONException the
                // trace is printed and actors_array stays null, so actor falls back to "Not
                // Available" and the event is still built.
                try {
                    if (actors != null && actors.length > 0) {
                        actors_array = new JSONArray(actors);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String subscriptionStatus = page.userType;
                String getConsumptionType = page.mode;
                String contentType = page.contentType;
                String duration = page.watchedSeconds;
                String deviceModel = page.model;
                String deviceBrand = page.brand;
                String contentId = page.contentId;
                String censorship = page.certificate;
                String contentPtype = page.contentPayType;
                String castEnabled = page.castConnected;
                String originalDubbed = page.originalOrDubbed;
                String getSubGenre = page.subGenre;
                String getVersion = page.version;

                UserAttributes eventAtt = new UserAttributes();
                eventAtt.addAttribute("content_name", TextUtils.isEmpty(cName) ? "Not Available" : cName);
                eventAtt.addAttribute("season_number", TextUtils.isEmpty(seasonNumber) ? "Not Available" : seasonNumber);
                eventAtt.addAttribute("episode_number", TextUtils.isEmpty(episodeNumber) ? "Not Available" : episodeNumber);
                eventAtt.addAttribute("genre", TextUtils.isEmpty(genre) ? "Not Available" : genre);
                eventAtt.addAttribute("language", TextUtils.isEmpty(language) ? "Not Available" : language);
                // release_date is copied as received here, without the formatting applied in the
                // download branch.
                eventAtt.addAttribute("release_date", TextUtils.isEmpty(releaseDate) ? "Not Available" : releaseDate);
                eventAtt.addAttribute("dup_actor", TextUtils.isEmpty(dupActor) ? "Not Available" : dupActor);
                // actor is the one attribute whose value may be a JSONArray; otherwise it is the
                // fallback string.
                eventAtt.addAttribute("actor", actors_array != null && actors_array.length() > 0 ? actors_array : "Not Available");
                // Connection type is queried from the device at dispatch time through the
                // application instance rather than taken from the page data, and has no fallback.
                String netType = NetworkUtils.instance.getConnectionType(IxtaniaPlayApplication.instance);
                eventAtt.addAttribute("connection_type", netType);
                // Login status comes from the shared session store at dispatch time and is sent as
                // a Boolean, not a string.
                eventAtt.addAttribute("Current_login_status", Boolean.valueOf(SessionManager2.getInstance().store.user.loggedIn));
                eventAtt.addAttribute("subscription_status", !TextUtils.isEmpty(subscriptionStatus) ? subscriptionStatus : "Not Available");
                eventAtt.addAttribute("consumption_type", !TextUtils.isEmpty(getConsumptionType) ? getConsumptionType : "Not Available");
                eventAtt.addAttribute("content_type", !TextUtils.isEmpty(contentType) ? contentType : "Not Available");
                eventAtt.addAttribute("duration", !TextUtils.isEmpty(duration) ? duration : "Not Available");
                eventAtt.addAttribute("device_model", !TextUtils.isEmpty(deviceModel) ? deviceModel : "Not Available");
                eventAtt.addAttribute("device_brand", !TextUtils.isEmpty(deviceBrand) ? deviceBrand : "Not Available");
                eventAtt.addAttribute("content_id", !TextUtils.isEmpty(contentId) ? contentId : "Not Available");
                eventAtt.addAttribute("censorship_cerificate", !TextUtils.isEmpty(censorship) ? censorship : "Not Available");
                eventAtt.addAttribute("content_paytype", !TextUtils.isEmpty(contentPtype) ? contentPtype : "Not Available");
                eventAtt.addAttribute("cast_enabled", !TextUtils.isEmpty(castEnabled) ? castEnabled : "Not Available");
                eventAtt.addAttribute("sub_genre", TextUtils.isEmpty(getSubGenre) ? "Not Available" : getSubGenre);
                eventAtt.addAttribute("version", !TextUtils.isEmpty(getVersion) ? getVersion : "Not Available");
                // The full attribute set is built first, but the event is tracked only when
                // watchedSeconds is non-empty and parses to more than 30: "45" is sent, while "30"
                // and "" are not. The value must be a plain decimal integer string, since
                // Integer.parseInt throws NumberFormatException otherwise.
                if (!TextUtils.isEmpty(duration)) {

                    if (Integer.parseInt(duration) > 30) {
                        AnalyticsManager.INSTANCE.trackEvent(AnalyticsEvents.CONTENT_WATCHED, eventAtt);
                    }
                }
                break;
            }
            // content details
            case 33: {
                // Content details copies eight string attributes with the fallback;
                // year_Of_Release keeps its mixed-case key on both the read and the write side.
                String contentType = (String) event.getAttributes().get("content_type");
                String contentName = (String) event.getAttributes().get("content_name");
                String seasonNumber = (String) event.getAttributes().get("season_number");
                String episodeNumber = (String) event.getAttributes().get("episode_number");
                String genre = (String) event.getAttributes().get("genre");
                String language = (String) event.getAttributes().get("language");
                String yearOfRelease = (String) event.getAttributes().get("year_Of_Release");
                String contentId = (String) event.getAttributes().get("content_id");

                UserAttributes eventAtt = new UserAttributes();
                eventAtt.addAttribute("content_type", TextUtils.isEmpty(contentType) ? "Not Available" : contentType);
                eventAtt.addAttribute("content_name", TextUtils.isEmpty(contentName) ? "Not Available" : contentName);
                eventAtt.addAttribute("season_number", TextUtils.isEmpty(seasonNumber) ? "Not Available" : seasonNumber);
                eventAtt.addAttribute("episode_number", TextUtils.isEmpty(episodeNumber) ? "Not Available" : episodeNumber);
                eventAtt.addAttribute("genre", TextUtils.isEmpty(genre) ? "Not Available" : genre);
                eventAtt.addAttribute("language", TextUtils.isEmpty(language) ? "Not Available" : language);
                eventAtt.addAttribute("year_Of_Release", TextUtils.isEmpty(yearOfRelease) ? "Not Available" : yearOfRelease);
                eventAtt.addAttribute("content_id", TextUtils.isEmpty(contentId) ? "Not Available" : contentId);

                AnalyticsManager.INSTANCE.trackEvent(AnalyticsEvents.CONTENT_DETAILS, eventAtt);
                break;
            }
            // Any other ordinal is ignored and nothing is tracked.
            default:
                break;

        }
    }

}
