/*
 * Applies the outcome of a register or unregister request to the verification screen. It
 * re-enables the action button, then sets the button label, the message text and the activity's
 * registered flag from the ApiResult and RequestType in the NetworkResult. A success flips the
 * screen to the opposite action, a failure restores the labels for the state held before the
 * request, and the two error outcomes change only the message. Because it changes views, it has to
 * run on the thread that owns them; any exception is logged rather than thrown.
 */
package app.verification;

import android.content.Context;
import android.widget.TextView;

import app.sdk.log.SdkLogger;
import app.resources.StringResources;
import app.verification.network.NetworkResult;
import app.verification.network.RequestType;

import com.moengage.integrationverifier.internal.IntegrationVerificationActivity;

/**
 * One instance carries one result; each run only reads the two fields and writes to the activity's
 * views and flag.
 */
public final class NetworkResultRunnable implements Runnable {

    private final IntegrationVerificationActivity activity;
    private final NetworkResult result;

    public NetworkResultRunnable(IntegrationVerificationActivity activity, NetworkResult result) {
        this.activity = activity;
        this.result = result;
    }

    public final void run() {

        try {
            // Re-enabling comes first so every outcome, including the default branch, undoes the
            // disabling done when the request was submitted.
            IntegrationVerificationActivity.getActionButton(this.activity).setEnabled(true);
            Context applicationContext = this.activity.getApplicationContext();
            // A null apiResult makes this switch throw a NullPointerException, which the catch
            // below logs, leaving the button enabled and the labels unchanged.
            switch (result.apiResult) {
                case SUCCESS:
                    String logMessage = IntegrationVerificationActivity.getTag(this.activity) + " networkResult() : inside success";
                    SdkLogger.logVerbose(logMessage);
                    // After a successful register, the button offers unregister, and the flag set
                    // to true sends the next click down the unregister path.
                    if (result.requestType == RequestType.REGISTER_DEVICE) {
                        TextView button = IntegrationVerificationActivity.getActionButton(this.activity);
                        button.setText(applicationContext.getString(StringResources.moe_unregister));

                        TextView message = IntegrationVerificationActivity.getMessageView(this.activity);
                        message.setText(applicationContext.getString(StringResources.moe_message_to_unregister));

                        IntegrationVerificationActivity.setRegisteredForValidation(this.activity, true);
                        return;
                    }

                    // Mirror of the register case: the button offers register again and the flag
                    // becomes false.
                    if (result.requestType == RequestType.UNREGISTER_DEVICE) {
                        TextView button = IntegrationVerificationActivity.getActionButton(this.activity);
                        button.setText(applicationContext.getString(StringResources.moe_register));

                        TextView message = IntegrationVerificationActivity.getMessageView(this.activity);
                        message.setText(applicationContext.getString(StringResources.moe_message_to_register));

                        IntegrationVerificationActivity.setRegisteredForValidation(this.activity, false);
                        return;
                    }
                    // A success for any other request type changes nothing beyond the re-enabled
                    // button.
                    return;
                case FAILURE:
                    SdkLogger.logVerbose(IntegrationVerificationActivity.getTag(this.activity) + " networkResult() : inside failure");
                    // A failed register keeps the register labels and leaves the flag untouched,
                    // so it stays false and the next click retries registration.
                    if (result.requestType == RequestType.REGISTER_DEVICE) {
                        TextView button = IntegrationVerificationActivity.getActionButton(this.activity);
                        button.setText(applicationContext.getString(StringResources.moe_register));

                        TextView message = IntegrationVerificationActivity.getMessageView(this.activity);
                        message.setText(applicationContext.getString(StringResources.moe_message_to_register));
                        return;

                    }

                    // A failed unregister keeps the unregister labels; the flag stays true.
                    if (result.requestType == RequestType.UNREGISTER_DEVICE) {
                        TextView button = IntegrationVerificationActivity.getActionButton(this.activity);
                        button.setText(applicationContext.getString(StringResources.moe_unregister));

                        TextView message = IntegrationVerificationActivity.getMessageView(this.activity);
                        message.setText(applicationContext.getString(StringResources.moe_message_to_unregister));
                        return;
                    }
                    return;
                // Only the message changes here; the button label and the flag keep their previous
                // values, so a retry repeats the same action.
                case SOMETHING_WENT_WRONG:
                    TextView errorMessage = IntegrationVerificationActivity.getMessageView(this.activity);
                    errorMessage.setText(applicationContext.getString(StringResources.error_message_something_went_wrong));
                    return;
                // Same handling as above, but with the no-internet message.
                case IO_EXCEPTION:
                    TextView noInternetMessage = IntegrationVerificationActivity.getMessageView(this.activity);
                    noInternetMessage.setText(applicationContext.getString(StringResources.error_message_no_internet_connection));
                    return;
                // Any other ApiResult leaves the screen as it is, apart from the re-enabled
                // button.
                default:
                    return;
            }
        } catch (Exception e) {
            // The log tag names networkResult() so failures here can be found next to the success
            // and failure traces above.
            String logMessage = IntegrationVerificationActivity.getTag(this.activity) + " networkResult() : ";
            SdkLogger.logException(logMessage, e);
        }
    }
}
