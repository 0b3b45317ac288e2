/*
 * Marker interface that extends SafeParcelable without declaring any members.
 */
package app.auth.credential;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public interface ParcelableCredential extends SafeParcelable {

}
