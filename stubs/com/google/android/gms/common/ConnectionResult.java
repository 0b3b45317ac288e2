// Stand-in for Google Play services (outside SDK): the result codes of a Play services check.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
