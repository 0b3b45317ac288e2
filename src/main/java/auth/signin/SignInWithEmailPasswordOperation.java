/*
 * Signs in with an email, a password and an optional tenant id. zzb builds a TaskApiCall that runs
 * EmailPasswordRemoteCall, which calls invokeService. invokeService creates the result holder and
 * sends a parcel to the service, with code 8 on the remote path or code 108 on the local path.
 * execute stores a sign-in request for this session and then sets the response as the result.
 */
package auth.signin;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.auth.credential.AuthResult;
import app.firebase.core.auth.impl.AuthResultCallback;
import app.firebase.core.auth.impl.SignInRequest;
import app.firebase.core.auth.impl.SignInResponse;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.zzb;
import com.google.android.gms.internal.firebase_auth.zzd;
import com.google.android.gms.internal.firebase_auth.zzdn;
import com.google.android.gms.internal.firebase_auth.zze;
import com.google.android.gms.tasks.TaskCompletionSource;

@VisibleForTesting
public final class SignInWithEmailPasswordOperation extends AuthOperation<AuthResult, AuthResultCallback> {
  @NonNull public final zzdn request;

  public SignInWithEmailPasswordOperation(
      String email, String password, @Nullable String tenantIdForSignIn) {
    super(2);
    // checkNotEmpty rejects both null and "", so the request is never built with a blank email or
    // password.
    Preconditions.checkNotEmpty(email, "email cannot be null or empty");
    Preconditions.checkNotEmpty(password, "password cannot be null or empty");
    this.request = new zzdn(email, password, tenantIdForSignIn);
  }

  @Override
  public final void execute() {
    SignInRequest signInRequest = CarouselTimerTask.createSignInRequest(clientInfo, tenantId);
    // The request is stored under sessionId before the response wrapping it is built.
    sessionStore.store(this.sessionId, signInRequest);
    SignInResponse signInResponse = new SignInResponse(signInRequest);
    // succeeded is set before setResult, so it already reads true when the holder receives the
    // response.
    this.succeeded = true;
    resultHolder.setResult(signInResponse, null);
  }

  public final void invokeService(AuthApiClient client, TaskCompletionSource taskSource)
      throws RemoteException {
    // The holder is created before any parcel is sent.
    resultHolder = new TaskResultHolder<>(this, taskSource);
    // The remote path writes only the two strings read from the request, then the listener, and
    // sends code 8. The tenant id goes only with the wrapper sent on the local path.
    if (useRemoteService) {
      AuthService service = ((AuthClient) client).getService();
      String email = this.request.zza();
      String password = this.request.zzb();
      AuthCallbackListener listener = this.callbackListener;
      zzb proxy = (AuthServiceProxy) service;
      Parcel parcel = proxy.zza();
      parcel.writeString(email);
      parcel.writeString(password);
      zzd.zza(parcel, listener);
      proxy.zza(8, parcel);
      return;
    }
    AuthService service = ((AuthClient) client).getService();
    zzdn request = this.request;
    AuthCallbackListener listener = this.callbackListener;
    zzb proxy = (AuthServiceProxy) service;
    Parcel parcel = proxy.zza();
    // The whole wrapper is written before the listener, and the service reads them in that order.
    // Code 108 is the remote code 8 plus 100.
    zzd.zza(parcel, request);
    zzd.zza(parcel, listener);
    proxy.zza(108, parcel);
  }

  @Override
  public final String zza() {
    return "signInWithEmailAndPassword";
  }

  @Override
  public final TaskApiCall<AuthApiClient, AuthResult> zzb() {
    // Features are not required for the remote service or when skipFeatureCheck is set; otherwise
    // zze.zza is required.
    return TaskApiCall.<AuthApiClient, AuthResult>builder()
        .setAutoResolveMissingFeatures(false)
        .setFeatures(useRemoteService || skipFeatureCheck ? null : new Feature[] {zze.zza})
        .run(new EmailPasswordRemoteCall(this))
        .build();
  }
}
