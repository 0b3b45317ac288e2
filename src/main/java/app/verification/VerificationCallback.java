/*
 * Receives the outcomes of the manager's background tasks: request results and the registration
 * check.
 */
package app.verification;

import app.verification.network.NetworkResult;

public interface VerificationCallback {

    void onNetworkResult(NetworkResult networkResult);

    void onDeviceRegistrationChecked(boolean isRegistered);
}
