/*
 * Dialog listener whose negative button does nothing and whose positive button, unless the
 * activity is finishing, dismisses the dialog and shows a new DownloadFragment in the activity's
 * main container.
 */
package app.home.listeners;

import androidx.appcompat.app.AlertDialog;

import app.dialog.DialogHelper;
import app.download.ui2.DownloadFragment;

import com.ixtania.movies.R;
import com.ixtania.movies.home.MainLandingActivity;

public class RatingDialogListener implements DialogHelper.DialogListener {
    public final MainLandingActivity activity;

    public RatingDialogListener(MainLandingActivity mainLandingActivity) {
        this.activity = mainLandingActivity;
    }

    @Override
    public void onNegative(AlertDialog alertDialog) {
    }

    @Override
    public void onPositive(AlertDialog alertDialog) {
        // Skipping this while finishing avoids dismissing and committing a fragment into an
        // activity that is going away.
        if (!this.activity.isFinishing()) {
            alertDialog.dismiss();
            DownloadFragment downloadFragment = new DownloadFragment();
            MainLandingActivity mainLandingActivity = this.activity;
            mainLandingActivity.addContentFragment(mainLandingActivity.getSupportFragmentManager(), downloadFragment, R.id.mainContainer, 0, 0, 0, 0);
        }
    }
}
