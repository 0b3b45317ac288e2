/*
 * Signs in with an auth credential and an optional tenant id. zzb builds a TaskApiCall that runs
 * CredentialRemoteCall, which calls invokeService. invokeService creates the result holder and
 * writes a parcel to the service. The parcel is sent with code 3 on the remote path or code 103 on
 * the local path. execute stores a sign-in request for this session and then sets the response as
 * the result.
 */
package auth.signin;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import app.base.auth.AppConstants;
import app.auth.credential.AuthCredential;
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
import com.google.android.gms.internal.firebase_auth.zzdj;
import com.google.android.gms.internal.firebase_auth.zze;
import com.google.android.gms.internal.firebase_auth.zzfy;
import com.google.android.gms.tasks.TaskCompletionSource;

@VisibleForTesting
public final class SignInWithCredentialOperation extends AuthOperation<AuthResult, AuthResultCallback> {

  public final zzdj request;

  public SignInWithCredentialOperation(AuthCredential request, @Nullable String tenantId) {
    super(2);
    // The null check runs before buildRequest, so a null credential fails with this message and
    // does not reach the request builder.
    Preconditions.checkNotNull(request, "credential cannot be null");
    zzfy credential = AppConstants.buildRequest(request, tenantId);
    this.request = new zzdj(credential);
  }

  @Override
  public final void execute() {
    SignInRequest signInRequest = CarouselTimerTask.createSignInRequest(clientInfo, tenantId);
    // The sign-in request is stored under sessionId before the response is built from it.
    sessionStore.store(this.sessionId, signInRequest);
    SignInResponse signInResponse = new SignInResponse(signInRequest);
    // succeeded is true before the holder receives the response.
    this.succeeded = true;
    resultHolder.setResult(signInResponse, null);
  }

  public final void invokeService(AuthApiClient client, TaskCompletionSource taskSource)
      throws RemoteException {
    // The holder is made first so that it exists before the parcel reaches the service.
    resultHolder = new TaskResultHolder<>(this, taskSource);
    // The remote path writes the credential taken out of the wrapper, then the listener, and sends
    // code 3. The service reads the parcel in the order it was written, so these writes must stay
    // in that order.
    if (useRemoteService) {
      AuthService service = ((AuthClient) client).getService();
      zzfy credential = this.request.zza();
      AuthCallbackListener listener = this.callbackListener;
      zzb proxy = (AuthServiceProxy) service;
      Parcel parcel = proxy.zza();
      zzd.zza(parcel, credential);
      zzd.zza(parcel, listener);
      proxy.zza(3, parcel);
      return;
    }
    // The local path writes the whole wrapper, then the listener, under code 103. This is the
    // remote code plus 100, the same offset used in the other numbered operations here.
    AuthService service = ((AuthClient) client).getService();
    zzdj request = this.request;
    AuthCallbackListener listener = this.callbackListener;
    zzb proxy = (AuthServiceProxy) service;
    Parcel parcel = proxy.zza();
    zzd.zza(parcel, request);
    zzd.zza(parcel, listener);
    proxy.zza(103, parcel);
  }

  @Override
  public final String zza() {
    return "signInWithCredential";
  }

  @Override
  public final TaskApiCall<AuthApiClient, AuthResult> zzb() {
    // Features are left unset for the remote service or when skipFeatureCheck is set. Otherwise
    // zze.zza is required, and automatic resolution is turned off.
    return TaskApiCall.<AuthApiClient, AuthResult>builder()
        .setAutoResolveMissingFeatures(false)
        .setFeatures(useRemoteService || skipFeatureCheck ? null : new Feature[] {zze.zza})
        .run(new CredentialRemoteCall(this))
        .build();
  }
}
