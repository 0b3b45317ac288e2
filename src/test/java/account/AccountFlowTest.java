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

    @Test
    public void aTapOnAnEmptyPartOfTheLoginScreenOpensNothingBeneathIt() throws Exception {
        // home's second row lies beneath the login screen's empty lower part
        app.home.tabs.SectionFragment tab = com.ixtania.movies.HomeFixture.waitForFragment(activity, app.home.tabs.SectionFragment.class,
                f -> f.sectionId == 1 && f.recycler.getLayoutManager() != null && f.recycler.getLayoutManager().findViewByPosition(1) != null);
        LoginFragment login = openEmailLogin();
        android.graphics.Rect cell = new android.graphics.Rect();
        ((android.view.ViewGroup) tab.recycler.getLayoutManager().findViewByPosition(1).findViewById(R.id.rvVideoRecycler)).getChildAt(0).getGlobalVisibleRect(cell);
        int x = cell.centerX(), y = cell.bottom - 4;

        View decor = activity.getWindow().getDecorView();
        long t = android.os.SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login, top());
        assertFalse(activity.findViewById(R.id.draggableContainer).isShown());
    }

    @Test
    public void theSelectedSeasonReadsOnTheDayPage() throws Exception {
        // day mode: the code colours the selected season black, for the light page of day's theme
        com.ixtania.movies.HomeFixture.tap(com.ixtania.movies.HomeFixture.homeTab(activity).getView(), "Harbour Lights");
        app.download.TvShowDetailFragment show = com.ixtania.movies.HomeFixture.waitForFragment(activity, app.download.TvShowDetailFragment.class,
                f -> f.seasons != null && f.episodes != null && f.episodes.size() > 0);
        TextView season = ((android.view.ViewGroup) show.getView().findViewById(R.id.horizontalContainer)).getChildAt(0).findViewById(R.id.txtSeasonName);
        View page = season;
        while (!com.ixtania.movies.HomeFixture.opaque(page)) page = (View) page.getParent();
        int background = ((android.graphics.drawable.ColorDrawable) page.getBackground()).getColor();
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(season.getCurrentTextColor(), background) >= 4.5);
    }
}
