/*
 * Starts phone-number verification and reports through VerificationCallbacks, with no result
 * value. zzb builds a TaskApiCall that runs VerifyPhoneRemoteCall, which calls invokeService.
 * invokeService creates the result holder and has StringUtils.send deliver the request with code
 * 22 on the remote path or code 122 on the local path. Unlike the sign-in operations, execute does
 * nothing.
 */
package auth.signin;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.zzdd;
import com.google.android.gms.internal.firebase_auth.zze;
import com.google.android.gms.internal.firebase_auth.zzfr;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.common.ipc.util.StringUtils;
import app.auth.credential.VerificationCallbacks;

@VisibleForTesting
public final class VerifyPhoneNumberOperation extends AuthOperation<Void, VerificationCallbacks> {

  public final zzdd request;

  public VerifyPhoneNumberOperation(zzfr request) {
    super(8);
    // A null request fails here, before it is wrapped.
    Preconditions.checkNotNull(request);
    this.request = new zzdd(request);
  }

  @Override
  public final void execute() {}

  public final void invokeService(AuthApiClient client, TaskCompletionSource taskSource)
      throws RemoteException {
    // The holder is created before the request is sent.
    resultHolder = new TaskResultHolder<>(this, taskSource);
    // The remote path passes the verification taken out of the wrapper with code 22. The local
    // path passes the whole wrapper with code 122, the remote code plus 100.
    if (useRemoteService) {
      AuthService service = ((AuthClient) client).getService();
      zzfr verification = this.request.zza();
      AuthCallbackListener listener = this.callbackListener;
      StringUtils.send((AuthServiceProxy) service, verification, listener, 22);
      return;
    }
    AuthService service = ((AuthClient) client).getService();
    zzdd request = this.request;
    AuthCallbackListener listener = this.callbackListener;
    StringUtils.send((AuthServiceProxy) service, request, listener, 122);
  }

  @Override
  public final String zza() {
    return "verifyPhoneNumber";
  }

  @Override
  public final TaskApiCall<AuthApiClient, Void> zzb() {
    TaskApiCall.Builder<AuthApiClient, Void> builder = TaskApiCall.builder();
    int i = 3 | 0;
    // zze.zza is required unless the remote service is used or skipFeatureCheck is set, and
    // missing features are not resolved automatically.
    return builder
          .setAutoResolveMissingFeatures(false)
          .setFeatures(useRemoteService || skipFeatureCheck ? null : new Feature[] {zze.zza})
          .run(new VerifyPhoneRemoteCall(this))
          .build();
  }
}
