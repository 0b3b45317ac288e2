/*
 * Closes the app's task: startFresh launches this activity alone in a new, cleared task hidden
 * from recents, and onCreate at once finishes and removes that task.
 */
package com.ixtania.movies.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AppExitActivity extends AppCompatActivity {

    public static void startFresh(Context context) {
        Intent intent = new Intent(context, AppExitActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Make sure the back stack is completely removed.
        finishAndRemoveTask();
    }

    @Override
    public void finish() {
        // Every finish call also removes the task, so no task entry is left behind.
        super.finishAndRemoveTask();
    }
}
