/*
 * Wraps the app's SharedPreferences file named pref_moe in typed getters and writers. Each getter
 * returns the stored value, or the supplied default when the key is absent. Each writer opens its
 * own editor and finishes with apply, so the in-memory value changes at once and the disk write
 * happens asynchronously.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.SdkConfig;

import java.util.Set;

public final class SharedPrefStore {
   public final Context context;
   public final SharedPreferences prefs;

   /**
    * Mode 0 is Context.MODE_PRIVATE, so only this app can open the file.
    */
   public SharedPrefStore(Context context, SdkConfig config) {
      this.context = context;
      SharedPreferences prefs = this.context.getSharedPreferences("pref_moe", 0);
      this.prefs = prefs;
   }

   public final boolean getBoolean(String key, boolean defaultValue) {
      return this.prefs.getBoolean(key, defaultValue);
   }

   /**
    * A key stored under a different type throws ClassCastException instead of returning the
    * default.
    */
   public final int getInt(String key, int defaultValue) {
      return this.prefs.getInt(key, defaultValue);
   }

   public final long getLong(String key, long defaultValue) {
      return this.prefs.getLong(key, defaultValue);
   }

   public final String getString(String key, String defaultValue) {
      return this.prefs.getString(key, defaultValue);
   }

   /**
    * The returned set belongs to SharedPreferences, so copy it before changing it.
    */
   public final Set<String> getStringSet(String key, Set<String> defaultValue) {
      return this.prefs.getStringSet(key, defaultValue);
   }

   /**
    * Each put opens a separate editor, so two puts in a row are two apply calls, not one batched
    * write.
    */
   public final void putBoolean(String key, boolean value) {
      this.prefs.edit().putBoolean(key, value).apply();
   }

   public final void putInt(String key, int value) {
      this.prefs.edit().putInt(key, value).apply();
   }

   public final void putLong(String key, long value) {
      this.prefs.edit().putLong(key, value).apply();
   }

   public final void putString(String key, String value) {
      this.prefs.edit().putString(key, value).apply();
   }

   public final void putStringSet(String key, Set<String> stringSet) {
      this.prefs.edit().putStringSet(key, stringSet).apply();
   }

   /**
    * Removing a key that is absent leaves the file unchanged.
    */
   public final void remove(String key) {
      this.prefs.edit().remove(key).apply();
   }
}
