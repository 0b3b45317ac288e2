/*
 * Lets a TaskApiCall run a send-sign-in-link request. accept casts the client and task source it
 * receives and passes them to the operation's invokeService.
 */
package auth.signin;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SendSignInLinkRemoteCall implements RemoteCall {
  public final SendSignInLinkOperation operation;

  public SendSignInLinkRemoteCall(SendSignInLinkOperation operation) {
    this.operation = operation;
  }

  @Override
  public final void accept(Object client, Object taskSource) throws RemoteException {
    this.operation.invokeService((AuthApiClient) client, (TaskCompletionSource) taskSource);
  }
}
