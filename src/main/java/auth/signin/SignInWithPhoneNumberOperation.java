/*
 * Signs in with phone-number info and an optional tenant id. zzb builds a TaskApiCall that runs
 * PhoneNumberRemoteCall, which calls invokeService. invokeService creates the result holder and
 * sends a parcel to the service, with code 23 on the remote path or code 123 on the local path.
 * execute stores a sign-in request for this session and publishes the response.
 */
package auth.signin;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import app.auth.credential.AuthResult;
import app.auth.credential.PhoneNumberInfo;
import app.firebase.core.auth.impl.AuthResultCallback;
import app.firebase.core.auth.impl.SignInRequest;
import app.firebase.core.auth.impl.SignInResponse;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.zzb;
import com.google.android.gms.internal.firebase_auth.zzd;
import com.google.android.gms.internal.firebase_auth.zzdr;
import com.google.android.gms.internal.firebase_auth.zze;
import com.google.android.gms.tasks.TaskCompletionSource;

@VisibleForTesting
public final class SignInWithPhoneNumberOperation extends AuthOperation<AuthResult, AuthResultCallback> {

  public final zzdr request;

  public SignInWithPhoneNumberOperation(PhoneNumberInfo request, @Nullable String tenantId) {
    super(2);
    // Unlike the other sign-in operations, this check gives no message, so a null argument fails
    // without a custom text.
    Preconditions.checkNotNull(request);
    this.request = new zzdr(request, tenantId);
  }

  @Override
  public final void execute() {
    SignInRequest signInRequest = CarouselTimerTask.createSignInRequest(clientInfo, tenantId);
    // The request is stored under sessionId first, then wrapped in the response.
    sessionStore.store(this.sessionId, signInRequest);
    SignInResponse signInResponse = new SignInResponse(signInRequest);
    // The flag is true before setResult hands the response to the holder.
    this.succeeded = true;
    resultHolder.setResult(signInResponse, null);
  }

  public final void invokeService(AuthApiClient client, TaskCompletionSource taskSource)
      throws RemoteException {
    // The holder must exist before the parcel is sent, so it is created first.
    resultHolder = new TaskResultHolder<>(this, taskSource);
    // The remote path writes the phone info taken out of the wrapper, then the listener, and sends
    // code 23. The tenant id travels only inside the wrapper on the local path.
    if (useRemoteService) {
      AuthService service = ((AuthClient) client).getService();
      PhoneNumberInfo phoneNumberInfo = this.request.zza();
      AuthCallbackListener listener = this.callbackListener;
      zzb proxy = (AuthServiceProxy) service;
      Parcel parcel = proxy.zza();
      zzd.zza(parcel, phoneNumberInfo);
      zzd.zza(parcel, listener);
      proxy.zza(23, parcel);
      return;
    }
    AuthService service = ((AuthClient) client).getService();
    zzdr request = this.request;
    AuthCallbackListener listener = this.callbackListener;
    zzb proxy = (AuthServiceProxy) service;
    Parcel parcel = proxy.zza();
    // The wrapper is written, then the listener, in the order the service reads them. Code 123 is
    // 23 plus 100.
    zzd.zza(parcel, request);
    zzd.zza(parcel, listener);
    proxy.zza(123, parcel);
  }

  @Override
  public final String zza() {
    return "signInWithPhoneNumber";
  }

  @Override
  public final TaskApiCall<AuthApiClient, AuthResult> zzb() {
    // zze.zza is required unless the remote service is used or skipFeatureCheck is set.
    return TaskApiCall.<AuthApiClient, AuthResult>builder()
        .setAutoResolveMissingFeatures(false)
        .setFeatures(useRemoteService || skipFeatureCheck ? null : new Feature[] {zze.zza})
        .run(new PhoneNumberRemoteCall(this))
        .build();
  }
}
