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

/** Sign-in and account jobs from home against the backend stand-in. */
public class AccountFlowTest extends AccountScreens {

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
        click(openHub(), R.id.signInMobileButton);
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
    public void profileShowsTheUsersDataFromTheServer() throws Exception {
        backend.addUser("dee@example.org", "pass11", "Dee");
        ProfileFragment profile = logIn("dee@example.org", "pass11");
        waitFor(() -> backend.requests().stream().filter(r -> r.startsWith("/api/profile.php")).count() >= 2);
        waitFor(() -> profile.nameText.getText().toString().startsWith("Dee"));
        assertEquals("dee@example.org", profile.emailText.getText().toString());
    }

    @Test
    public void deviceLimitDialogOpensTheDeviceList() throws Exception {
        SignInFragment signIn = openHub();
        // the login engine hands the server's 420 (too many devices) to the screen that signs in
        signIn.onError(420);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitForTop(ManageDevicesFragment.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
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
}
