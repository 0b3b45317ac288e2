/*
 * Lists the account's devices and lets the user log one out, using asynchronous requests whose
 * replies all arrive in onResponse and are told apart by request id. onViewCreated queues the
 * device-list request. Its reply fills devices, moves the current session's device to the top and
 * binds a DeviceListAdapter. logoutDevice remembers the chosen index in deviceIndex and queues an
 * unset request. When that succeeds for a logged-in user the row is removed; for a signed-out user
 * a profile is fetched and a login is saved from it.
 */
package app.settings2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.AnalyticsManager;
import app.api.request.ManageDeviceRequest;
import app.api.request.ProfileDetailsRequest;
import app.api.request.UnsetDeviceRequest;
import app.auth.LoginProvider;
import app.auth.SessionManager2;
import app.content.model.DeviceInfo;
import app.dialog.DeviceUtils;
import app.net.ApiResponse;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;
import app.network.response.DeviceListResponse;
import app.network.response.UserProfileHandler;
import app.prefs.AppPreferences;
import app.profile.adapters.DeviceListAdapter;
import app.splash.callback.SplashCallback;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;

import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.movies.purchase.PaymentViewActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

public class ManageDevicesFragment extends BaseFragment implements ResponseListener, DeviceListAdapter.DeviceActionListener, View.OnClickListener {


    public AppCompatTextView titleView;
    public IconTextView backButton;
    public ArrayList<DeviceInfo> devices;
    public DeviceListAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Held weakly. When it is set and still alive, a saved login ends by calling its onReady
     * instead of returning the activity to login.
     */
    public WeakReference<SplashCallback> callback;
    public int loginType = LoginProvider.NATIVE.code;
    /**
     * Position of the device being logged out. logoutDevice sets it, and the unset reply reads it
     * back to remove that row.
     */
    public int deviceIndex;

    @Override
    public void onFailure(int requestId, FetchException error) {
        // A failed request only ends the loading state. The list and deviceIndex stay as they
        // were, and nothing is shown to the user.
        if(getActivity() != null && getView() != null) {
            showState(LoadStatus.STATUS_SUCCESS, "");
        }
    }

    @Override
    public void onResponse(int requestId, ApiResponse response) {
        // Replies that arrive after the fragment has lost its activity or view are dropped,
        // because every branch below touches views or resources.
        if(getActivity() != null && getView() != null) {
            // This branch treats the reply as a DeviceListResponse. A missing or empty list clears
            // the loading state but binds no adapter.
            if(requestId == 10022) {
                showState(LoadStatus.STATUS_SUCCESS, "");
                devices = ((DeviceListResponse) response).devices;
                if (devices != null && devices.size() > 0) {
                    // filteredItems is devices itself, so the reorder below happens in place and
                    // any index later passed to logoutDevice counts in the reordered order.
                    ArrayList<DeviceInfo> filteredItems = devices;
                    String sessionId ;
                    // The current session id comes from the logged-in user's store, or from saved
                    // preferences when no user is logged in.
                    if (SessionManager2.getInstance().store.user.loggedIn) {
                        sessionId = SessionManager2.getInstance().store.user.sessionId;

                    } else {
                        sessionId = AppPreferences.instance.getSessionId();
                    }
                    // Move the current device to the top of the list
                    DeviceInfo currentDevice = null;
                    for (DeviceInfo d : filteredItems) {
                        if (sessionId.equals(d.sessionId)) {
                            // The break right after the removal stops the iteration, which a list
                            // changed mid-loop would otherwise reject.
                            filteredItems.remove(d);
                            currentDevice = d;
                            break;
                        }
                    }
                    if (currentDevice != null) {
                        // Example: A, B, C with C matching becomes A, B after the removal, then C,
                        // A, B after this insert.
                        filteredItems.add(0, currentDevice);
                    }
                    adapter = new DeviceListAdapter(filteredItems, this);
                    recyclerView.setAdapter(adapter);
                }
            }

            // A signed-out user gets a profile fetch queued instead of a list update. A logged-in
            // user sees the row removed at once.
            if(requestId == 10023) {
                if(!SessionManager2.getInstance().store.user.loggedIn) {
                    showState(LoadStatus.STATUS_LOADING, "");
                    CacheManager.instance.enqueue(new ProfileDetailsRequest(this));
                } else {
                    showState(LoadStatus.STATUS_SUCCESS, "");
                    if(devices != null && devices.size() > 0) {
                        // deviceIndex still holds the position chosen in logoutDevice. Logging out
                        // position 1 of C, A, B leaves C, B.
                        devices.remove(deviceIndex);
                    }
                    adapter.notifyItemRemoved(deviceIndex);
                    adapter.notifyDataSetChanged();
                    Toast.makeText(getActivity(), getResources().getString(R.string.userDeletedSuccess), Toast.LENGTH_SHORT).show();
                }
            } else if (requestId == 10017) {
                showState(LoadStatus.STATUS_SUCCESS, "");
                UserProfileHandler userProfile = (UserProfileHandler) response;

                // One profile field holds either an email or another contact value. If it reads as
                // an email it fills email and phone stays empty; otherwise it becomes phone and
                // email stays empty.
                String email = "", phone = userProfile.email;
                if (DeviceUtils.isEmail(userProfile.email)) {
                    email = userProfile.email;
                    phone = "";
                }

                // The login is saved with the session key already held by the config session and
                // the login type taken from the arguments.
                boolean isSuccess = SessionManager2.getInstance().saveLogin(userProfile.userId, app.login.SessionManager2.getInstance().getSessionKey(), userProfile.firstName, userProfile.lastName, email, phone, userProfile.profilePicUrl, loginType, true);
                AnalyticsManager.INSTANCE.setUserId2(SessionManager2.getInstance().store.user.ixtaniaId);
                AnalyticsManager.INSTANCE.setUserAlias(SessionManager2.getInstance().store.user.ixtaniaId);
                // A live callback decides what happens next. Without one, only a successful save
                // sends the activity back to login.
                if (callback != null && callback.get() != null) {
                    callback.get().onReady();
                } else {
                    if (isSuccess) {
                        ((BaseActivity) Objects.requireNonNull(getActivity())).returnToLogin();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            loginType = getArguments().getInt("KEY_LOGIN_TYPE", LoginProvider.NATIVE.code);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = view.findViewById(R.id.titleHeader);
        titleView.setText("Manage Devices");

        backButton = view.findViewById(R.id.backButton);
        recyclerView = view.findViewById(R.id.manageDevicesRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        backButton.setOnClickListener(this);

        // The loading state stays until onResponse or onFailure replaces it.
        showState(LoadStatus.STATUS_LOADING, "");
        CacheManager.instance.enqueue(new ManageDeviceRequest(this));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.manage_devices_fragment;
    }

    @Override
    public int getContentViewId() {
        return R.id.manage_toolbar_container;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    public void logoutDevice(int indexOfChild) {
        showState(LoadStatus.STATUS_LOADING, "");

        deviceIndex = indexOfChild;
        // indexOfChild must be a valid index into devices. The unset request carries that device's
        // session id, and the same index is kept for removing the row later.
        CacheManager.instance.enqueue(new UnsetDeviceRequest(devices.get(indexOfChild).sessionId, this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backButton) {
            if (getActivity() == null) return;
            // Any host other than MainLandingActivity is cast to PaymentViewActivity and finished.
            if (getActivity() instanceof MainLandingActivity) {
                ((MainLandingActivity) getActivity()).handleBackPress();
            }else {
                ((PaymentViewActivity)getActivity()).finish();
            }
        }
    }


}
