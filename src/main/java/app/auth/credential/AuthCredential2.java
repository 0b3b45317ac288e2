/*
 * Abstract parcelable user record that also serves as a ProviderInfo. Subclasses supply the
 * identity data (uid, user key, sign-in method, anonymous flag, owning FirebaseApp), accept
 * provider details through the setters, and produce copies. The two concrete methods each
 * null-check a credential. They then pass this object and that credential to the FirebaseAuth
 * instance bound to getFirebaseApp(), returning that call's Task unchanged.
 */
package app.auth.credential;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.firebase_auth.zzff;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

public abstract class AuthCredential2 extends AbstractSafeParcelable implements ProviderInfo {
    @NonNull
    public Task<AuthResult> linkCredential(@NonNull final AuthCredential credential) {
        // A null credential throws NullPointerException here, before any FirebaseAuth instance is
        // looked up.
        Preconditions.checkNotNull(credential);
        // The auth instance is resolved per call from this user's own app, so users of different
        // FirebaseApps reach different instances.
        return FirebaseAuth.getInstance(this.getFirebaseApp()).b(this, credential);
    }

    @NonNull
    public abstract String getUserKey();

    public abstract boolean isAnonymous();

    public abstract void setUserInfo(@NonNull final zzff p0);

    public abstract void setUserInfoList(final List<UserInfoEntry> p0);

    @NonNull
    public abstract AuthCredential2 withProviders(@NonNull final List<? extends ProviderInfo> p0);

    public abstract AuthCredential2 duplicate();

    @NonNull
    public Task<AuthResult> reauthenticate(@NonNull final AuthCredential authCredential) {
        Preconditions.checkNotNull(authCredential);
        return FirebaseAuth.getInstance(this.getFirebaseApp()).a(this, authCredential);
    }

    @NonNull
    public abstract String getUid();

    @Nullable
    public abstract String getSignInMethod();

    @NonNull
    public abstract FirebaseApp getFirebaseApp();
}
