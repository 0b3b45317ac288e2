/*
 * Process-wide static state for screens and player analytics, plus small conversion and formatting
 * helpers. Most setters just replace a field. setSourceName first sends a ScreenViewEvent for the
 * outgoing source, using visibleItemPosition, which EndlessScrollListener updates on every scroll,
 * so the event records where the user was on the screen being left. None of the fields is
 * synchronized.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import app.analytics2.AnalyticsManager;
import app.analytics.events.ScreenViewEvent;
import app.prefs.AppPreferences;

import com.ixtania.movies.R;

public class AppUtils {

    public static boolean pendingRefresh;
    public static String sessionId;
    public static String sourceName;
    public static String homeTitleName;
    public static String listingName;
    public static String contentType, bucketName;
    public static boolean networkAvailable;
    /**
     * One past the last visible list position, written by EndlessScrollListener.onScrolled and
     * read by setSourceName as the event position.
     */
    public static int visibleItemPosition;
    public static int bufferSize;
    public static boolean offlineMode;
    public static int qualityCode;
    public static String searchQuery = "";
    /** Where the player was opened from, for its stream analytics; the screens that open it set them. */
    public static String screenName, sectionName, playlistSource, category;
    public static int sectionPosition;
    public static boolean isMusicTv, fromNotification;

    public static void setCategory(String category) {
        AppUtils.category = category;
    }

    /**
     * Multiplies by the display density: 8 dp at density 2.0 gives 16.0 px.
     */
    public static float dpToPx(Context context, int i) {
        return context.getResources().getDisplayMetrics().density * ((float) i);
    }

    /**
     * Inverse of dpToPx: 16 px at density 2.0 gives 8.0 dp.
     */
    public static float pxToDp(Context context, float f) {
        return f / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Checks AppPreferences on every call: white text in night mode, black otherwise.
     */
    public static int getThemeTextColor(Context context) {
        if (AppPreferences.instance.isNightMode()) {
            return context.getResources().getColor(R.color.colorWhite);
        }
        return context.getResources().getColor(R.color.colorBlack);
    }

    /**
     * Scales by the real horizontal dpi over the 160 baseline and rounds: 10 dp at xdpi 320 gives
     * 20 px, which can differ from dpToPx with its bucketed density.
     */
    public static int dpToPxByXdpi(Context context, int i) {
        return Math.round(((float) i) * (context.getResources().getDisplayMetrics().xdpi / 160.0f));
    }

    /**
     * Maps "low" to "data saver", "mid" to "good" and "high" to "better"; any other text gives "",
     * and null throws from hashCode. The hash checks only narrow the candidates, and equals
     * decides each match.
     */
    public static String getQualityLabel(String str) {
        String label = "";
        char match = 65535;
        int hashCode = str.hashCode();
        if (hashCode != 107348) {
            if (hashCode != 108104) {
                if (hashCode == 3202466) {
                    if (str.equals("high")) {
                        match = 2;
                    }
                }
            } else if (str.equals("mid")) {
                match = 1;
            }
        } else if (str.equals("low")) {
            match = 0;
        }
        if (match == 0) {
            label = "data saver";
        } else if (match == 1) {
            label = "good";
        } else if (match == 2) {
            label = "better";
        }
        return label;
    }

    /**
     * Splits seconds into two-digit minutes and seconds: 125 gives "02:05"; minutes are not
     * capped, so 3725 gives "62:05".
     */
    public static String formatTime(int i) {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(String.format("%02d:%02d", new Object[]{Integer.valueOf(i / 60), Integer.valueOf(i % 60)}));
        return sb.toString();
    }

    /**
     * The event is built from the old sourceName before it is replaced, so swapping these steps
     * would credit the new source.
     */
    public static void setSourceName(String str) {
        int i = visibleItemPosition;

        ScreenViewEvent screenViewEvent = new ScreenViewEvent(sourceName, i);
        AnalyticsManager.INSTANCE.dispatch(screenViewEvent);
        sourceName = str;
        StringBuilder sb = new StringBuilder();
        sb.append("source = ");
        sb.append(sourceName);
        sb.toString();
    }

    public static void setHomeTitleName(String str) {
        homeTitleName = str;
        StringBuilder sb = new StringBuilder();
        sb.append("setHomeTitleName = ");
        sb.append(homeTitleName);
        sb.toString();
    }

    public static void setListingName(String str) {
        listingName = str;
        StringBuilder sb = new StringBuilder();
        sb.append(" listing =");
        sb.append(listingName);
        sb.toString();
    }

    public static void setBucketName(String str) {
        bucketName = str;
        StringBuilder sb = new StringBuilder();
        sb.append(" Bucket =");
        sb.append(bucketName);
        sb.toString();
    }

    public static void clearPendingRefresh() {
        pendingRefresh = false;
    }

    public static void hideKeyboard(Activity activity, AppCompatEditText appCompatEditText) {
        appCompatEditText.clearFocus();
        ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(appCompatEditText.getWindowToken(), 0);
    }
}
