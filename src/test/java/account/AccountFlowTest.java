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
import org.robolectric.annotation.Config;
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

/** Sign-in and account, each from the start (config bootstrap, then home) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApp.class)
public class AccountFlowTest {

    private BackendServer backend;
    private MainLandingActivity activity;
    private SessionManager2.LoginCallback configCallback;

    @Before
    public void setUp() throws Exception {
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
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T waitForTop(Class<T> type) throws Exception {
        waitFor(() -> type.isInstance(top()) && top().getView() != null);
        return (T) top();
    }

    private void type(Fragment fragment, int id, String text) {
        ((TextView) fragment.getView().findViewById(id)).setText(text);
    }

    private void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickSpan(TextView view) {
        Spanned text = (Spanned) view.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(view);
    }

    private UserInfo user() {
        return app.auth.SessionManager2.getInstance().store.user;
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The e-mail login screen over home, as the detail screens and deep links open it. */
    private LoginFragment openEmailLogin() throws Exception {
        activity.addContentFragment(activity.getSupportFragmentManager(), new LoginFragment(), R.id.mainContainer, 0, 0, 0, 0);
        return waitForTop(LoginFragment.class);
    }

    private ProfileFragment logIn(String email, String password) throws Exception {
        LoginFragment login = openEmailLogin();
        type(login, R.id.loginEmail, email);
        type(login, R.id.loginPassword, password);
        click(login, R.id.signInButton);
        return waitForTop(ProfileFragment.class);
    }

    @Test
    public void newUserRegistersLogsOutAndLogsInWithEmail() throws Exception {
        // From the account tab: the sign-in hub, then e-mail.
        activity.getBottomNavigationView().setSelectedItemId(R.id.action_account);
        click(waitForTop(SignInFragment.class), R.id.signInEmailIcon);
        LoginFragment login = waitForTop(LoginFragment.class);
        clickSpan(login.getView().findViewById(R.id.loginRegisterText));
        RegisterFragment register = waitForTop(RegisterFragment.class);
        type(register, R.id.registerFirstName, "Ada");
        type(register, R.id.registerLastName, "Lovelace");
        type(register, R.id.registerEmail, "ada@example.org");
        type(register, R.id.registerPassword, "secret1");
        type(register, R.id.registerConfirmPassword, "secret1");
        click(register, R.id.registerButton);

        OtpFragment otp = waitForTop(OtpFragment.class);
        type(otp, R.id.otpCode, backend.otpFor("ada@example.org"));
        click(otp, R.id.otpContinueActiveBtn);
        waitForTop(ProfileFragment.class);
        assertTrue(user().loggedIn);
        assertEquals("ada@example.org", user().email);
        assertTrue(backend.isUserSession(user().sessionId));

        // The profile menu's last row logs out and leads back to the sign-in hub.
        clickRow(findMenu(top().getView()), 7);
        waitForTop(SignInFragment.class);
        assertFalse(user().loggedIn);

        logIn("ada@example.org", "secret1");
        assertTrue(user().loggedIn);
        assertEquals("Ada", user().firstName);
    }

    @Test
    public void wrongPasswordShowsTheError() throws Exception {
        backend.addUser("bob@example.org", "right1", "Bob");
        LoginFragment login = openEmailLogin();
        type(login, R.id.loginEmail, "bob@example.org");
        type(login, R.id.loginPassword, "wrong1");
        click(login, R.id.signInButton);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid email or password. Please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(user().loggedIn);
    }

    @Test
    public void emptyEmailShowsTheScreensOwnMessageAndSendsNothing() throws Exception {
        LoginFragment login = openEmailLogin();
        int before = backend.requests().size();
        click(login, R.id.signInButton);
        assertEquals(activity.getString(R.string.emailInValid), dialogMessage());
        assertEquals(before, backend.requests().size());
    }

    @Test
    public void phoneLoginGoesThroughWithTheOtp() throws Exception {
        activity.addContentFragment(activity.getSupportFragmentManager(), new MobileLoginFragment(), R.id.mainContainer, 0, 0, 0, 0);
        MobileLoginFragment mobile = waitForTop(MobileLoginFragment.class);
        type(mobile, R.id.mobNoEt, "9876543210");
        click(mobile, R.id.continueBtn);

        OtpFragment otp = waitForTop(OtpFragment.class);
        // The phone-auth stand-in delivers the code as the device would, into the OTP field.
        waitFor(() -> otp.otpInput.getText().length() > 0);
        click(otp, R.id.otpContinueActiveBtn);
        waitForTop(ProfileFragment.class);
        assertTrue(user().loggedIn);
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("/api/mobile_login.php") && r.contains("9876543210")));
    }

    @Test
    public void passwordIsChangedAndReset() throws Exception {
        backend.addUser("cy@example.org", "old111", "Cy");
        ProfileFragment profile = logIn("cy@example.org", "old111");
        clickRow(findMenu(profile.getView()), 1);
        ChangePasswordFragment change = waitForTop(ChangePasswordFragment.class);
        type(change, R.id.changeOldPassword, "old111");
        type(change, R.id.changeNewPassword, "new222");
        type(change, R.id.changeConfirmPassword, "new222");
        click(change, R.id.changeSubmitButton);
        waitFor(() -> "Password has been changed successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("/api/change_password.php")));

        ForgotPasswordFragment forgot = new ForgotPasswordFragment();
        activity.addContentFragment(activity.getSupportFragmentManager(), forgot, R.id.mainContainer, 0, 0, 0, 0);
        waitForTop(ForgotPasswordFragment.class);
        type(forgot, R.id.forgotPassEmail, "cy@example.org");
        click(forgot, R.id.forgotPassSendEmailBtn);
        waitFor(() -> backend.requests().stream().anyMatch(r -> r.startsWith("/api/reset_password.php")
                && r.contains("cy%40example.org")));
    }

    @Test
    public void profileShowsTheUsersDataFromTheServer() throws Exception {
        backend.addUser("dee@example.org", "pass11", "Dee");
        ProfileFragment profile = logIn("dee@example.org", "pass11");
        waitFor(() -> backend.requests().stream().filter(r -> r.startsWith("/api/profile.php")).count() >= 2);
        waitFor(() -> profile.nameText.getText().toString().startsWith("Dee"));
        assertEquals("dee@example.org", profile.emailText.getText().toString());
    }

    @Test
    public void devicesAreListedAndOneRemoved() throws Exception {
        backend.addUser("eve@example.org", "pass11", "Eve");
        // Two sign-ins make two sessions: the first stands for another device.
        logIn("eve@example.org", "pass11");
        LoginFragment again = new LoginFragment();
        activity.addContentFragment(activity.getSupportFragmentManager(), again, R.id.mainContainer, 0, 0, 0, 0);
        waitForTop(LoginFragment.class);
        type(again, R.id.loginEmail, "eve@example.org");
        type(again, R.id.loginPassword, "pass11");
        click(again, R.id.signInButton);
        waitFor(() -> !(top() instanceof LoginFragment));
        activity.addContentFragment(activity.getSupportFragmentManager(), new ManageDevicesFragment(), R.id.mainContainer, 0, 0, 0, 0);
        ManageDevicesFragment devices = waitForTop(ManageDevicesFragment.class);
        waitFor(() -> devices.adapter != null);
        assertEquals(2, devices.adapter.getItemCount());

        RecyclerView list = devices.getView().findViewById(R.id.manageDevicesRecyclerView);
        // The current device comes first and cannot be removed; the other one can.
        rowView(list, 1).findViewById(R.id.crossIcon).performClick();
        waitFor(() -> devices.adapter.getItemCount() == 1);
        assertTrue(backend.isUserSession(user().sessionId));
    }

    @Test
    public void wifiOnlySettingIsKept() throws Exception {
        boolean before = AppPreferences.instance.isDownloadOverWifi();
        activity.addContentFragment(activity.getSupportFragmentManager(), new AppSettingsFragment(), R.id.mainContainer, 0, 0, 0, 0);
        click(waitForTop(AppSettingsFragment.class), R.id.appSettingsDownloadOption);
        activity.getSupportFragmentManager().popBackStackImmediate();

        activity.addContentFragment(activity.getSupportFragmentManager(), new AppSettingsFragment(), R.id.mainContainer, 0, 0, 0, 0);
        AppSettingsFragment again = waitForTop(AppSettingsFragment.class);
        assertEquals(!before, AppPreferences.instance.isDownloadOverWifi());
        assertEquals(!before, ((android.widget.CompoundButton) again.getView().findViewById(R.id.appSettingsDownloadSwitch)).isChecked());
    }

    /** The row as the adapter binds it. */
    @SuppressWarnings("unchecked")
    private static View rowView(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static void clickRow(RecyclerView list, int position) {
        rowView(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView findMenu(View root) {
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
