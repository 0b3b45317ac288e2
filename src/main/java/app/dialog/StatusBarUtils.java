/*
 * Static helpers that read the status bar height and recolor an activity window's status bar or
 * background. Each coloring method casts the given Context to Activity, so it needs an activity
 * context; the gradient helpers also make the status bar transparent so the window's gradient
 * shows through.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import app.prefs.AppPreferences;

public class StatusBarUtils {


    /**
     * getIdentifier returns 0 when the platform has no such dimension, leaving the result at 0
     * pixels.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static GradientDrawable applyGradientBackground(Context context, String col1, String col2){

        // Color.parseColor accepts strings such as "#FF0000" and throws IllegalArgumentException
        // for anything it cannot parse.
        int[] colors = {Color.parseColor(col1),Color.parseColor(col2)};

        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,colors);

        ((Activity) context).getWindow().setStatusBarColor(context.getResources().getColor(android.R.color.transparent));
        ((Activity) context).getWindow().setBackgroundDrawable(gd);

        return  gd;
    }

    /**
     * color is a color resource id resolved through the resources, not an ARGB value.
     */
    public static void setStatusBarColor2(Context context, int color){
        ((Activity) context).getWindow().setStatusBarColor(context.getResources().getColor(color));
    }

    public static void setStatusBarColorByTheme(Context context, int colorLight, int colorNight){
        if(AppPreferences.instance.isNightMode())
            ((Activity) context).getWindow().setStatusBarColor(context.getResources().getColor(colorNight));
        else
            ((Activity) context).getWindow().setStatusBarColor(context.getResources().getColor(colorLight));
    }

    public static void resetStatusBarColor(Context context){
        ((Activity) context).getWindow().setStatusBarColor(context.getResources().getColor(android.R.color.transparent));
    }

    /**
     * Same steps as applyGradientBackground but without returning the drawable.
     */
    public static void setGradientBackground(Context context, String col1, String col2){

        int[] colors = {Color.parseColor(col1),Color.parseColor(col2)};

        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,colors);

        ((Activity) context).getWindow().setStatusBarColor(context.getResources().getColor(android.R.color.transparent));
        ((Activity) context).getWindow().setBackgroundDrawable(gd);
    }
}
