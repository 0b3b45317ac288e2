/*
 * Base for the account UI tests: each test gets a HomeFixture rule, and setUp takes the fixture's
 * backend and opens the landing activity before the test body runs. Helpers drive the screens as a
 * user would. openHub taps the account tab, openEmailLogin builds on it, and logIn builds on that,
 * and each step waits with waitForTop until the fragment in mainContainer has the expected type
 * and a view. Typing sets text straight on a TextView, clicks go through HomeFixture, and user()
 * reads the session store's user so a test can check what a login saved.
 */
package account;

import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.movies.HomeFixture;
import com.ixtania.movies.R;
import com.ixtania.movies.home.MainLandingActivity;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.auth.dao.UserInfo;
import backend.BackendServer;

/** Home on the backend stand-in after the config bootstrap, and the steps the account tests take on it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AccountScreens {

    /**
     * JUnit runs the rule around each test, so the fixture is ready by the time setUp reads its
     * backend and opens home.
     */
    @Rule
    public HomeFixture home = new HomeFixture();

    protected BackendServer backend;
    protected MainLandingActivity activity;

    @Before
    public void setUp() {
        backend = home.backend;
        activity = home.open();
    }

    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        HomeFixture.waitFor(condition);
    }

    /**
     * Whatever fragment mainContainer holds right now. This can be null before the first fragment
     * is added.
     */
    protected Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T waitForTop(Class<T> type) throws Exception {
        // isInstance is false for null, so getView is only called once a fragment of the right
        // type is on top. Requiring a view means the caller's findViewById calls have a view tree
        // to search.
        waitFor(() -> type.isInstance(top()) && top().getView() != null);
        // The unchecked cast rests on the wait just above. top() is read again here rather than
        // reusing the fragment the wait saw.
        return (T) top();
    }

    /**
     * Sets the text directly, without focus or key events.
     */
    protected void type(Fragment fragment, int id, String text) {
        ((TextView) fragment.getView().findViewById(id)).setText(text);
    }

    protected void click(Fragment fragment, int id) {
        HomeFixture.click(fragment.getView().findViewById(id));
    }

    /** Taps the text's link where it shows: the middle of its first character. */
    protected static void clickSpan(TextView view) {
        // Checked first so that tap coordinates taken from the layout hit a visible view.
        HomeFixture.assertShown(view);
        Spanned text = (Spanned) view.getText();
        // Uses the first ClickableSpan that getSpans returns. With no span the array is empty and
        // indexing it throws.
        int at = text.getSpanStart(text.getSpans(0, text.length(), ClickableSpan.class)[0]);
        Layout layout = view.getLayout();
        int line = layout.getLineForOffset(at);
        // x is the midpoint between the leading edges of the span's first and second characters,
        // plus the left padding, because layout coordinates exclude it. For example, with padding
        // 10 and edges 40 and 50, x is 55.
        float x = view.getTotalPaddingLeft() + (layout.getPrimaryHorizontal(at) + layout.getPrimaryHorizontal(at + 1)) / 2;
        // y is the middle of that line, plus the top padding. For example, top 0, bottom 20 and
        // padding 4 give 14. The 2f keeps the division in floats.
        float y = view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point, 50 ms apart, make a tap on whatever span lies under
        // that point.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    protected UserInfo user() {
        return app.auth.SessionManager2.getInstance().store.user;
    }

    protected static String dialogMessage() {
        // Reads the message view of the dialog shown most recently. This throws if no dialog was
        // shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The sign-in hub, as the account tab opens it for a user who is signed out. */
    protected SignInFragment openHub() throws Exception {
        HomeFixture.click(activity.findViewById(R.id.action_account));
        return waitForTop(SignInFragment.class);
    }

    /** The e-mail login screen, as the hub's e-mail button opens it. */
    protected LoginFragment openEmailLogin() throws Exception {
        click(openHub(), R.id.signInEmailIcon);
        return waitForTop(LoginFragment.class);
    }

    /**
     * Runs the whole e-mail login through the UI. The method only returns once ProfileFragment is
     * on top, so a failed sign-in never yields a fragment from here.
     */
    protected ProfileFragment logIn(String email, String password) throws Exception {
        LoginFragment login = openEmailLogin();
        type(login, R.id.loginEmail, email);
        type(login, R.id.loginPassword, password);
        click(login, R.id.signInButton);
        return waitForTop(ProfileFragment.class);
    }

    /** Taps the list's row at the position, as it shows. */
    protected static void clickRow(RecyclerView list, int position) {
        HomeFixture.click(HomeFixture.item(list, position));
    }

    /**
     * Depth-first search, in child order and including root itself, that returns the first
     * RecyclerView it meets. Returns null when there is none.
     */
    protected static RecyclerView findMenu(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findMenu(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
