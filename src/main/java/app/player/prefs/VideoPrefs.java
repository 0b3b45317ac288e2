/*
 * Stores and reads player choices in two private SharedPreferences files: the quality text and a
 * long bitrate go in the "video_quality" file, and the subtitle language goes in
 * "subtitle_language_pref". Each method reopens its file through the held context and reassigns
 * prefs, so no setup call has to come first. Writes use apply, which queues the disk write instead
 * of waiting for it to finish.
 */
package app.player.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class VideoPrefs {
    public Context context;
    public SharedPreferences prefs;

    public static VideoPrefs instance;

    public static VideoPrefs getInstance(Context context) {
        if (instance == null)
            return new VideoPrefs(context);
        return instance;
    }

    public VideoPrefs(Context context) {
        this.context = context;
    }

    public void setVideoQuality(String videoQuality) {
        prefs = context.getSharedPreferences("video_quality", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString("quality", videoQuality);
        editor.apply();
    }

    public String getVideoQuality() {
        if (context != null) {
            prefs = context.getSharedPreferences("video_quality", Context.MODE_PRIVATE);
            // Returns "Auto" when no quality has been saved, which is the same value returned when
            // context is null.
            return prefs.getString("quality", "Auto");
        }
        return "Auto";
    }

    public void setVideoBitrate(long videoQuality) {
        prefs = context.getSharedPreferences("video_quality", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("bitrate", videoQuality);
        editor.apply();
    }

    public void setSubtitleLanguage(String lang) {
        prefs = context.getSharedPreferences("subtitle_language_pref", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString("LanguageSelected", lang);
        editor.apply();
    }

    public String getSubtitleLanguage() {
        prefs = context.getSharedPreferences("subtitle_language_pref", Context.MODE_PRIVATE);
        // Returns "none" until setSubtitleLanguage has stored a value.
        return prefs.getString("LanguageSelected", "none");
    }
}
