/*
 * Lets a TaskApiCall run a phone-number sign-in. accept casts the client and task source it
 * receives and passes them on to the operation's invokeService.
 */
package auth.signin;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PhoneNumberRemoteCall implements RemoteCall {
  public final SignInWithPhoneNumberOperation operation;

  public PhoneNumberRemoteCall(SignInWithPhoneNumberOperation operation) {
    this.operation = operation;
  }

  @Override
  public final void accept(Object client, Object taskSource) throws RemoteException {
    this.operation.invokeService((AuthApiClient) client, (TaskCompletionSource) taskSource);
  }
}
