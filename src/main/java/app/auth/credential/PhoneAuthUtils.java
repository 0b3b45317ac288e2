/*
 * Helpers for phone verification. A static factory builds a PhoneNumberInfo from two strings with
 * fixed defaults for its other arguments. An abstract callback class requires completion and
 * failure handlers, and gives no-op or logging defaults for code-sent and timeout events. A
 * field-less parcelable token type is carried by the code-sent callback.
 */
package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.logging.Logger;
import com.google.firebase.FirebaseException;

public class PhoneAuthUtils
{

    @NonNull
    public static PhoneNumberInfo createVerificationRequest(@NonNull final String s, @NonNull final String s2) {
        // The two strings fill the first two constructor slots; the rest always get the same
        // constants (false, null, true, null, null), so every result differs only in s and s2.
        final PhoneNumberInfo phoneNumberInfo = new PhoneNumberInfo(s, s2, false, null, true, null, null);
        return phoneNumberInfo;
    }

    public abstract static class VerificationCallbacks
    {

        /**
         * One logger shared by all callback instances, tagged "PhoneAuthProvider".
         */
        public static final Logger logger = new Logger("PhoneAuthProvider");

        public abstract void onVerificationCompleted(@NonNull final PhoneNumberInfo p0);

        public abstract void onVerificationFailed(@NonNull final FirebaseException p0);

        /**
         * Default is a no-op, so subclasses that ignore sent codes need not override it.
         */
        public void onCodeSent(@NonNull final String s, @NonNull final ForceResendingToken forceResendingToken) {
        }

        /**
         * The timed-out id in s is not logged, only a fixed message at info level.
         */
        public void onCodeAutoRetrievalTimeOut(@NonNull final String s) {
            VerificationCallbacks.logger.i("Sms auto retrieval timed-out.", new Object[0]);
        }
    }

    @SafeParcelable.Class(creator = "DefaultForceResendingTokenCreator")
    public static class ForceResendingToken extends AbstractSafeParcelable {

        /**
         * Used to rebuild tokens from a Parcel; since no fields are written, every rebuilt token
         * is equivalent.
         */
        public static final Parcelable.Creator<ForceResendingToken> CREATOR = new DefaultForceResendingTokenCreator();
        @SafeParcelable.Constructor
        public ForceResendingToken() {
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Writes an object header with no fields inside, so the parcel records an empty
            // object.
            SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
        }
    }
}
