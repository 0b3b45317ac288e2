package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import app.content.model.Category;

/**
 * The app's own settings and flags, kept in one private preferences file. The Application creates
 * the single instance; screens, requests and handlers read and write through it. Callers that
 * write a key directly use the same names as the getters below.
 */
public class AppPreferences {

    public static AppPreferences instance;

    /** Key of the session id that the server hands to anonymous devices (X-Session-Id). */
    public final String sessionIdKey = "session_id";
    /** Key of the store flag from the X-Stid header; it fills @STORE_ID@ in the URLs. */
    public final String storedFlagKey = "stored_flag";

    public final SharedPreferences preferences;

    public AppPreferences(Context context) {
        this.preferences = context.getSharedPreferences("ixtania_prefs", Context.MODE_PRIVATE);
        // Each start of the app counts as one open; the ads and the rating prompt read the count.
        preferences.edit().putInt("app_open_count", getAppOpenCount() + 1).apply();
    }

    public String getSessionId() {
        return preferences.getString(sessionIdKey, "");
    }

    public String getStoreId() {
        return preferences.getString(storedFlagKey, "1");
    }

    public String getSilentId() {
        return preferences.getString("silent_id", "");
    }

    public int getAppOpenCount() {
        return preferences.getInt("app_open_count", 0);
    }

    public int getUserSessionCount() {
        return getAppOpenCount();
    }

    public boolean isNightMode() {
        return preferences.getBoolean("isNightMode", false);
    }

    public boolean isAutoPlay() {
        return preferences.getBoolean("auto_play", true);
    }

    public boolean isDownloadOverWifi() {
        return preferences.getBoolean("download_over_wifi", false);
    }

    public String getDownloadQuality() {
        return preferences.getString("download_quality", "low");
    }

    /** True when the user chose to download at the stored quality without being asked. */
    public boolean isDownloadQualityOn() {
        return preferences.getBoolean("download_quality_on", false);
    }

    public void setDownloadQualityEnabled(boolean enabled) {
        preferences.edit().putBoolean("download_quality_on", enabled).apply();
    }

    public boolean isSubscribedFlag() {
        return preferences.getBoolean("isSubscribed", false);
    }

    public void setSubscribed(boolean subscribed) {
        preferences.edit().putBoolean("isSubscribed", subscribed).apply();
    }

    public boolean isCoinSubscribedFlag() {
        return preferences.getBoolean("coin_subscribed", false);
    }

    public void setCoinSubscribed(boolean subscribed) {
        preferences.edit().putBoolean("coin_subscribed", subscribed).apply();
    }

    public boolean hasEverTakenRental() {
        return preferences.getBoolean("ever_taken_rental", false);
    }

    public boolean isYesClicked() {
        return preferences.getBoolean("is_yes_clicked", false);
    }

    public boolean isFirstTimeLaunchForAppTour() {
        return preferences.getBoolean("first_time_launch_for_new_app_tour", true);
    }

    public boolean isUserLogout() {
        return preferences.getBoolean("user_logout", false);
    }

    public String getAcquisitionSource() {
        return preferences.getString("acquisition_source", "");
    }

    public void setAcquisitionSource(String source) {
        preferences.edit().putString("acquisition_source", source).apply();
    }

    public String getContentLanguages() {
        return preferences.getString("content_languages", "");
    }

    public int getMovieWatchlistCount() {
        return preferences.getInt("movie_watchlist_count", 0);
    }

    public void setMovieWatchlistCount(int count) {
        preferences.edit().putInt("movie_watchlist_count", count).apply();
    }

    public int getTvShowWatchlistCount() {
        return preferences.getInt("tvshow_watchlist_count", 0);
    }

    public void setTvShowWatchlistCount(int count) {
        preferences.edit().putInt("tvshow_watchlist_count", count).apply();
    }

    public void setMovieDownloadCount(int count) {
        preferences.edit().putInt("movie_download_count", count).apply();
    }

    public void setTvShowDownloadCount(int count) {
        preferences.edit().putInt("tvshow_download_count", count).apply();
    }

    /** Stores the sign-in carousel entries as a JSON array of {id, name, url}. */
    public void saveTitleList(List<Category> entries) {
        JSONArray array = new JSONArray();
        for (Category entry : entries) {
            JSONObject object = new JSONObject();
            try {
                object.put("id", entry.id).put("name", entry.name).put("url", entry.url);
            } catch (Exception ignored) {
            }
            array.put(object);
        }
        preferences.edit().putString("title_list", array.toString()).apply();
    }
}
