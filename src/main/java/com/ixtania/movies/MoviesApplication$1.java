/*
 * AppsFlyer conversion listener that only logs: each install conversion attribute goes out as one
 * "attribute: name = value" line under the tag AppsFlyer_4.9.0, and both failure callbacks log
 * their message under the same tag.
 */
package com.ixtania.movies;

import com.appsflyer.AppsFlyerConversionListener;
import com.ixtania.movies.util.Logger;

import java.util.Map;

final class MoviesApplication$1 implements AppsFlyerConversionListener {
   final MoviesApplication this$0;

   MoviesApplication$1(MoviesApplication application) {
      this.this$0 = application;
   }

   @Override
   public final void onAppOpenAttribution(Map<String, String> attributionData) {
   }

   @Override
   public final void onAttributionFailure(String errorMessage) {
      Logger.log("AppsFlyer_4.9.0", "error onAttributionFailure : " + errorMessage);
   }

   @Override
   public final void onInstallConversionDataLoaded(Map<String, String> conversionData) {
      // An empty map logs nothing.
      for (String attrName : conversionData.keySet()) {
         Logger.log("AppsFlyer_4.9.0", "attribute: " + attrName + " = " + (String)conversionData.get(attrName));
      }

   }

   @Override
   public final void onInstallConversionFailure(String errorMessage) {
      Logger.log("AppsFlyer_4.9.0", "error getting conversion data: " + errorMessage);
   }
}
