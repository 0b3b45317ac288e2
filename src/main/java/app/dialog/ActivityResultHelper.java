/*
 * Offers a call for attaching a fragment's result listener, an activity-result entry point and the
 * marker ResultListener interface; neither method acts on its arguments.
 */
package app.dialog;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class ActivityResultHelper {
    public void attachFragmentListener(Fragment settingsFragment, ResultListener resultListener) {
    }

    public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    public interface ResultListener{
    }
}
