// Stand-in for the Play Core in-app update SDK (obfuscated shape the app calls): the link to the store's
// update service. No store is installed here, so the service offers no update and has nothing to install.
package b.e.b.e.a.a;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class e_2 {
    public final Context context;
    /** Packages whose downloaded update was asked to be installed. */
    public final java.util.List<String> completeRequests = new java.util.ArrayList<>();

    public e_2(Context context) {
        this.context = context;
    }

    /** The update info for a package: the installed version, and no update on offer. */
    public l a(String packageName) {
        int versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // unknown package: version 0
        }
        return new l(packageName, versionCode, 1, 0);
    }

    /** Installs a downloaded update (completeUpdate); with no download there is nothing to install. */
    public void b(String packageName) {
        completeRequests.add(packageName);
    }
}
