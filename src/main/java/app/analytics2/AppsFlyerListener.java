/*
 * Receives AppsFlyer attribution callbacks. A non-empty media_source in conversion data is saved
 * as the acquisition source in AppPreferences. AnalyticsManager.trackUserAttributes then reads
 * that source on each call and sends it to its sinks.
 */
package app.analytics2;

import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;

import app.prefs.AppPreferences;

import java.util.Iterator;
import java.util.Map;

public class AppsFlyerListener implements AppsFlyerConversionListener {

    public AppsFlyerListener(AnalyticsManager analyticsManager){
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> map) {
        // Every key is checked. If two keys differ only in case, such as media_source and
        // Media_Source, the one iterated last overwrites the stored source, and the map's
        // iteration order decides which that is.
        Iterator<String> attributes = map.keySet().iterator();
        String msg;
        while (attributes.hasNext()) {
            String attrName = (String) attributes.next();
            try {
                // A null value makes toString throw NullPointerException, which the catch prints
                // before moving to the next key. An empty string is skipped by the isEmpty test.
                if ("media_source".equalsIgnoreCase(attrName) && !TextUtils.isEmpty(map.get(attrName).toString())) {
                    msg = "attrName:" + attrName + " value:" + map.get(attrName);
                    AppPreferences.instance.setAcquisitionSource(map.get(attrName).toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            msg = "attribute: " + attrName + " = " + map.get(attrName);


        }

    }

    @Override
    public void onConversionDataFail(String s) {
        String error = "error getting conversion data: " + s;
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> map) {
        Iterator<String> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String attrName = (String) iterator.next();
            String s = "attribute: " + attrName + " = " + (String) map.get(attrName);

        }
    }

    @Override
    public void onAttributionFailure(String s) {
        String error = "error onAttributionFailure : " + s;
    }

}
