// Stand-in for the Cast framework's SessionProvider (makes sessions of a kind).
// No cast device is ever found: the cast state stays "no devices", and there is never a session.
package com.google.android.gms.cast.framework;

import android.content.Context;

public abstract class SessionProvider {
    private final Context context;
    private final String category;

    protected SessionProvider(Context context, String category) {
        this.context = context;
        this.category = category;
    }

    public final Context getContext() {
        return context;
    }

    public final String getCategory() {
        return category;
    }
}
