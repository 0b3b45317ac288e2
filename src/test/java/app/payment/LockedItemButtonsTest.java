/*
 * Robolectric UI tests open the landing activity through the HomeFixture rule, open item 1003, and
 * wait until its MovieDetailFragment has contentRights. They then check the subscribe and rent
 * buttons. For a signed-out user they also check that either button brings up the LoginFragment.
 * lockedDetailSignedOut() must run before waitForLogin(), because it sets the activity field that
 * waitForLogin() reads.
 */
package app.payment;

import static com.ixtania.movies.HomeFixture.waitFor;
import static com.ixtania.movies.HomeFixture.waitForFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** A paid item (1003 in the stand-in's catalogue) shows the subscribe and rent buttons that the server sends. */
@RunWith(RobolectricTestRunner.class)
public class LockedItemButtonsTest {

    @Rule
    public HomeFixture home = new HomeFixture();

    /**
     * The first test uses a local of the same name that hides this field, so waitForLogin() cannot
     * follow that test's setup.
     */
    private MainLandingActivity activity;

    @Test
    public void aLockedItemShowsTheServersButtons() throws Exception {
        MainLandingActivity activity = home.open();
        HomeFixture.openPaidMovie(activity);
        // Waiting for contentRights ensures the buttons were set from the server's rights before
        // they are checked.
        MovieDetailFragment detail = waitForFragment(activity, MovieDetailFragment.class, f -> f.contentRights != null);
        HomeFixture.assertShown(detail.subscribeButton);
        HomeFixture.assertShown(detail.rentButtonView);
        assertEquals("tvod", detail.contentRights.planType);
        assertTrue(detail.rentButtonView.getText().toString().startsWith("Rent"));
        assertTrue(detail.rentButtonView.getText().toString().endsWith("3"));
    }

    /** The detail of 1003 for a signed-out user, the player's "Please log in to continue" put off. */
    private MovieDetailFragment lockedDetailSignedOut() throws Exception {
        activity = home.open();
        HomeFixture.openPaidMovie(activity);
        MovieDetailFragment detail = waitForFragment(activity, MovieDetailFragment.class, f -> f.contentRights != null);
        // Waits until an AlertDialog is both created and showing, not merely the latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The negative button dismisses the dialog and leaves the detail screen in front, so its
        // buttons can be clicked next.
        HomeFixture.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        return detail;
    }

    private void waitForLogin() throws Exception {
        // Succeeds only once mainContainer holds a LoginFragment, not merely when one exists
        // elsewhere.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer) instanceof LoginFragment);
    }

    @Test
    public void subscribeWhileSignedOutOpensTheLoginScreen() throws Exception {
        MovieDetailFragment detail = lockedDetailSignedOut();
        HomeFixture.click(detail.subscribeButton);
        waitForLogin();
    }

    @Test
    public void rentWhileSignedOutOpensTheLoginScreen() throws Exception {
        // Same path as the subscribe test, but through the rent button.
        HomeFixture.click(lockedDetailSignedOut().rentButtonView);
        waitForLogin();
    }
}
