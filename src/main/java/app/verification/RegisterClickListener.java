/*
 * Handles taps on the action button. It shows a loader, chooses register or unregister from the
 * activity's registered flag, and submits the matching runnable to the manager's single-thread
 * executor. It then disables the button until NetworkResultRunnable enables it again.
 */
package app.verification;

import android.view.View;

import app.sdk.log.SdkLogger;
import app.resources.StringResources;

import com.moengage.integrationverifier.internal.IntegrationVerificationActivity;

import f.c.b.g_2;

public final class RegisterClickListener implements View.OnClickListener {

    private final IntegrationVerificationActivity activity;

    public RegisterClickListener(IntegrationVerificationActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // Logs the flag before acting, because that flag alone decides which request is sent.
        SdkLogger.logVerbose(IntegrationVerificationActivity.getTag(this.activity) + " init() : Button clicked, will attempt register/un-register. isRegisteredForValidation: " + IntegrationVerificationActivity.isRegisteredForValidation(this.activity));
        IntegrationVerificationActivity activity = this.activity;
        String string = activity.getApplicationContext().getString(StringResources.loading);
        g_2.b(string, "applicationContext.getString(R.string.loading)");
        // The loader text is read from resources on every click.
        IntegrationVerificationActivity.showLoader(activity, string);
        VerificationManager manager;
        // A false flag means register. The flag is updated by RegistrationUiRunnable and by
        // successful results in NetworkResultRunnable.
        if (!IntegrationVerificationActivity.isRegisteredForValidation(this.activity)) {
            manager = IntegrationVerificationActivity.getVerificationManager(this.activity);
            manager.executor.submit(new RegisterResultRunnable(manager));
            // Disabling right after submitting stops a second tap from queueing a duplicate
            // request behind this one.
            IntegrationVerificationActivity.getActionButton(this.activity).setEnabled(false);
        } else {
            manager = IntegrationVerificationActivity.getVerificationManager(this.activity);
            manager.executor.submit(new UnregisterResultRunnable(manager));
            IntegrationVerificationActivity.getActionButton(this.activity).setEnabled(false);
        }
    }
}
