/*
 * Fetches a draft in-app campaign by its draft id, builds its view and shows it on the current
 * activity. Most failures are reported to the user through an error dialog on that activity.
 * execute checks controller.b(context), the draft id and controller.c(context) before fetching a
 * TestResult from the repository. Self-handled payloads go to controller.b(payload) instead of
 * being rendered. Rendered payloads pass view creation, a screen-width check and
 * controller.a(context) before reaching controller.a(activity, view, payload). result.success is
 * set to true only on the self-handled and shown paths.
 */
package app.inapp.show;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import app.sdk.core.internal.executor.Task;
import app.sdk.core.internal.executor.TaskResult;
import app.sdk.log.LogDispatcher;
import app.sdk.log.SdkLogger;
import app.sdk.core.internal.utils.ImageUtils;
import app.sdk.inapp.internal.Dimensions;
import app.sdk.inapp.internal.InAppComponents;
import app.sdk.inapp.internal.InAppUtils;
import app.inapp.data.InAppRepository;
import app.sdk.inapp.internal.model.CampaignPayload;
import app.sdk.inapp.internal.model.network.TestResult;

import com.moengage.inapp.internal.InAppController;

/**
 * This is responsible for showing test in-app campaign.
 * It does the following things
 * <ul>
 * <li>Get in-app payload from server using the draft-id.</li>
 * <li>Create a view from the payload received.</li>
 * <li>Finally calls {@link InAppController} to show test in-app.</li>
 * </ul>
 * Errors are shown to the user in a dialog.
 */
public class ShowTestInAppTask extends Task {

    /**
     * Id of the draft campaign to fetch. A null or empty value stops the task before any network
     * call.
     */
    public String draftId;

    public ShowTestInAppTask(Context context, String draftId) {
        super(context);
        this.draftId = draftId;
    }

    @Override
    public boolean canRetry() {
        return true;
    }

    @Override
    public String getTaskName() {
        return "TEST_INAPP_TASK";
    }

    @Override
    public TaskResult execute() {
        try {
            SdkLogger.logVerbose("InApp_5.0.00_ShowTestInAppTask execute() : Executing ShowTestInAppTask.");
            if (!InAppController.d().b(context)) {
                SdkLogger.logVerbose("InApp_5.0.00_ShowTestInAppTask execute() : InApp Module is disabled. Cannot show in-app.");
                return result;
            }

            if (ImageUtils.isNullOrEmpty(draftId)) {
                SdkLogger.logVerbose("InApp_5.0.00_ShowTestInAppTask execute() : Empty campaign id. Cannot show test in-app.");
                result.success = false;
                return result;
            }

            if(InAppController.d().c(context)) {
                SdkLogger.logVerbose("InApp_5.0.00_ShowTestInAppTask execute() : Cannot show in-app on tablet.");
                // From this point failures open a dialog. The disabled-module and empty-id exits
                // above only log.
                showErrorDialog("Cannot show in-app on Tablet devices.");
                return result;
            }

            InAppRepository repository = InAppComponents.getInstance().getRepository(context);

            TestResult testResult = repository.fetchTestCampaignPayload(draftId);
            // A null TestResult and one with success false both end in a dialog. The server's
            // errorMessage is used when present, otherwise the generic text, and the draft id is
            // appended in every case. For example, errorMessage "Campaign expired" for draft "d1"
            // becomes that text, a newline and " Draft-id: d1".
            if(testResult == null) {
                String errorMessage = "Something went wrong. Could not show in-app.\n Try again or Contact MoEngage Support."
                        + "\n Draft-id: " + draftId;
                showErrorDialog(errorMessage);
                return result;
            } else if(!testResult.success) {
                // error in showing campaign
                String message = (ImageUtils.isNullOrEmpty(testResult.errorMessage) ?
                        ("Something went wrong. Could not show in-app.\n Try again or Contact MoEngage Support.") :
                        (testResult.errorMessage))
                        + "\n Draft-id: " + draftId;
                showErrorDialog(message);
                return result;
            }

            CampaignPayload payload = testResult.payload;
            // A successful result that carries no payload ends with a log line only, with no
            // dialog.
            if(payload == null){
                SdkLogger.logVerbose("InApp_5.0.00_ShowTestInAppTask execute() : Campaign payload empty.");
                return result;
            }

            // With the constant on the left, a null templateType does not throw. Such a payload
            // falls through to rendering.
            if("SELF_HANDLED".equals(payload.templateType)) {
                InAppController.d().b(testResult.payload);
                result.success = true;
                return result;
            }

            // The screen width and height are wrapped in Dimensions and passed to controller.a
            // together with the payload to build the view.
            Dimensions screenDimensions = new Dimensions(
                    InAppUtils.getScreenWidth(context),
                    InAppUtils.getScreenHeight(context)
            );
            View view = InAppController.d().a(testResult.payload, screenDimensions);
            if (view == null) {
                SdkLogger.logVerbose("InApp_5.0.00_ShowTestInAppTask execute() : Cannot show in-app. View creation failed.");
                String message = "Something went wrong in creating the in-app view. Cannot show in-app.\n"
                        + "Try again or Contact MoEngage Support.\nDraft-id: " + draftId;
                showErrorDialog(message);
               return result;
            }

            // Only width is checked here: the width from InAppUtils.getViewWidth is compared with
            // the screen width through InAppUtils.exceedsScreen. Height is not compared.
            if (InAppUtils.exceedsScreen(InAppUtils.getViewWidth(view), InAppUtils.getScreenWidth(context))) {
                showErrorDialog("Created in-app exceeds screen dimensions.\n Cannot show in-app, please check and edit the in-app template on MoEngage Dashboard.");
                return result;
            }

            // This check runs after the view is already built, so failing it discards the created
            // view.
            if(InAppController.d().a(context)){
                SdkLogger.logVerbose("InApp_5.0.00_ShowTestInAppTask execute() : Cannot show in-app in landscape mode.");
                showErrorDialog("Cannot show in-app in landscape mode.");
                return result;
            }

            // The activity comes from controller.b(), the same lookup showErrorDialog uses.
            Activity activity = InAppController.d().b();
            InAppController.d().a(activity, view, testResult.payload);
            result.success = true;
            SdkLogger.logVerbose("InApp_5.0.00_ShowTestInAppTask execute() : Completed executing ShowTestInAppTask.");
        } catch (Exception e) {
            LogDispatcher dispatcher = SdkLogger.dispatcher;
            dispatcher.log(1, dispatcher.tag, "InApp_5.0.00_ShowTestInAppTask execute() : ", e);
        }
        return result;
    }

    /**
     * Builds an AlertDialog with the given message, a fixed title and a single OK button that
     * dismisses it. The dialog is posted through ShowDialogRunnable with runOnUiThread, which runs
     * it at once when already on the UI thread and queues it otherwise. With no activity
     * available, the message is only logged.
     */
    public final void showErrorDialog(String message) {
        Activity activity = InAppController.d().b();
        if(activity == null) {
            SdkLogger.logVerbose("InApp_5.0.00_ShowTestInAppTask showErrorDialog() : Cannot show error dialog. Activity instance is null.");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message)
                .setTitle("Test in-app error")
                .setPositiveButton("OK", new DialogDismissListener(this));
        Runnable r = new ShowDialogRunnable(this, builder);
        activity.runOnUiThread(r);
    }
}
