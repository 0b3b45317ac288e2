/*
 * Parcelable credential holding a token and a secret for the "twitter.com" provider. The
 * constructor requires both to be non-empty, and copy() reuses it. toIdpCredential maps the pair
 * into a zzfy, and writeToParcel writes them under field ids 1 and 2 to match the annotations.
 * Both fields are public and non-final, so code can still change them after the constructor's
 * checks.
 */
package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.internal.firebase_auth.zzfy;

@SafeParcelable.Class(creator = "TwitterAuthCredentialCreator")
public class TwitterAuthCredential extends AuthCredential {

    public static final Parcelable.Creator<TwitterAuthCredential> CREATOR = new TwitterAuthCredentialCreator();

    @SafeParcelable.Field(getter = "getToken", id = 1)
    public String token;
    @SafeParcelable.Field(getter = "getSecret", id = 2)
    public String secret;

    @SafeParcelable.Constructor
    public TwitterAuthCredential(@NonNull @SafeParcelable.Param(id = 1) String str, @NonNull @SafeParcelable.Param(id = 2) String str2) {
        // The token is checked and assigned before the secret is checked, so with an empty secret
        // the constructor throws after the token is already set.
        Preconditions.checkNotEmpty(str);
        this.token = str;
        Preconditions.checkNotEmpty(str2);
        this.secret = str2;
    }

    public static zzfy toIdpCredential(@NonNull TwitterAuthCredential twitterAuthCredential, @Nullable String rawUserInfo) {
        Preconditions.checkNotNull(twitterAuthCredential);
        zzfy idpCredential;
        // The token goes in the second slot and the secret in the fifth, with "twitter.com" third
        // and rawUserInfo seventh; the remaining slots are null.
        idpCredential = new zzfy(null, twitterAuthCredential.token, "twitter.com", null, twitterAuthCredential.secret, null, rawUserInfo, null, null);
        return idpCredential;
    }

    @Override
    @NonNull
    public String getProviderId() {
        return "twitter.com";
    }

    @Override
    public final AuthCredential copy() {
        // Passing both fields through the constructor re-validates them, so a copy throws if
        // either was emptied after construction.
        return new TwitterAuthCredential(this.token, this.secret);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);

        // Ids 1 and 2 must stay paired with token and secret as declared on the fields, or the
        // creator would swap them on read.
        SafeParcelWriter.writeString(parcel, 1, this.token, false);
        SafeParcelWriter.writeString(parcel, 2, this.secret, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

}
