/*
 * Parcelable credential holding one server auth code for the "playgames.google.com" provider. The
 * constructor rejects an empty code, and copy() goes back through it. toIdpCredential maps the
 * code into a zzfy, and writeToParcel writes it under field id 1. The field is final, so an
 * instance's code cannot change after construction.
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

@SafeParcelable.Class(creator = "PlayGamesAuthCredentialCreator")
public class PlayGamesAuthCredential extends AuthCredential {

    public static final Parcelable.Creator<PlayGamesAuthCredential> CREATOR = new PlayGamesAuthCredentialCreator();

    @SafeParcelable.Field(getter = "getServerAuthCode", id = 1)
    public final String serverAuthCode;

    @SafeParcelable.Constructor
    public PlayGamesAuthCredential(@NonNull @SafeParcelable.Param(id = 1) String str) {
        // Throws for a null or empty code before the final field is set.
        Preconditions.checkNotEmpty(str);
        this.serverAuthCode = str;
    }

    public static zzfy toIdpCredential(@NonNull PlayGamesAuthCredential playGamesAuthCredential, @Nullable String rawUserInfo) {
        Preconditions.checkNotNull(playGamesAuthCredential);
        zzfy idpCredential;
        // Unlike the GitHub and Twitter mappings, the credential goes into the sixth slot, not the
        // second; slot two stays null, the provider id sits third and rawUserInfo seventh.
        idpCredential = new zzfy(null, null, "playgames.google.com", null, null, playGamesAuthCredential.serverAuthCode, rawUserInfo, null, null);
        return idpCredential;
    }

    @Override
    @NonNull
    public String getProviderId() {
        return "playgames.google.com";
    }

    @Override
    public final AuthCredential copy() {
        // The new instance shares the same string and passes the non-empty check again.
        return new PlayGamesAuthCredential(this.serverAuthCode);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);

        // Id 1 must match the @Field id read by the creator; false means a null value is omitted
        // rather than written.
        SafeParcelWriter.writeString(parcel, 1, this.serverAuthCode, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

}
