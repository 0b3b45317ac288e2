// Stand-in for the Play Core in-app update SDK (obfuscated shape the app calls): the link to the store's
// update service. No store is installed here, so the service offers no update and has nothing to install.
package b.e.b.e.a.a;

import android.content.Context;

public final class e_2 {
    public final Context context;

    public e_2(Context context) {
        this.context = context;
    }

    /** The update info for a package: no update on offer, nothing downloaded. */
    public l a(String packageName) {
        return new l(1, 0);
    }

    /** completeUpdate: installs a downloaded update; with none downloaded there is nothing to do. */
    public void b(String packageName) {
    }
}
