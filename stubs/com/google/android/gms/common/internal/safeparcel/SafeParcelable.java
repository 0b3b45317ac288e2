// Stand-in for Google Play services' parcelable contract (outside SDK; the served play-services-basement
// holds it, but also the ConnectionResult, ApiException and Preconditions that stubs/ stands in for).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public interface SafeParcelable extends Parcelable {
}
