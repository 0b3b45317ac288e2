package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.movies.R;
import com.ixtania.movies.home.MainLandingActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.auth.dao.UserInfo;
import app.login.SessionManager2;
import app.login2.LoginManager;
import app.net.BackendHost;
import app.net.CacheManager;
import app.prefs.AppPreferences;
import app.settings2.AppSettingsFragment;
import app.settings2.ManageDevicesFragment;
import backend.BackendServer;

/** Home on the backend stand-in after the config bootstrap, and the steps the account tests take on it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AccountScreens {

    protected BackendServer backend;
    protected MainLandingActivity activity;
    private SessionManager2.LoginCallback configCallback;

    @Before
    public void setUp() throws Exception {
        // Other test classes may leave a session behind in these singletons.
        SessionManager2.instance = null;
        app.auth.SessionManager2.instance = null;
        LoginManager.instance = null;
        backend = BackendServer.start(0);
        System.setProperty(BackendHost.PROPERTY, backend.baseUrl());
        // The silent login sends the device's hardware id, which Robolectric leaves unset.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef");
        final Boolean[] configResult = new Boolean[1];
        configCallback = result -> configResult[0] = result;
        SessionManager2.getInstance().setCallback(configCallback);
        waitFor(() -> configResult[0] != null);
        assertTrue(configResult[0]);
        activity = Robolectric.buildActivity(MainLandingActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(BackendHost.PROPERTY);
        SessionManager2.instance = null;
        app.auth.SessionManager2.instance = null;
        LoginManager.instance = null;
        app.listeners.ListenerRegistry.instance = null;
        // The Application keeps these when set: each test starts with its own.
        app.db.DatabaseManager.instance = null;
        AppPreferences.instance = null;
        CacheManager.instance = null;
    }

    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    protected Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T waitForTop(Class<T> type) throws Exception {
        waitFor(() -> type.isInstance(top()) && top().getView() != null);
        return (T) top();
    }

    protected void type(Fragment fragment, int id, String text) {
        ((TextView) fragment.getView().findViewById(id)).setText(text);
    }

    protected void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void clickSpan(TextView view) {
        Spanned text = (Spanned) view.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(view);
    }

    protected UserInfo user() {
        return app.auth.SessionManager2.getInstance().store.user;
    }

    protected static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The e-mail login screen over home, as the detail screens and deep links open it. */
    protected LoginFragment openEmailLogin() throws Exception {
        activity.addContentFragment(activity.getSupportFragmentManager(), new LoginFragment(), R.id.mainContainer, 0, 0, 0, 0);
        return waitForTop(LoginFragment.class);
    }

    protected ProfileFragment logIn(String email, String password) throws Exception {
        LoginFragment login = openEmailLogin();
        type(login, R.id.loginEmail, email);
        type(login, R.id.loginPassword, password);
        click(login, R.id.signInButton);
        return waitForTop(ProfileFragment.class);
    }

    /** The row as the adapter binds it. */
    @SuppressWarnings("unchecked")
    protected static View rowView(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    protected static void clickRow(RecyclerView list, int position) {
        rowView(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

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
