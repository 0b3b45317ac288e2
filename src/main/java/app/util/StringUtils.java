/*
 * Many public members are aliases that forward to one of a few base helpers: fillTemplate,
 * newBuilder, d, putString, bundleOf, showToast and setTextFromResource. A change to a base helper
 * therefore reaches every alias that calls it. The only shared state read here is the
 * AppPreferences singleton, which fillTemplate consults for the store id. Every other helper works
 * only on its arguments and the Android APIs it calls.
 */
package app.util;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import app.prefs.AppPreferences;

/**
 * Text helpers shared by the whole app: building strings and debug lines, filling the store and
 * version tokens of the URL templates, saving a preference, bundles of string pairs, and short
 * view helpers (inflating, toasts, texts from resources). The StringUtils classes of other
 * packages extend this one.
 */
public class StringUtils {

    /**
     * Tag for every log line here except those from logWithTag, which takes its own tag.
     */
    private static final String TAG = "IxtaniaPlay";

    /**
     * Protected rather than private so that subclasses such as AnalyticsUtil can extend it.
     */
    protected StringUtils() {
    }

    /**
     * Puts the store id (the X-Stid flag, "1" by default) in place of storeToken and the value in
     * place of token, e.g. fillTemplate(url, "@STORE_ID@", "@VERSION@", "3.0.6").
     */
    public static String fillTemplate(String template, String storeToken, String token, String value) {
        // A null template gives an empty string instead of throwing.
        if (template == null) {
            return "";
        }
        // Until the Application has created AppPreferences, the store id falls back to "1", the
        // same default that getStoreId uses.
        String storeId = AppPreferences.instance != null ? AppPreferences.instance.getStoreId() : "1";
        // String.replace swaps every literal occurrence (no regex), and the store token is
        // replaced first. For example, "x/@STORE_ID@/v@VERSION@" with store id 1 and value "3.0.6"
        // becomes "x/1/v3.0.6"; a null value simply deletes the token.
        return template.replace(storeToken, storeId).replace(token, value == null ? "" : value);
    }

    public static String replaceTokens(String template, String storeToken, String token, String value) {
        return fillTemplate(template, storeToken, token, value);
    }

    public static String replaceStoreAndVersion(String template, String storeToken, String token, String value) {
        return fillTemplate(template, storeToken, token, value);
    }

    /** A builder that holds the given parts one after another. */
    public static StringBuilder newBuilder(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            // Each part goes through append(Object), so a null part becomes the text "null":
            // newBuilder("id=", null) holds "id=null".
            sb.append(part);
        }
        return sb;
    }

    public static StringBuilder builder(Object... parts) {
        return newBuilder(parts);
    }

    public static StringBuilder builderOf(Object... parts) {
        return newBuilder(parts);
    }

    public static StringBuilder startBuilder(Object... parts) {
        return newBuilder(parts);
    }

    public static StringBuilder buildLog(Object... parts) {
        return newBuilder(parts);
    }

    public static StringBuilder buildErrorLog(Object... parts) {
        return newBuilder(parts);
    }

    public static StringBuilder builderWith(String text, String separator) {
        // The builder holds the text directly followed by the separator, ready for further
        // appends.
        return newBuilder(text, separator);
    }

    public static String concat(Object... parts) {
        return newBuilder(parts).toString();
    }

    public static String join(Object... parts) {
        return newBuilder(parts).toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object... parts) {
        // Appends into the caller's own builder, so the caller's builder keeps the added parts
        // after this call.
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String appendException(Throwable e, StringBuilder builder) {
        // A null exception message is appended as "null". The finished line is logged at error
        // level together with the stack trace.
        String line = builder.append(e.getMessage()).toString();
        Log.e(TAG, line, e);
        return line;
    }

    public static void d(String message, Object value) {
        // The message and the value are joined with nothing between them, so any separator must be
        // part of the message.
        Log.d(TAG, message + value);
    }

    public static void debug(String message, Object value) {
        d(message, value);
    }

    public static void logDebug(String message, Object value) {
        d(message, value);
    }

    public static void logWithTag(String message, Object value, String tag) {
        Log.d(tag, message + value);
    }

    public static void logException(String message, Throwable e, String where) {
        // The message comes before where, with nothing between them, and is logged with the
        // throwable's stack trace.
        Log.e(TAG, message + where, e);
    }

    public static boolean isEmpty(CharSequence text) {
        // True for null as well as for a zero-length text.
        return TextUtils.isEmpty(text);
    }

    /** Saves one string at once (commit). */
    public static void putString(SharedPreferences preferences, String key, String value) {
        // commit writes synchronously on the calling thread, and its boolean result is discarded;
        // AppPreferences uses apply instead.
        preferences.edit().putString(key, value).commit();
    }

    public static void saveString(SharedPreferences preferences, String key, String value) {
        putString(preferences, key, value);
    }

    public static void managePreference(SharedPreferences preferences, String key, String value) {
        putString(preferences, key, value);
    }

    /** A bundle of key, value, key, value... strings. */
    public static Bundle bundleOf(String... keysAndValues) {
        Bundle bundle = new Bundle();
        // Keys and values are read two at a time. With an odd count the last key has no value and
        // is skipped: ("a","1","b") gives only a=1.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return bundle;
    }

    public static Bundle createBundle(String... keysAndValues) {
        return bundleOf(keysAndValues);
    }

    public static Map<String, String> singletonMap(String key, String value) {
        // Returns a mutable HashMap, so callers can add further entries.
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        // parent only supplies the Context; root and attach are passed to the inflater unchanged.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /** Density pixels to pixels on this screen. */
    public static float toPx(Object owner, int dp) {
        // owner is not used. The system display density converts the value: 8 dp at density 2.0
        // gives 16.0 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** A toast on the fragment's activity; nothing when the fragment is detached. */
    public static void showToast(Fragment fragment, String message, int duration) {
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), message, duration).show();
        }
    }

    public static void showMessage(Fragment fragment, String message, int duration) {
        showToast(fragment, message, duration);
    }

    public static void setTextRes(Fragment fragment, int stringRes, TextView view) {
        // Fragment.getString throws IllegalStateException when the fragment is not attached;
        // unlike showToast, this method does not check for that.
        view.setText(fragment.getString(stringRes));
    }

    public static void setContentDescription(Fragment fragment, int stringRes, View view) {
        view.setContentDescription(fragment.getString(stringRes));
    }

    public static void setTextFromResource(View itemView, int stringRes, TextView view) {
        // The string is read through the row view's own Context, so no fragment is needed.
        view.setText(itemView.getContext().getString(stringRes));
    }

    public static void setIconText(View itemView, int stringRes, TextView view) {
        setTextFromResource(itemView, stringRes, view);
    }
}
