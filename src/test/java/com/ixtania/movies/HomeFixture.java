package com.ixtania.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixtania.movies.home.MainLandingActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.api.request.EmailLoginRequest;
import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.BackendHost;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;
import backend.BackendServer;

/**
 * The job tests' start: the backend stand-in, the device id, the config bootstrap that the
 * splash runs, then {@link #open()} builds the landing screen. Each test ends with the stand-in
 * stopped and the app's singletons cleared.
 */
public class HomeFixture extends ExternalResource {

    public BackendServer backend;
    private SessionManager2.LoginCallback configCallback;
    private ResponseListener loginListener;

    @Override
    protected void before() throws Throwable {
        backend = BackendServer.start(0);
        System.setProperty(BackendHost.PROPERTY, backend.baseUrl());
        // a device has an Android id (the silent login sends it); Robolectric's has none
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        final Boolean[] configResult = new Boolean[1];
        configCallback = result -> configResult[0] = result;
        SessionManager2.getInstance().setCallback(configCallback);
        waitFor(() -> configResult[0] != null);
        assertTrue(configResult[0]);
    }

    /** The landing screen, as the splash opens it. */
    public MainLandingActivity open() {
        return Robolectric.buildActivity(MainLandingActivity.class).setup().get();
    }

    /** A user of the server signed in, as the e-mail login screen does it. */
    public void signIn(String email, String password, String name) throws Exception {
        backend.addUser(email, password, name);
        final int[] answered = new int[1];
        // the request queue holds its listeners weakly: this one is kept until the answer
        loginListener = new ResponseListener() {
            @Override public void onSuccess(int id, ApiResponse response) { answered[0] = 1; }
            @Override public void onFailure(int id, FetchException e) { answered[0] = -1; }
        };
        CacheManager.instance.enqueue(new EmailLoginRequest(email, password, loginListener));
        waitFor(() -> answered[0] != 0);
        assertEquals(1, answered[0]);
        app.auth.SessionManager2.getInstance().saveLogin("u1", SessionManager2.getInstance().getSessionKey(), name, "", email, "", "", 1, true);
    }

    @Override
    protected void after() {
        backend.stop();
        System.clearProperty(BackendHost.PROPERTY);
        AppSingletons.reset();
    }

    /** Runs the main looper, its clock moving with the wait so delayed posts run, until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The view is shown, has a size and lies at least partly on the screen. */
    public static boolean onScreen(View view) {
        return view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(new Rect());
    }

    public interface Check<T> {
        boolean test(T fragment) throws Exception;
    }

    /** The first fragment of the type, at any depth, whose view exists and that passes the check. */
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> type, Check<T> check) throws Exception {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null && check.test(type.cast(f))) {
                return type.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type, check) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    public static <T extends Fragment> T waitForFragment(FragmentActivity activity, Class<T> type, Check<T> check) throws Exception {
        waitFor(() -> find(activity.getSupportFragmentManager(), type, check) != null);
        return find(activity.getSupportFragmentManager(), type, check);
    }
}
