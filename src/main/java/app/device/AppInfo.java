/*
 * Holds the app key, service id, affiliate id, base URL and the installed package's version name
 * and code, all read once at construction.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageManager;

import app.log.ErrorReporter;

public final class AppInfo {
    public String appKey;
    public String baseUrl;
    public String serviceId;
    public String affiliateId;
    public String versionName;
    public int versionCode;

    public AppInfo(Context context, String appKey, String serviceId, String affiliateId, String baseUrl) {
        this.appKey = appKey;
        this.serviceId = serviceId;
        this.affiliateId = affiliateId;
        this.baseUrl = baseUrl;

        String packageName = context.getPackageName();
        // If the package lookup fails, the version falls back to name 0.0 and code 0, and the
        // exception goes to the error reporter instead of propagating.
        try {
            this.versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            this.versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            this.versionName = "0.0";
            this.versionCode = 0;
            ErrorReporter.getInstance().report(e);
        }
    }
}
