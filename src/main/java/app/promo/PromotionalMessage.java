/*
 * Carries one promotional message and moves it through an Android Parcel. writeToParcel writes
 * messageId, the payload as JSON text, dismissed, startTime and endTime, and the Parcel
 * constructor reads them back in that same order.
 */
package app.promo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.sdk.log.SdkLogger;

import org.json.JSONObject;

public class PromotionalMessage implements Parcelable {

    public static final Creator<PromotionalMessage> CREATOR = new PromotionalMessageCreator();
    public long endTime;
    public long messageId;

    public JSONObject payload;

    public boolean dismissed;
    public long startTime;

    @Override
    public int describeContents() {
        return 0;
    }


    public PromotionalMessage() {
    }

    public PromotionalMessage(Parcel in) {
        messageId = in.readLong();
        String jsonObjectString = in.readString();
        // A null payload is written as an empty string, so this check restores it as null. A parse
        // failure also leaves payload null, and because the string is already consumed, the later
        // reads stay aligned.
        if (!TextUtils.isEmpty(jsonObjectString)) {
            try {
                payload = new JSONObject(jsonObjectString);
            } catch (Exception e) {
                SdkLogger.logVerbose("PromotionalMessage : readFromParcel", e);
            }
        }
        dismissed = in.readInt() != 0;
        startTime = in.readLong();
        endTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(messageId);
        if (payload != null) {
            dest.writeString(payload.toString());
        } else {
            dest.writeString("");
        }
        // dismissed travels as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(dismissed ? 1 : 0);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
    }
}
