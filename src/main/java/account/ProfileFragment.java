/*
 * Builds the profile screen in code inside the base container, first showing the user held by the
 * session store and then the server's profile answer. The fragment listens to its own requests, so
 * onSuccess and onError branch on the request id. The logout answer ends the session, drops this
 * page from the back stack and opens sign-in. OpenPageClick handles the three page links, and the
 * menu rows go through ProfileMenuAdapter with this fragment as their listener.
 */
package account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.movies.R;

import java.util.ArrayList;

import app.analytics2.AnalyticsManager;
import app.api.request.ProfileDetailsRequest;
import app.auth.SessionManager2;
import app.auth.dao.UserInfo;
import app.content.model.NameValue;
import app.login2.LoginManager;
import app.net.ApiResponse;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;
import app.network.response.UserProfileHandler;
import app.prefs.AppPreferences;
import app.profile.adapters.ProfileMenuAdapter;
import app.settings2.ManageDevicesFragment;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;

/**
 * The signed-in user's page, opened from the account tab and after a login. It shows the user's
 * name, email and mobile as the server reports them (10017), leads to the subscription, rentals
 * and devices pages, and lists the profile menu, whose last row logs out (10018). No layout of its
 * own exists, so the content is built in code inside the base container.
 */
public class ProfileFragment extends BaseFragment implements ResponseListener, ProfileMenuAdapter.ProfileMenuListener {

    /**
     * Each label becomes one menu row in this order, carried as the row's value with an empty
     * name, so moving a label moves the row the adapter shows.
     */
    private static final String[] MENU = {"Purchase History", "Change Password", "Invite Friend",
            "Rate This App", "Help & FAQs", "Feedback", "About", "Logout"};

    /**
     * Generated at runtime so it clashes with no resource id. The same value is set on the
     * LinearLayout built in onCreateView and returned by getContentViewId, so both name that view.
     */
    private final int contentId = View.generateViewId();
    /**
     * Null until onCreateView builds them; showUser fills them and returns early while nameText is
     * still null.
     */
    public AppCompatTextView nameText, emailText, mobileText;

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public int getContentViewId() {
        return contentId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.base_container_view_fragment, container, false);
        ViewGroup viewContainer = rootView.findViewById(R.id.subFragmentViewContainer);
        viewContainer.removeAllViews();

        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setId(contentId);
        content.setOrientation(LinearLayout.VERTICAL);
        nameText = addText(content, "");
        emailText = addText(content, "");
        mobileText = addText(content, "");
        addText(content, "Subscription").setOnClickListener(new OpenPageClick(this, 0));
        addText(content, "Rentals").setOnClickListener(new OpenPageClick(this, 1));
        addText(content, "Manage Devices").setOnClickListener(new OpenPageClick(this, 2));

        ArrayList<NameValue> items = new ArrayList<>();
        for (String label : MENU) {
            NameValue item = new NameValue();
            item.name = "";
            item.value = label;
            items.add(item);
        }
        RecyclerView menu = new RecyclerView(inflater.getContext());
        menu.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        menu.setAdapter(new ProfileMenuAdapter(items, this));
        content.addView(menu);

        viewContainer.addView(content);
        return rootView;
    }

    /**
     * Adds a text view with 12dp padding on every side, converted to pixels by the screen density
     * and truncated: density 2.0 gives 24 px and 1.5 gives 18 px. The view is returned so callers
     * can keep it or attach a click listener.
     */
    private AppCompatTextView addText(LinearLayout parent, String text) {
        AppCompatTextView view = new AppCompatTextView(parent.getContext());
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        parent.addView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The session store's user is shown at once, so the screen has values while the profile
        // request is pending.
        UserInfo user = SessionManager2.getInstance().store.user;
        showUser(user.firstName, user.lastName, user.email, user.mobile);
        fetchProfile();
    }

    /**
     * Asks the server for the user's profile. The answer replaces what the screen shows.
     */
    public void fetchProfile() {
        // Loading is shown before the request is queued; onSuccess and onError both turn it off
        // again.
        setLoading(true);
        CacheManager.instance.enqueue(new ProfileDetailsRequest(this));
    }

    public void setLoading(boolean loading) {
        // Both states carry an empty message, and turning loading off shows success even when the
        // request failed.
        showState(loading ? LoadStatus.STATUS_LOADING : LoadStatus.STATUS_SUCCESS, "");
    }

    public final void showUser(String firstName, String lastName, String email, String mobile) {
        if (nameText == null) return;
        // Null parts become empty and the joined name is trimmed: first "Sam" with last null gives
        // "Sam " and then "Sam"; both null give an empty name.
        nameText.setText(((firstName != null ? firstName : "") + " " + (lastName != null ? lastName : "")).trim());
        emailText.setText(email != null ? email : "");
        mobileText.setText(mobile != null ? mobile : "");
    }

    @Override
    public void onSuccess(int requestId, ApiResponse response) {
        // The answer can arrive after the fragment left its activity or lost its view, and in that
        // case it is dropped.
        if (getActivity() == null || getView() == null) return;
        setLoading(false);
        // 10017 is the profile answer; the mobile still comes from the session store, not from the
        // response.
        if (requestId == 10017) {
            UserProfileHandler profile = (UserProfileHandler) response;
            showUser(profile.firstName, profile.lastName, profile.email, SessionManager2.getInstance().store.user.mobile);
        } else if (requestId == 10018) {
            // The provider sign-out reads the login type, so it goes before the session is cleared.
            LoginManager.getInstance().signOut(SessionManager2.getInstance().store.user.loginType);
            SessionManager2.getInstance().logout();
            // Records the logout in the shared preferences; apply writes in the background without
            // blocking.
            AppPreferences.instance.preferences.edit().putBoolean("user_logout", true).apply();
            AnalyticsManager.INSTANCE.logout();
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            // Pops every back stack entry down to and including the one named by this class's
            // simple name, then adds the sign-in fragment to the main container.
            fragmentManager.popBackStack(ProfileFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            ((BaseActivity) getActivity()).addContentFragment(fragmentManager, new SignInFragment(), R.id.mainContainer, 0, 0, 0, 0);
        }
    }

    @Override
    public void onError(int requestId, FetchException error) {
        if (getActivity() == null || getView() == null) return;
        // Only a failed logout tells the user; a failed profile fetch leaves the session values on
        // screen.
        setLoading(false);
        if (requestId == 10018) {
            Toast.makeText(getActivity(), "Unable to logout", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens one of the profile's pages over the main container: 0 subscription, 1 rentals,
     * 2 devices.
     */
    static final class OpenPageClick implements View.OnClickListener {
        private final ProfileFragment owner;
        private final int page;

        OpenPageClick(ProfileFragment owner, int page) {
            this.owner = owner;
            this.page = page;
        }

        @Override
        public void onClick(View v) {
            // A click can land after the fragment left its activity; then nothing opens.
            if (owner.getActivity() == null) return;
            // Any page other than 0 or 1 opens the devices page.
            Fragment fragment = page == 0 ? new SubscriptionFragment() : page == 1 ? new RentalFragment() : new ManageDevicesFragment();
            ((BaseActivity) owner.getActivity()).addContentFragment(owner.getActivity().getSupportFragmentManager(),
                    fragment, R.id.mainContainer, 0, 0, 0, 0);
        }
    }
}
