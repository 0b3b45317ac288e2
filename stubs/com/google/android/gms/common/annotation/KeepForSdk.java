// Stand-in for Google Play services' keep marker (outside SDK; the served play-services-basement
// holds it, but also the ConnectionResult, ApiException and Preconditions that stubs/ stands in for).
package com.google.android.gms.common.annotation;

public @interface KeepForSdk {
}
