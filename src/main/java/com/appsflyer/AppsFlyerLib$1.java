/*
 * Callback that merges each incoming string map into the map given at construction and passes the
 * merged map on to AppsFlyerLib; on error, and only when AppsFlyerLib.ॱˊ is set, it forwards the
 * message to that object's onAttributionFailure.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

final class AppsFlyerLib$1 implements t.c_2 {
   private AppsFlyerLib ˋ;
   private Map ॱ;
   private WeakReference ˎ;

   AppsFlyerLib$1(AppsFlyerLib lib, Map data, WeakReference reference) {
      this.ˋ = lib;
      this.ॱ = data;
      this.ˎ = reference;
   }

   private void ˋ(Map<String, String> data) {
      // The context is held weakly; once it has been collected, the JSON under
      // "deeplinkAttribution" is not passed on, but the rest of the callback still runs.
      if (this.ˎ.get() != null) {
         String json = (new JSONObject(data)).toString();
         AppsFlyerLib.access$2300((Context)this.ˎ.get(), "deeplinkAttribution", json);
      }

   }

   @Override
   public final void ˊ(Map<String, String> data) {
      for (String key : data.keySet()) {
         this.ॱ.put(key, data.get(key));
      }

      this.ˋ(this.ॱ);
      AppsFlyerLib.access$2800(this.ॱ);
   }

   @Override
   public final void ˏ(String error) {
      if (AppsFlyerLib.ॱˊ != null) {
         this.ˋ(this.ॱ);
         AppsFlyerLib.ॱˊ.onAttributionFailure(error);
      }

   }
}
