/*
 * An empty activity used to close the app: start() launches it on a fresh, cleared task, and
 * onCreate finishes it at once. On Lollipop and later it also removes the task so the app leaves
 * the recents list.
 */
package com.ixtania.movies.presentation;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class AppExitActivity extends AppCompatActivity {
	public static void start(Context context) {
		Intent intent = new Intent(context, AppExitActivity.class);
		// NEW_TASK with CLEAR_TASK wipes every activity in the app's task, so once this one
		// finishes nothing remains.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// Keeps the short-lived task out of recents on versions where finishAndRemoveTask is
		// unavailable.
		intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		context.startActivity(intent);
	}

	@Override
	public void finish() {
		// Any call to finish() removes the whole task on API 21+, not only this activity.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			super.finishAndRemoveTask();
			return;
		}
		super.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			finishAndRemoveTask();
			return;
		}
		finish();
	}
}
