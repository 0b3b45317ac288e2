/*
 * Sends a sign-in link for an email-link credential through the auth service. zzb builds a
 * TaskApiCall that runs SendSignInLinkRemoteCall, which calls invokeService. invokeService then
 * creates the result holder and sends the request over the remote or the local path. execute
 * stores a sign-in request for this session and publishes the response.
 */
package auth.signin;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.zzdp;
import com.google.android.gms.internal.firebase_auth.zze;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.auth.credential.AuthResult;
import app.auth.credential.EmailLinkCredential;
import app.firebase.core.auth.impl.AuthResultCallback;
import app.firebase.core.auth.impl.SignInRequest;
import app.firebase.core.auth.impl.SignInResponse;

@VisibleForTesting
public final class SendSignInLinkOperation extends AuthOperation<AuthResult, AuthResultCallback> {

  public final zzdp request;

  public SendSignInLinkOperation(EmailLinkCredential request) {
    super( 2);
    // A null credential fails here with this message, before it is wrapped.
    Preconditions.checkNotNull(request, "credential cannot be null");
    this.request = new zzdp(request);
  }

  @Override
  public final void execute() {
    // The request is stored under sessionId before the result is set.
    SignInRequest signInRequest = CarouselTimerTask.createSignInRequest(clientInfo, tenantId);
    sessionStore.store(this.sessionId, signInRequest);
    SignInResponse signInResponse = new SignInResponse(signInRequest);
    int i = 2 | 1;
    // succeeded is set before setResult, so it already reads true when the holder gets the
    // response.
    this.succeeded = true;
    resultHolder.setResult(signInResponse, null);
  }

  public final void invokeService(AuthApiClient client, TaskCompletionSource taskSource)
      throws RemoteException {
    // The holder is created before the request is sent, so it is in place for whatever the call
    // produces.
    resultHolder = new TaskResultHolder<>(this, taskSource);
    // The remote path sends the credential taken out of the wrapper. The local path sends the
    // whole wrapper through a different service method.
    if (useRemoteService) {
      AuthService service = ((AuthClient) client).getService();
      EmailLinkCredential credential = this.request.zza();
      AuthCallbackListener listener = this.callbackListener;
      ((AuthServiceProxy) service).sendSignInLink(credential, listener);
      return;
    }
    AuthService service = ((AuthClient) client).getService();
    zzdp request = this.request;
    AuthCallbackListener listener = this.callbackListener;
    ((AuthServiceProxy) service).sendSignInLinkRequest(request, listener);
  }

  @Override
  public final String zza() {
    return "sendSignInLinkToEmail";
  }

  @Override
  public final TaskApiCall<AuthApiClient, AuthResult> zzb() {
    // No features are required when the remote service is used or skipFeatureCheck is set.
    // Otherwise zze.zza is required, and missing features are not resolved automatically.
    return TaskApiCall.<AuthApiClient, AuthResult>builder()
        .setAutoResolveMissingFeatures(false)
        .setFeatures(useRemoteService || skipFeatureCheck ? null : new Feature[] {zze.zza})
        .run(new SendSignInLinkRemoteCall(this))
        .build();
  }
}
