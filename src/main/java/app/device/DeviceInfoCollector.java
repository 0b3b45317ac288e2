/*
 * Gathers device facts for reporting: model, brand, locale, OS version, density bucket, screen
 * size, Android id and advertising id. The advertising id comes either from Play services on a
 * background thread or from secure settings on Amazon devices. Either path stores it in
 * advertisingId and calls updateAdId. updateAdId pushes the id into the listener, which it treats
 * as a DeviceSession, and writes it to the devices table once that session is registered. The
 * listener is held weakly, so a collected session just stops getting updates.
 */
package app.device;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;
import android.view.WindowManager;

import app.analytics.db.DatabaseManager;
import app.db.operations.UpdateOperation;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Locale;

public final class DeviceInfoCollector {
    public String advertisingId;
    public Context context;
    /**
     * Held weakly so the collector does not keep its session alive; updateAdId casts whatever it
     * yields to DeviceSession.
     */
    public WeakReference<DeviceInfoListener> listener;

    interface DeviceInfoListener {
    }

    public DeviceInfoCollector(Context context, DeviceInfoListener listener) {
        this.context = context;
        this.advertisingId = null;
        this.listener = new WeakReference<>(listener);
    }

    public final String getModel() {
        return Build.MODEL;
    }

    public final String getLocale() {
        return Locale.getDefault().toString();
    }

    public final String getBrand() {
        return Build.BRAND;
    }

    public final String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public final String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public final String getDensity() {
        int density = this.context.getResources().getDisplayMetrics().densityDpi;
        // Maps exact densityDpi values to labels: 320 gives xhdpi and 213 gives tvdpi, while a
        // value such as 400 gives other, because only the seven listed values match.
        return density != 120 ? density != 160 ? density != 213 ? density != 240 ? density != 320 ? density != 480 ? density != 640 ? "other" : "xxxhdpi" : "xxhdpi" : "xhdpi" : "hdpi" : "tvdpi" : "mdpi" : "ldpi";
    }

    public final String getScreenSize() {
        StringBuilder sb = new StringBuilder();
        // Width and height come from two separate display lookups; a missing display leaves that
        // side at 0, so a result reads like 1080x1920 or 0x0.
        Display display = ((WindowManager) this.context.getSystemService("window")).getDefaultDisplay();
        int height = 0;
        int x = 0;
        if (display != null) {
            Point point = new Point();
            display.getSize(point);
            x = point.x;
        }
        sb.append(x);
        sb.append("x");
        Display display2 = ((WindowManager) this.context.getSystemService("window")).getDefaultDisplay();
        if (display2 != null) {
            Point point = new Point();
            display2.getSize(point);
            height = point.y;
        }
        sb.append(height);
        return sb.toString();
    }

    public final String getAndroidId() {
        return Settings.Secure.getString(this.context.getContentResolver(), "android_id");
    }

    /**
     * Probes for the Play services advertising client by reflection; the result picks one of three
     * paths below.
     */
    public final void initAdvertisingId() throws Exception {
        boolean isAdIdClientAvailable = false;
        try {
            Class<?> adIdClientClass = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            System.out.println("Class " + adIdClientClass + " found successfully!");
            isAdIdClientAvailable = true;
        } catch (Exception ex) {
        }

        if (isAdIdClientAvailable) {
            // With the client present, the id is fetched on a new thread, because
            // getAdvertisingIdInfo blocks and cannot run on the main thread.
            new Thread(new AdvertisingIdTask(this)).start();
        } else if (Build.MANUFACTURER.equals("Amazon")) {
            // Amazon devices expose the advertising id through secure settings
            ContentResolver contentResolver = this.context.getContentResolver();
            // Only an explicit 0 for limit_ad_tracking reads the id; a missing setting yields the
            // default 2 and skips it.
            if (Settings.Secure.getInt(contentResolver, "limit_ad_tracking", 2) == 0) {
                this.advertisingId = Settings.Secure.getString(contentResolver, "advertising_id");
                updateAdId();
            }
        } else {
            // With neither source available, this throws; the DeviceSession constructor catches it
            // and carries on without an ad id.
            throw new ClassNotFoundException("com.google.android.gms.ads.identifier.AdvertisingIdClient");
        }
    }

    /**
     * Runs on the worker thread; a Play services failure is printed and a null info simply
     * returns, and either way advertisingId stays unchanged.
     */
    public final void fetchAdvertisingId(Context context) {
        AdvertisingIdClient.Info advertisingIdInfo;
        try {
            try {
                advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                if (advertisingIdInfo == null) {
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return;
            } catch (GooglePlayServicesNotAvailableException e2) {
                e2.printStackTrace();
                return;
            } catch (GooglePlayServicesRepairableException e3) {
                e3.printStackTrace();
                return;
            } catch (IllegalStateException e4) {
                e4.printStackTrace();
                return;
            }
        } catch (Throwable th) {
            throw th;
        }
        // getId may still be null, and updateAdId passes that through to the session.
        this.advertisingId = advertisingIdInfo.getId();
        updateAdId();
    }

    public final void updateAdId() {
        // Always copies advertisingId into the session, but writes ad_id to this device's row and
        // notifies the tracker only when the session is already registered; for an unregistered
        // session, onSuccess later includes the id in its insert.
        WeakReference<DeviceInfoListener> listener = this.listener;
        if (listener != null && listener.get() != null) {
            Object owner = this.listener.get();
            String advertisingId = this.advertisingId;
            DeviceSession session = (DeviceSession) owner;
            session.adId = advertisingId;
            if (session.registered) {
                UpdateOperation updateOperation = new UpdateOperation("devices", "did='" + session.deviceInfo.getAndroidId() + "'");
                String adId = session.adId;
                updateOperation.values.put("ad_id", adId);
                DatabaseManager.instance.execute(updateOperation);
                session.notifyListener();
            }
        }
    }
}
