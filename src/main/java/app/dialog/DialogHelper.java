/*
 * Builds the app's themed alert dialogs and routes their button clicks back to a caller. Each show
 * method creates an AlertDialog in the night or day style chosen by AppPreferences, titles it with
 * the app name, stores it in the dialog field and shows it unless the activity is finishing; the
 * click methods dismiss that dialog or pass it to the DialogListener.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.prefs.AppPreferences;
import com.ixtania.movies.R;

public class DialogHelper {

    /**
     * Latest dialog built by a show call; each call replaces it, and isShowing and the click
     * methods act on this one.
     */
    public AlertDialog dialog = null;

    public DialogListener listener = null;

    public DialogHelper(){

    }

    public DialogHelper(DialogListener listener){
        this.listener = listener;
    }

    public interface DialogListener{
        void onPositive(AlertDialog dialog);
        void onNegative(AlertDialog dialog);
    }

    /** The sign-in screen's device-limit callback shape; the dialogs here call DialogListener. */
    public interface DialogCallback{
        void onConfirm();
        void onDismiss();
        void onDeviceLimit();
    }


    public void show(Context activity, String msg, boolean isCancel){

        if(AppPreferences.instance.isNightMode())
            dialog = new AlertDialog.Builder(activity, R.style.alertDialogStyleNight).create();
        else
            dialog = new AlertDialog.Builder(activity, R.style.alertDialogStyle).create();
        dialog.setTitle(activity.getResources().getString(R.string.app_name));
        dialog.setCancelable(isCancel);
        dialog.setMessage(msg);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",  new OkClickListener(this));
        // The context must be an Activity or the cast fails; skipping show on a finishing activity
        // avoids attaching a dialog to a closing window.
        if (!((Activity) activity).isFinishing())
            dialog.show();
    }


    public void showWithButtons(Context activity, String msg, boolean isCancel, String positive, String negative){

        if(AppPreferences.instance.isNightMode())
            dialog = new AlertDialog.Builder(activity, R.style.alertDialogStyleNight).create();
        else
            dialog = new AlertDialog.Builder(activity, R.style.alertDialogStyle).create();
        dialog.setTitle(activity.getResources().getString(R.string.app_name));
        dialog.setCancelable(isCancel);
        dialog.setMessage(msg);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, positive,  new NeutralClickListener(this));
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, negative, new NegativeClickListener(this));
        if (!((Activity) activity).isFinishing())
            dialog.show();
    }

    //OK Listener
    public void onOkClick(DialogInterface dialogInterface, int i){
        this.dialog.dismiss();
    }

    /**
     * False until a show call has built a dialog.
     */
    public boolean isShowing(){
        if(dialog!=null && dialog.isShowing()){
            return true;
        }else {
            return false;
        }
    }

    public void onPositiveClick(DialogInterface dialogInterface, int i){
        listener.onPositive(this.dialog);
    }

    /**
     * Reports onPositive just as onPositiveClick does, so the listener cannot tell these two
     * buttons apart; it needs a listener from the one-argument constructor.
     */
    public void onSecondaryClick(DialogInterface dialogInterface, int i){
        listener.onPositive(this.dialog);
    }

    public void onNegativeClick(DialogInterface dialogInterface, int i){
        listener.onNegative(this.dialog);
    }

}
