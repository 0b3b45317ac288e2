/*
 * Runs the app's start path end to end under Robolectric with native graphics. One BackendServer
 * serves both tests, and its base URL is set as a system property before any activity exists.
 * launch builds the manifest's launcher activity, and runUntil drives the main looper, starting
 * each activity the current one asks for and dropping back when it finishes. The first test
 * follows the splash to the home screen; the second takes the network away and expects the splash
 * to stop at a retry dialog.
 */
package com.ixtania.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The start, as Android does it: the backend stand-in, then the Application from the manifest,
 * then the manifest's launcher activity and whatever it starts. The README's start command runs
 * {@link #startsAtLauncherAndLandsOnHome()}: it prints the screen it lands on and writes
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * Shared by both tests, so its request log holds every request made since the class began.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start(0);
        System.setProperty("ixtania.backend", server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** Starts the activity that the manifest names as the launcher. */
    public static Activity launch() throws Exception {
        // Done first, on the test thread, so native graphics are loaded before the app's image
        // threads need them.
        HomeFixture.initNativeGraphics();
        Context context = RuntimeEnvironment.getApplication();
        // a device has an Android id; Robolectric's has none
        android.provider.Settings.Secure.putString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5e7a1c0d9b2f4a63");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // The query names the app's own package, so the activity found is the one this manifest
        // marks with MAIN and LAUNCHER; its class name is then set on the intent for start to
        // load.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(context, launcher.activityInfo.name);
        return start(intent);
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Activities covered by one started after them, newest on top; static, so it spans every call
     * to runUntil.
     */
    private static final java.util.Deque<Activity> BACK_STACK = new java.util.ArrayDeque<>();

    /**
     * Runs the main looper (and the real background threads it waits for), following the
     * activities that are started and going back when the top one finishes.
     */
    public static Activity runUntil(Activity activity, java.util.function.Predicate<Activity> done, long millis) throws Exception {
        // The limit is real time, not looper time: background threads keep working during the
        // sleeps, and on timeout the last activity is returned with no failure, leaving the check
        // to the caller.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Reading the next started intent takes it off the shadow's queue; one without a
            // component is dropped here and never started.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                BACK_STACK.push(activity);
                activity = start(next);
                continue;
            }
            // Several activities may finish together, so popping goes on until a live one is on
            // top or the stack is empty.
            while (activity.isFinishing() && !BACK_STACK.isEmpty()) {
                activity = BACK_STACK.pop();
            }
            if (done.test(activity)) {
                return activity;
            }
            Thread.sleep(20);
        }
        return activity;
    }

    /**
     * Depth-first, parent before children: a view that is not VISIBLE ends the walk for its whole
     * subtree, and empty texts are skipped; position on screen and covering views are not checked.
     */
    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(visibleTexts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void startsAtLauncherAndLandsOnHome() throws Exception {
        Activity activity = launch();
        assertEquals("com.ixtania.movies.splash.SplashActivity", activity.getClass().getName());

        // Either home's See all label or the tour screen ends the wait, as the tour may come
        // first.
        activity = runUntil(activity, a -> visibleTexts(a.getWindow().getDecorView()).contains("See all")
                || a.getClass().getSimpleName().equals("AppTourActivity"), 30000);
        if (activity.getClass().getSimpleName().equals("AppTourActivity")) {
            // the first launch shows the app tour over home: skip it, as a user would
            HomeFixture.click(activity.findViewById(R.id.swipeScreenSkipTxt));
            activity = runUntil(activity, a -> visibleTexts(a.getWindow().getDecorView()).contains("See all"), 30000);
        }

        List<String> texts = visibleTexts(activity.getWindow().getDecorView());
        System.out.println("Screen: " + activity.getClass().getName());
        System.out.println("Texts: " + texts);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory the test runs in.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());

        assertEquals("com.ixtania.movies.home.MainLandingActivity", activity.getClass().getName());
        // the home tabs are the sections of the server's config, drawn with the first tab's rows
        assertTrue(texts.containsAll(java.util.Arrays.asList("Home", "Movies", "TV Shows", "Featured", "See all")));
        HomeFixture.assertShown(activity.findViewById(R.id.tabs));
        HomeFixture.assertShown(activity.findViewById(R.id.rvVideoRecycler));
        // nothing of the player's drag panel shows before something plays
        assertFalse(activity.findViewById(R.id.draggableContainer).isShown());
        // The start must have asked the server for home.php.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("home.php")));
    }

    @Test
    public void offlineSplashShowsRetryDialog() throws Exception {
        // Both the legacy active network and the list of networks are emptied, so whichever the
        // splash asks reports no connection.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).clearAllNetworks();

        // Counted before launch because the log also holds the other test's requests; the same
        // count after means the splash sent none while offline.
        long configRequests = server.requests().stream().filter(r -> r.contains("home.php")).count();
        Activity activity = launch();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.retry), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(configRequests, server.requests().stream().filter(r -> r.contains("home.php")).count());
    }
}
