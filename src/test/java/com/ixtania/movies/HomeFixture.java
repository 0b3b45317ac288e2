package com.ixtania.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.movies.home.MainLandingActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.api.request.EmailLoginRequest;
import app.home.tabs.SectionFragment;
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
        initNativeGraphics();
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

    /**
     * Robolectric's native graphics look their Java classes up once, on the first thread that
     * needs them, and two threads doing it at once can abort the JVM ("Class not found:
     * java/nio/FloatBuffer"): the test's thread does it before the app's image threads start.
     */
    public static void initNativeGraphics() {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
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

    /**
     * Fails unless a user sees the view: shown, with a part inside its parents and the window, and
     * no opaque view, nor one within a view, drawn after it over the middle of that part.
     */
    public static void assertShown(View view) {
        Rect visible = new Rect();
        assertTrue(view + " is hidden", view.isShown());
        assertTrue(view + " has no visible part", view.getGlobalVisibleRect(visible) && !visible.isEmpty());
        for (View child = view; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup parent = (ViewGroup) child.getParent();
            for (int i = parent.indexOfChild(child) + 1; i < parent.getChildCount(); i++) {
                View above = covering(parent.getChildAt(i), visible.centerX(), visible.centerY());
                assertTrue(view + " is under " + above, above == null);
            }
        }
    }

    /** The opaque view, this one or one within it, that shows over the point; null if none. */
    private static View covering(View view, int x, int y) {
        Rect over = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(over) || !over.contains(x, y)) {
            return null;
        }
        for (int i = 0; !opaque(view) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = covering(((ViewGroup) view).getChildAt(i), x, y);
            if (found != null) {
                return found;
            }
        }
        return opaque(view) ? view : null;
    }

    /** A screen over another hides it: its view has a background of full alpha. */
    public static boolean opaque(View view) {
        return view.getBackground() instanceof ColorDrawable && ((ColorDrawable) view.getBackground()).getAlpha() == 255;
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

    /** The home tab, once its rows are in. */
    public static SectionFragment homeTab(FragmentActivity activity) throws Exception {
        return waitForFragment(activity, SectionFragment.class, f -> f.sectionId == 1 && f.recycler.getRows().size() > 0);
    }

    /** Opens Northern Quiet (1003, paid), as a user does: the Movies tab, then its cell in the Drama row. */
    public static void openPaidMovie(FragmentActivity activity) throws Exception {
        homeTab(activity);
        tap(activity.findViewById(R.id.tabs), "Movies");
        tap(waitForFragment(activity, SectionFragment.class, f -> f.sectionId == 2 && f.recycler.getRows().size() > 0).getView(), "Northern Quiet");
    }

    public static <T extends Fragment> T waitForFragment(FragmentActivity activity, Class<T> type, Check<T> check) throws Exception {
        waitFor(() -> find(activity.getSupportFragmentManager(), type, check) != null);
        return find(activity.getSupportFragmentManager(), type, check);
    }

    /**
     * Taps the view that shows this text as a user does: found among the laid-out views, the lists
     * scrolled to it on the way; fails unless it shows. A list that loads on may drop, rebind or move
     * the cell while the screen settles: then it is looked up again.
     */
    public static void tap(View root, String text) throws Exception {
        View[] found = new View[1];
        waitFor(() -> (found[0] = reveal(root, text)) != null && bringIntoView(found[0])
                && text.contentEquals(((TextView) found[0]).getText()) && found[0].getGlobalVisibleRect(new Rect()));
        press(found[0]);
    }

    /** Taps the view as a user does: scrolled into its screen, which settles; fails unless it shows. */
    public static void click(View view) {
        bringIntoView(view);
        press(view);
    }

    /** Scrolls the view into its screen and lets the screen settle; false if the view has left the window. */
    private static boolean bringIntoView(View view) {
        if (view.isAttachedToWindow()) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            layout();
            settle(view.getRootView());
        }
        return view.isAttachedToWindow();
    }

    /** Taps the shown view, or the clickable view that holds it. */
    private static void press(View view) {
        assertShown(view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The laid-out view of the list's item at the position, the list scrolled to it; null if it has none. */
    public static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout();
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Frames drawn until the screen stands still, a second at most: a settling drag moves on as it draws. */
    public static void settle(View root) {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 10 && (i == 0 || root.isDirty()); i++) {
            root.draw(new Canvas(bitmap));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** A layout pass, as the next frame makes it. */
    private static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static View reveal(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null && ((RecyclerView) view).getLayoutManager() != null) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                View item = item(list, i);
                View found = item == null ? null : reveal(item, text);
                if (found != null) {
                    return found;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = reveal(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
