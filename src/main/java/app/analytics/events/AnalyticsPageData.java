/*
 * Holds one Streams event as public fields that the player and detail screens set directly. The
 * getters are the names the sinks read, and several are aliases of one field or a choice between
 * two. getAttributes puts out only the content id, name and type, and getType always reports
 * STREAMS.
 */
package app.analytics.events;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;
import java.util.HashMap;
import java.util.Map;

/**
 * The Streams event: the player and the detail screens fill its fields, and the sinks read them
 * whole (the event object itself), so getAttributes carries only the ids.
 */
public class AnalyticsPageData implements AnalyticsEvent {

    // Set by the player
    public String userType;
    public String mode;
    public String source;
    public String seriesName;
    public String contentId;
    public String contentName;
    public String contentType;
    public String networkType;
    public String section;
    public String sectionPosition;
    public String brand;
    public String connection;
    public String model;
    public String streamed;
    public String watchedSeconds;
    public String screen;
    public String completion;
    public String castConnected;
    public String languages;
    /**
     * languages is a single string and languageList an array; no getter here reads either.
     */
    public String[] languageList;
    public String playbackId;
    public String streamQuality;

    // Set by the detail screens
    public String genre;
    public String language;
    public String connectionType;
    public String avgRating;
    public String userAvgRating;
    public String userRating;
    public String releaseDate;
    public String loginStatus;
    public String certificate;
    public String id;
    public String partnerId;
    public String providerId;
    public String movieRights;

    // Read by the sinks only
    public String seasonNumber;
    public String episodeNumber;
    public String director;
    public String actor;
    public String dupActor;
    public String[] actors;
    public String contentPayType;
    public String castDevice;
    public String originalOrDubbed;
    public String subGenre;
    public String version;

    public String getScreen() {
        return screen;
    }

    /**
     * Same value as getScreen; both read screen.
     */
    public String getScreenName() {
        return screen;
    }

    public String getBucketName() {
        return section;
    }

    public String getBucketPosition() {
        return sectionPosition;
    }

    /**
     * Same value as getBucketPosition; both read sectionPosition.
     */
    public String getPositionInBucket() {
        return sectionPosition;
    }

    /**
     * The listing screen is the source field that the player sets.
     */
    public String getListingScreenName() {
        return source;
    }

    public String getTvShowName() {
        return seriesName;
    }

    /**
     * Returns episodeNumber, the same as getEpisodeNumber.
     */
    public String getEpisodeLabel() {
        return episodeNumber;
    }

    public String getContentName() {
        return contentName;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getSeasonNumber() {
        return seasonNumber;
    }

    public String getEpisodeNumber() {
        return episodeNumber;
    }

    public String getGenre() {
        return genre;
    }

    public String getLanguage() {
        return language;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getActor() {
        return actor;
    }

    public String getConnectionType() {
        // The player's connection wins over the detail screen's connectionType: connection "wifi"
        // with connectionType "4G" gives "wifi", and connection null gives "4G".
        return connection != null ? connection : connectionType;
    }

    public String getLoginStatus() {
        return loginStatus;
    }

    public String getVideoQuality() {
        return streamQuality;
    }

    /**
     * getSubscriptionStatus and getSubStatus both report userType.
     */
    public String getSubscriptionStatus() {
        return userType;
    }

    public String getSubStatus() {
        return userType;
    }

    /**
     * The consumption type is the player's mode field.
     */
    public String getConsumptionType() {
        return mode;
    }

    /**
     * Reports watchedSeconds as the string the player set.
     */
    public String getDuration() {
        return watchedSeconds;
    }

    public String getPercentageCompletion() {
        return completion;
    }

    public String getDeviceModel() {
        return model;
    }

    public String getDeviceBrand() {
        return brand;
    }

    public String getCensorshipCertificate() {
        return certificate;
    }

    public String getUserRating() {
        // The user's own rating wins, and without one the user average is given: userRating null
        // with userAvgRating "4.2" gives "4.2".
        return userRating != null ? userRating : userAvgRating;
    }

    public String getCriticRating() {
        // The critic rating is the avgRating field.
        return avgRating;
    }

    public String getContentPayType() {
        return contentPayType;
    }

    public String getCastEnabled() {
        return castConnected;
    }

    /**
     * Same castConnected value as getCastEnabled.
     */
    public String getCastStatus() {
        return castConnected;
    }

    public String getStreamingStatus() {
        return streamed;
    }

    public String getErrors() {
        return null;
    }

    public String getCarriedBy() {
        // partnerId wins over providerId; with partnerId null the provider id is reported.
        return partnerId != null ? partnerId : providerId;
    }

    public String getSubscriptionPack() {
        return null;
    }

    public String getMoviePayStatus() {
        return null;
    }

    public String getPaymentDetail() {
        return null;
    }

    public String getSubGenre() {
        return subGenre;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public Map<String, Object> getAttributes() {
        // Only the three content keys go here; every other field stays on the event object itself.
        Map<String, Object> params = new HashMap<>();
        params.put("content_id", contentId);
        params.put("content_name", contentName);
        params.put("content_type", contentType);
        return params;
    }

    @Override
    public EventType getType() {
        return EventType.STREAMS;
    }
}
