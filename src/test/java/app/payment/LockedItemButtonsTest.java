package app.payment;

import static com.ixtania.movies.HomeFixture.waitFor;
import static com.ixtania.movies.HomeFixture.waitForFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixtania.movies.HomeFixture;
import com.ixtania.movies.R;
import com.ixtania.movies.home.MainLandingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import account.LoginFragment;

import app.download.MovieDetailFragment;
import app.navigation.NavigationManager;

/** A paid item (1003 in the stand-in's catalogue) shows the subscribe and rent buttons that the server sends. */
@RunWith(RobolectricTestRunner.class)
public class LockedItemButtonsTest {

    @Rule
    public HomeFixture home = new HomeFixture();

    private MainLandingActivity activity;

    @Test
    public void aLockedItemShowsTheServersButtons() throws Exception {
        MainLandingActivity activity = home.open();
        NavigationManager.getInstance().openMovieDetail(activity, "1003", "movie");
        MovieDetailFragment detail = waitForFragment(activity, MovieDetailFragment.class, f -> f.contentRights != null);
        assertEquals(View.VISIBLE, detail.subscribeButton.getVisibility());
        assertEquals(View.VISIBLE, detail.rentButtonView.getVisibility());
        assertEquals("tvod", detail.contentRights.planType);
        assertTrue(detail.rentButtonView.getText().toString().startsWith("Rent"));
        assertTrue(detail.rentButtonView.getText().toString().endsWith("3"));
    }

    /** The detail of 1003 for a signed-out user, the player's "Please log in to continue" put off. */
    private MovieDetailFragment lockedDetailSignedOut() throws Exception {
        activity = home.open();
        NavigationManager.getInstance().openMovieDetail(activity, "1003", "movie");
        MovieDetailFragment detail = waitForFragment(activity, MovieDetailFragment.class, f -> f.contentRights != null);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        return detail;
    }

    private void waitForLogin() throws Exception {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer) instanceof LoginFragment);
    }

    @Test
    public void subscribeWhileSignedOutOpensTheLoginScreen() throws Exception {
        MovieDetailFragment detail = lockedDetailSignedOut();
        detail.subscribeButton.performClick();
        waitForLogin();
    }

    @Test
    public void rentWhileSignedOutOpensTheLoginScreen() throws Exception {
        lockedDetailSignedOut().rentButtonView.performClick();
        waitForLogin();
    }
}
