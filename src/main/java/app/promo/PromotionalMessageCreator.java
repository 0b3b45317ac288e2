/*
 * Builds PromotionalMessage objects from a Parcel by calling its Parcel constructor, and allocates
 * arrays whose slots start null.
 */
package app.promo;

import android.os.Parcel;
import android.os.Parcelable;

public final class PromotionalMessageCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new PromotionalMessage(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new PromotionalMessage[i];
    }
}
