/*
 * Shows the action button and message after the registration check. It sets the activity's flag,
 * labels and visibility to match the boolean it is given, so the first click sends the right
 * request.
 */
package app.verification;

import android.view.View;

import app.sdk.log.SdkLogger;
import app.resources.StringResources;

import com.moengage.integrationverifier.internal.IntegrationVerificationActivity;

public final class RegistrationUiRunnable implements Runnable {

    /**
     * Activity whose views and flag this runnable updates.
     */
    private final IntegrationVerificationActivity activity;
    /**
     * Result of the registration check; true picks the unregister labels.
     */
    private final boolean registered;

    public RegistrationUiRunnable(IntegrationVerificationActivity activity, boolean registered) {
        this.activity = activity;
        this.registered = registered;
    }

    public final void run() {

        try {
            // The flag is set before any view work, so it holds even if a later setText throws.
            IntegrationVerificationActivity.setRegisteredForValidation(this.activity, this.registered);
            // True shows unregister text and false shows register text, the same pairs
            // NetworkResultRunnable uses after a successful request.
            if (this.registered) {
                IntegrationVerificationActivity.getActionButton(this.activity)
                        .setText(this.activity.getApplicationContext().getString(StringResources.moe_unregister));
                IntegrationVerificationActivity.getMessageView(this.activity)
                        .setText(this.activity.getApplicationContext().getString(StringResources.moe_message_to_unregister));
            } else {
                IntegrationVerificationActivity.getActionButton(this.activity)
                        .setText(this.activity.getApplicationContext().getString(StringResources.moe_register));
                IntegrationVerificationActivity.getMessageView(this.activity)
                        .setText(this.activity.getApplicationContext().getString(StringResources.moe_message_to_register));
            }
            // Visibility is switched on only after the texts are set. If getString throws first,
            // the views stay hidden and the exception is only logged.
            IntegrationVerificationActivity.getActionButton(this.activity).setVisibility(View.VISIBLE);
            IntegrationVerificationActivity.getMessageView(this.activity).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // The exception is logged at verbose level with its cause.
            String logMessage = IntegrationVerificationActivity.getTag(this.activity) + " isDeviceRegisteredForValidation() : ";
            SdkLogger.dispatcher.logVerboseWithCause(logMessage, e);
        }

    }
}
