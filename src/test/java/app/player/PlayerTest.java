package app.player;

import static com.ixtania.movies.HomeFixture.waitFor;
import static com.ixtania.movies.HomeFixture.waitForFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixtania.movies.HomeFixture;
import com.ixtania.movies.R;
import com.ixtania.movies.home.MainLandingActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.download.MovieDetailFragment;
import app.player.drag.DragViewState;
import app.player.prefs.VideoPrefs;
import app.player.ui.VideoPlayerFragment;
import app.player.view.VideoControllerView;
import b.e.b.c.k.f_2;

/** The player's jobs, each from the start against the backend stand-in: movie 1001 is free and 5820 s long. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Rule
    public HomeFixture home = new HomeFixture();

    private MainLandingActivity activity;

    /** Opens movie 1001 by a tap on its cell on home, and waits until it plays. */
    private VideoControllerView play() throws Exception {
        activity = home.open();
        HomeFixture.tap(HomeFixture.homeTab(activity).getView(), "River of Glass");
        waitForFragment(activity, VideoPlayerFragment.class, f -> true);
        waitFor(() -> PlaybackManager.getInstance().player != null && PlaybackManager.getInstance().player.isPlaying());
        return PlaybackManager.getInstance().controller;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Display frames: each draws the screen, which moves a settling drag on, then lets the main looper run. */
    private void frames(int count) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < count; i++) {
            decor.draw(new Canvas(bitmap));
            idle(16);
        }
    }

    private static List<View> leaves(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                leaves(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The view in the dialog whose text is the label. */
    private static View row(Dialog dialog, String label) {
        for (View v : leaves(dialog.getWindow().getDecorView(), new ArrayList<>())) {
            if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
                return v instanceof CheckedTextView ? v : (View) v.getParent();
            }
        }
        throw new AssertionError("no row " + label);
    }

    @Test
    public void openingAMoviePlaysTheServersUrl() throws Exception {
        play();
        PlaybackManager pm = PlaybackManager.getInstance();
        assertTrue(home.backend.requests().stream().anyMatch(r -> r.startsWith("/api/playable.php") && r.contains("content-id=1001")));
        assertEquals(home.backend.baseUrl() + "/media/1001/manifest.mpd", ((b.e.b.c.i.m) pm.mediaSource).a.toString());
        assertEquals(3, pm.player.getPlaybackState());
        assertEquals(5820000L, pm.player.getDuration());
    }

    @Test
    public void playPauseToggles() throws Exception {
        VideoControllerView controller = play();
        tapControl(controller.pausePlayButton);
        idle(50);
        assertFalse(PlaybackManager.getInstance().player.m());
        long paused = PlaybackManager.getInstance().player.getCurrentPosition();
        idle(1000);
        assertEquals(paused, PlaybackManager.getInstance().player.getCurrentPosition());
        tapControl(controller.pausePlayButton);
        idle(50);
        assertTrue(PlaybackManager.getInstance().player.isPlaying());
    }

    @Test
    public void seekMovesThePositionAndTheTimeText() throws Exception {
        VideoControllerView controller = play();
        showControls(controller.seekBar);
        SeekBar bar = controller.seekBar;
        for (View control : new View[]{controller.pausePlayButton, controller.forwardButton, bar, controller.currentTimeText, controller.endTimeText}) {
            HomeFixture.assertShown(control);
        }
        // the user drags the thumb from the start to the middle of the bar
        int[] at = new int[2];
        bar.getLocationOnScreen(at);
        drag(at[0] + bar.getPaddingLeft(), at[1] + bar.getHeight() / 2, bar.getWidth() / 2 - bar.getPaddingLeft(), 0);
        idle(1500);
        long position = PlaybackManager.getInstance().player.getCurrentPosition();
        assertTrue(String.valueOf(position), Math.abs(position - 2910000L) < 15000L);
        assertTrue(controller.currentTimeText.getText().toString().startsWith("48:"));
    }

    @Test
    public void anUpwardSwipeOnTheRightOfTheFullScreenPlayerRaisesTheVolume() throws Exception {
        VideoControllerView controller = play();
        tapControl(controller.fullScreenButton);
        idle(500);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int before = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        int[] at = new int[2];
        controller.centerWrapper.getLocationOnScreen(at);
        drag(at[0] + controller.centerWrapper.getWidth() * 9 / 10, at[1] + controller.centerWrapper.getHeight() * 3 / 4, 0, -100);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > before);
    }

    @Test
    public void anUpwardSwipeOnTheLeftRaisesTheBrightnessUnderAutomaticBrightness() throws Exception {
        // the system sets the brightness, and the app may not write the system settings
        Context app = RuntimeEnvironment.getApplication();
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        VideoControllerView controller = play();
        tapControl(controller.fullScreenButton);
        idle(500);
        int[] at = new int[2];
        controller.centerWrapper.getLocationOnScreen(at);
        drag(at[0] + controller.centerWrapper.getWidth() / 10, at[1] + controller.centerWrapper.getHeight() * 3 / 4, 0, -100);
        // from the window's start of 0.6, not from near black
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        assertTrue(String.valueOf(brightness), brightness > 0.6f);
    }

    /** A finger put down on the screen at x, y and moved by dx, dy in five steps. */
    /**
     * A touch on the player, left of the play button: it brings the controls back, or keeps them
     * for three more seconds, as the player shows them only for a while.
     */
    private void touchThePlayer() {
        View player = PlaybackManager.getInstance().playerView;
        int[] at = new int[2];
        player.getLocationOnScreen(at);
        drag(at[0] + player.getWidth() * 3 / 8, at[1] + player.getHeight() / 2, 0, 0);
        idle(50);
    }

    /**
     * Touches the player until the control shows, as a user does: the controls show once the
     * player's panel has settled open, for three seconds after each touch.
     */
    private void showControls(View control) throws Exception {
        waitFor(() -> {
            HomeFixture.settle(activity.getWindow().getDecorView());
            touchThePlayer();
            return control.isShown();
        });
    }

    /** Taps a control of the player as a user does: the controls shown first by a touch. */
    private void tapControl(View control) throws Exception {
        showControls(control);
        HomeFixture.click(control);
    }

    private void drag(int x, int y, int dx, int dy) {
        View decor = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 5f, y + dy * i / 5f, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    @Test
    public void qualityAndSubtitleChoicesApply() throws Exception {
        VideoControllerView controller = play();
        tapControl(controller.settingsButton);
        HomeFixture.click(ShadowDialog.getLatestDialog().findViewById(R.id.video_quality_setting));
        Dialog picker = ShadowDialog.getLatestDialog();
        idle(50);
        // each label shows, dark on the white sheet, and only the chosen one (Auto, as nothing is
        // saved yet) has its tick
        for (String label : new String[]{"Auto", "Data Saver", "Good", "Best"}) {
            TextView text = row(picker, label).findViewById(R.id.bitrateText);
            HomeFixture.assertShown(text);
            assertTrue(label, Color.luminance(text.getCurrentTextColor()) < 0.5f);
            assertEquals(label, label.equals("Auto"), row(picker, label).findViewById(R.id.ivCheck).getVisibility() == View.VISIBLE);
        }
        // the manifest's video tracks are 800000, 1800000 and 4000000 b/s: Good is the second
        HomeFixture.click(row(picker, "Good"));
        idle(500);
        assertFalse(picker.isShowing());
        assertEquals("Good", VideoPrefs.getInstance(activity).getVideoQuality());
        f_2 selector = PlaybackManager.getInstance().trackSelector;
        assertEquals(new f_2.e_2(0, 1), selector.f.get().x.get(0).values().iterator().next());
        assertTrue(PlaybackManager.getInstance().player.isPlaying());

        tapControl(controller.settingsButton);
        HomeFixture.click(ShadowDialog.getLatestDialog().findViewById(R.id.subtitle_setting));
        HomeFixture.click(row(ShadowDialog.getLatestDialog(), "English"));
        idle(500);
        assertEquals("English", VideoPrefs.getInstance(activity).getSubtitleLanguage());
        assertEquals(View.VISIBLE, PlaybackManager.getInstance().playerView.getSubtitleView().getVisibility());
        assertTrue(PlaybackManager.getInstance().player.isPlaying());
    }

    @Test
    public void miniPlayerCollapsesAndExpands() throws Exception {
        VideoControllerView controller = play();
        // the detail screen below the player has its data first: a user drags a settled screen
        waitForFragment(activity, MovieDetailFragment.class, f -> f.contentRights != null);
        View main = activity.findViewById(R.id.main_layout);
        View mini = activity.findViewById(R.id.viewContainer);
        tapControl(controller.dragBelowButton);
        frames(30);
        assertTrue(DragViewState.getInstance().dragViewMinimized);
        assertTrue(main.getTop() > 0);
        assertEquals(View.VISIBLE, mini.getVisibility());
        HomeFixture.assertShown(activity.findViewById(R.id.btnPausePlay));
        HomeFixture.assertShown(activity.findViewById(R.id.btnClose));

        // the user drags the mini player up, from its lower edge
        int[] at = new int[2];
        View frame = activity.findViewById(R.id.myFrame);
        frame.getLocationOnScreen(at);
        View decor = activity.getWindow().getDecorView();
        int y = at[1] + frame.getHeight() - 5;
        long t = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 20; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, y - i * 10, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 210, MotionEvent.ACTION_UP, 10, y - 200, 0));
        frames(30);
        assertFalse(DragViewState.getInstance().dragViewMinimized);
        assertEquals(0, main.getTop());
        assertEquals(View.GONE, mini.getVisibility());
    }

    @Test
    public void leavingPostsContinueWatching() throws Exception {
        home.backend.addUser("viv@example.org", "pass11", "Viv");
        final Boolean[] signedIn = new Boolean[1];
        app.login2.LoginManager.getInstance().signInWithCredentials(0, "viv@example.org", "pass11", new app.login2.LoginCallback() {
            @Override
            public void onSuccess() {
                signedIn[0] = true;
            }

            @Override
            public void onError(int errorCode) {
                signedIn[0] = false;
            }

            @Override
            public void setLoading(boolean loading) {
            }
        }, false);
        waitFor(() -> signedIn[0] != null);
        assertTrue(signedIn[0]);
        // Paused, the position stays where the user leaves it: time that passes until the player
        // is released (the test clock moves on with every frame) adds nothing.
        VideoControllerView controller = play();
        tapControl(controller.pausePlayButton);
        idle(50);
        long paused = PlaybackManager.getInstance().player.getCurrentPosition();
        tapControl(controller.forwardButton);
        idle(50);
        long reached = PlaybackManager.getInstance().player.getCurrentPosition();
        assertEquals(paused + 30000, reached);

        // the user opens a similar movie: the one that played posts the second it reached
        HomeFixture.tap(waitForFragment(activity, MovieDetailFragment.class, f -> true).multiRecycler, "Northern Quiet");
        waitFor(() -> home.backend.requests().stream().anyMatch(r -> r.startsWith("/api/cw_played.php")));
        String posted = home.backend.requests().stream().filter(r -> r.startsWith("/api/cw_played.php")).findFirst().get();
        assertTrue(posted, posted.contains("content-id=1001") && posted.matches(".*[?&]limit=" + reached / 1000 + "(&.*)?") && posted.contains("end-duration=5820"));
    }

    @Test
    public void aLockedItemShowsTheCombinedPromptInsteadOfPlaying() throws Exception {
        home.signIn("wes@example.org", "pass12", "Wes");
        activity = home.open();
        // 1003 is paid and unbought: the server offers both subscribe and rent
        HomeFixture.openPaidMovie(activity);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Subscribe", prompt.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Rent", prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertTrue(PlaybackManager.getInstance().player == null || !PlaybackManager.getInstance().player.isPlaying());
    }

    @Test
    public void okOnALockedItemsLoginPromptOpensTheLoginScreen() throws Exception {
        activity = home.open();
        // signed out, 1003 is paid: the player asks the user to log in
        HomeFixture.openPaidMovie(activity);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please log in to continue", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        HomeFixture.click(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer) instanceof account.LoginFragment);
    }
}
