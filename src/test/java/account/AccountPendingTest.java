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

import com.ixtania.movies.HomeFixture;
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

/** Account jobs on the backend stand-in: e-mail registration and sign-in, a refused password, password change and reset, devices. */
public class AccountPendingTest extends AccountScreens {

    @Test
    public void newUserRegistersLogsOutAndLogsInWithEmail() throws Exception {
        // From the account tab: the sign-in hub, then e-mail.
        activity.getBottomNavigationView().setSelectedItemId(R.id.action_account);
        SignInFragment hub = waitForTop(SignInFragment.class);
        // the buttons show below the carousel, and the hub hides home beneath it
        HomeFixture.assertShown(hub.emailButton);
        HomeFixture.assertShown(hub.mobileButton);
        HomeFixture.assertShown(hub.facebookIcon);
        assertTrue(HomeFixture.opaque(hub.getView()));
        click(hub, R.id.signInEmailIcon);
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
        assertFalse(backend.requests().stream().anyMatch(r -> r.startsWith("/api/change_password.php")
                && (r.contains("old111") || r.contains("new222"))));

        ForgotPasswordFragment forgot = new ForgotPasswordFragment();
        activity.addContentFragment(activity.getSupportFragmentManager(), forgot, R.id.mainContainer, 0, 0, 0, 0);
        waitForTop(ForgotPasswordFragment.class);
        type(forgot, R.id.forgotPassEmail, "cy@example.org");
        click(forgot, R.id.forgotPassSendEmailBtn);
        waitFor(() -> backend.requests().stream().anyMatch(r -> r.startsWith("/api/reset_password.php")
                && r.contains("email=cy")));
    }

    @Test
    public void resetIsSentForAnEmailWithAPlus() throws Exception {
        backend.addUser("dee+tv@example.org", "pass11", "Dee");
        click(openEmailLogin(), R.id.loginForgotPasswordText);
        ForgotPasswordFragment forgot = waitForTop(ForgotPasswordFragment.class);
        type(forgot, R.id.forgotPassEmail, "dee+tv@example.org");
        click(forgot, R.id.forgotPassSendEmailBtn);
        waitFor(() -> forgot.loadingProgressBar.getVisibility() == View.GONE);
        // the sent state: the server found the account, the button now leads back to login
        assertEquals("Login", forgot.forgotPassSendEmailBtn.getText().toString());
        assertEquals("Email sent", forgot.titleHeader.getText().toString());
        HomeFixture.assertShown(forgot.forgotPassSendEmailBtn);
        assertFalse(forgot.forgotPassEmail.isShown());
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
        // One row a device, on a screen that hides the one beneath it. The current device comes
        // first and cannot be removed; the other one can.
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(HomeFixture.opaque(devices.getView()));
        HomeFixture.assertShown(list.getChildAt(1).findViewById(R.id.crossIcon));
        list.getChildAt(1).findViewById(R.id.crossIcon).performClick();
        waitFor(() -> devices.adapter.getItemCount() == 1);
        assertTrue(backend.isUserSession(user().sessionId));
    }

    @Test
    public void aPhoneUserWhoRemovesADeviceToSignInKeepsTheNumber() throws Exception {
        // Two phone sign-ins make two sessions: the first stands for another device.
        click(openHub(), R.id.signInMobileButton);
        for (int i = 0; i < 2; i++) {
            if (i > 0) {
                activity.addContentFragment(activity.getSupportFragmentManager(), new MobileLoginFragment(), R.id.mainContainer, 0, 0, 0, 0);
            }
            MobileLoginFragment mobile = waitForTop(MobileLoginFragment.class);
            type(mobile, R.id.mobNoEt, "9876543210");
            click(mobile, R.id.continueBtn);
            OtpFragment otp = waitForTop(OtpFragment.class);
            waitFor(() -> otp.otpInput.getText().length() > 0);
            click(otp, R.id.otpContinueActiveBtn);
            waitForTop(ProfileFragment.class);
        }
        // As at the device limit: the session is held, the login not saved yet.
        user().loggedIn = false;
        activity.addContentFragment(activity.getSupportFragmentManager(), new ManageDevicesFragment(), R.id.mainContainer, 0, 0, 0, 0);
        ManageDevicesFragment devices = waitForTop(ManageDevicesFragment.class);
        RecyclerView list = devices.getView().findViewById(R.id.manageDevicesRecyclerView);
        waitFor(() -> list.getChildCount() == 2);
        HomeFixture.click(list.getChildAt(1).findViewById(R.id.crossIcon));
        waitFor(() -> user().loggedIn);
        assertTrue(user().mobile, user().mobile.endsWith("9876543210"));
    }
}
