/*
 * Represents one reward as an image URL, an icon text, an earn-coins text and an unlocked flag,
 * and can pass between Android components as a Parcelable. writeToParcel flattens the four values,
 * and CREATOR rebuilds an item through the private Parcel constructor. Those two must stay in step
 * whenever a field is added or reordered.
 */
package com.ixtania.movies.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GamificationRewardItem implements Parcelable, IModel {

    /**
     * CREATOR is the static field the Android Parcelable mechanism looks up to rebuild items. It
     * is declared with the raw Creator type, so its methods return Object and Object[] rather than
     * the item type.
     */
    public static final Parcelable.Creator<GamificationRewardItem> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new GamificationRewardItem(parcel);
        }

        // Returns a GamificationRewardItem array of the requested size whose entries all start
        // null; the caller fills them.
        @Override
        public final Object[] newArray(int size) {
            return new GamificationRewardItem[size];
        }
    };

    private String mLeftImageurl;
    private String mIconText;
    private String mEarnCoinsText;
    private boolean isUnlocked;

    public GamificationRewardItem(String mLeftImageurl, String mIconText, String mEarnCoinsText,boolean isUnlocked) {
        this.mLeftImageurl = mLeftImageurl;
        this.mIconText = mIconText;
        this.mEarnCoinsText = mEarnCoinsText;
        this.isUnlocked = isUnlocked;
    }

    /**
     * Reads the three strings and the unlocked flag in the same order that writeToParcel writes them.
     */
    private GamificationRewardItem(Parcel parcel) {
        this.mLeftImageurl = parcel.readString();
        this.mIconText     = parcel.readString();
        this.mEarnCoinsText = parcel.readString();
        // The flag travels as a single byte: 1 is written for unlocked and 0 otherwise. Any
        // non-zero byte reads back as true.
        this.isUnlocked = parcel.readByte() != 0;
    }

    /**
     * Returns 0 because the item holds only strings and a flag and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getEarnCoinsText() {
        return mEarnCoinsText;
    }

    public String getIconText() {
        return mIconText;
    }

    public String getLeftImageurl() {
        return mLeftImageurl;
    }

    public boolean isUnlocked() {
        return isUnlocked;
    }

    public void setEarnCoinsText(String mainRowItemDes) {
        this.mEarnCoinsText = mainRowItemDes;
    }

    public void setIconText(String iconText) {
        this.mIconText = iconText;
    }

    public void setLeftImageurl(String leftImageurl) {
        this.mLeftImageurl = leftImageurl;
    }

    public void setUnlocked(boolean unlocked) {
        isUnlocked = unlocked;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order must match the read order in the Parcel constructor: image URL, icon text,
        // earn-coins text, unlocked flag.
        parcel.writeString(this.mLeftImageurl);
        parcel.writeString(this.mIconText);
        parcel.writeString(this.mEarnCoinsText);
        parcel.writeByte((byte) (this.isUnlocked ? 1 : 0));
    }
}
