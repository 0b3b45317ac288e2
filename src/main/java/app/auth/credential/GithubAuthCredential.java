/*
 * Parcelable credential holding one token for the "github.com" provider. The constructor and
 * copy() both reject an empty token. toIdpCredential places the token and raw user info into fixed
 * positions of a zzfy. writeToParcel writes the token under field id 1, matching the annotated
 * field and creator.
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

@SafeParcelable.Class(creator = "GithubAuthCredentialCreator")
public class GithubAuthCredential extends AuthCredential {

    public static final Parcelable.Creator<GithubAuthCredential> CREATOR = new GithubAuthCredentialCreator();
    @SafeParcelable.Field(getter = "getToken", id = 1)
    public String token;

    @SafeParcelable.Constructor
    public GithubAuthCredential(@NonNull @SafeParcelable.Param(id = 1) String str) {
        // Throws for a null or empty token, so every instance built here holds a non-empty token.
        Preconditions.checkNotEmpty(str);
        this.token = str;
    }

    public static zzfy toIdpCredential(@NonNull GithubAuthCredential githubAuthCredential, @Nullable String rawUserInfo) {
        Preconditions.checkNotNull(githubAuthCredential);
        zzfy idpCredential;
        // Positional layout: the token goes in the second slot, the provider id in the third and
        // rawUserInfo in the seventh; every other slot is null.
        idpCredential = new zzfy(null, githubAuthCredential.token, "github.com", null, null, null, rawUserInfo, null, null);
        return idpCredential;
    }

    @Override
    @NonNull
    public String getProviderId() {
        return "github.com";
    }

    @Override
    public final AuthCredential copy() {
        // Copies go back through the constructor, so the copy re-runs the empty-token check.
        return new GithubAuthCredential(this.token);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);

        // Id 1 must match the @Field id so the generated creator reads the token back; false means
        // a null token is left out rather than written as null.
        SafeParcelWriter.writeString(parcel, 1, this.token, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

}
