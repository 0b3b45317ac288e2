/*
 * Screen for changing a password. When the view is created, three text fields are looked up, and
 * the fragment itself is the click listener for back, cancel and submit. Submit checks that no
 * field is empty and that the new and confirm entries match, then queues a request through
 * CacheManager with this fragment as the response listener. The reply arrives in onSuccess or
 * onFailure, which touch the UI only while the fragment still has an activity and a view; success
 * shows a toast and calls exitScreen.
 */
package account;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.api.request.ChangePasswordRequest;
import app.auth.SessionManager2;
import app.common.util.AppConstants;
import app.net.ApiResponse;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;
import app.dialog.AppUtils;
import app.dialog.StatusBarUtils;
import app.ui.base.BaseFragment;
import app.util.StringUtils;

import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.movies.purchase.PaymentViewActivity;

import java.util.Objects;

public class ChangePasswordFragment extends BaseFragment implements ResponseListener {
    /**
     * These fields are set in onViewCreated and nulled in onDestroyView, so they are null whenever
     * the fragment has no view.
     */
    public AppCompatEditText changeOldPassword;
    public AppCompatEditText changeNewPassword;
    public AppCompatEditText changeConfirmPassword;

    @Override
    public void onSuccess(int requestId, ApiResponse apiResponse) {
        // The reply can arrive after the user has left the screen; without an activity and a view
        // there is nothing to toast on or exit from, so the reply is dropped.
        if (getActivity() != null && getView() != null) {
            // Only a response tagged 10033 counts as a completed change; any other id is ignored
            // without feedback.
            if (requestId == 10033) {
                Toast.makeText(getActivity(), "Password has been changed successfully.", Toast.LENGTH_SHORT).show();
                exitScreen();
            }
        }
    }

    @Override
    public void onFailure(int requestId, FetchException fetchException) {
        // The same fixed message is shown for every failure, whatever the request id or the
        // exception holds.
        if (getActivity() != null && getView() != null) {
            StringUtils.showToast(this, "Failed to change password", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.change_password_fragment;
    }

    @Override
    public int getContentViewId() {
        return R.id.change_password_container;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The screen loads nothing before the user types, so the content state is shown at once.
        showState(LoadStatus.STATUS_SUCCESS, "");
        // requireNonNull makes a detached fragment fail here, before any view lookups run.
        StatusBarUtils.setStatusBarColorByTheme(Objects.requireNonNull(getActivity()), R.color.colorBlack, R.color.colorGreyBgNightTheme);
        AppCompatTextView titleHeader = view.findViewById(R.id.titleHeader);
        titleHeader.setText(R.string.change_password_text);
        IconTextView changeBackButton = view.findViewById(R.id.backButton);
        String fragmentTitle = getString(R.string.change_password_text);
        AppUtils.setSourceName(fragmentTitle);
        changeOldPassword = view.findViewById(R.id.changeOldPassword);
        changeNewPassword = view.findViewById(R.id.changeNewPassword);
        changeConfirmPassword = view.findViewById(R.id.changeConfirmPassword);
        AppCompatTextView changeCancelButton = view.findViewById(R.id.changeCancelButton);
        AppCompatTextView changeSubmitButton = view.findViewById(R.id.changeSubmitButton);
        // One listener serves all three controls; onClick tells them apart by view id.
        changeBackButton.setOnClickListener(this);
        changeCancelButton.setOnClickListener(this);
        changeSubmitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backButton:
            case R.id.changeCancelButton:
                // Closing the soft keyboard first keeps it from staying open over the screen that
                // comes next.
                if (getView() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                }
                if (getActivity() != null) {
                    // Inside MainLandingActivity, leaving is handed to that activity's own back
                    // handling; any other host is cast to PaymentViewActivity and finished.
                    if (getActivity() instanceof MainLandingActivity) {
                        ((MainLandingActivity) getActivity()).handleBackPress();
                    } else {
                        ((PaymentViewActivity) getActivity()).finish();
                    }

                }
                break;
            case R.id.changeSubmitButton:
                boolean isDetailValid = true;

                String token = SessionManager2.getInstance().store.user.sessionId;

                // The checks run in order and stop at the first failure, so the user sees exactly
                // one toast. For example, new "b1" with confirm "b2" shows the mismatch toast and
                // sends nothing.
                if (AppConstants.isEmpty(changeOldPassword)
                        || AppConstants.isEmpty(changeNewPassword)
                        || AppConstants.isEmpty(changeConfirmPassword)) {
                    isDetailValid = false;
                    Toast.makeText(getActivity(), getString(R.string.change_password_missing_field_error_message), Toast.LENGTH_SHORT).show();
                } else if (Objects.requireNonNull(changeNewPassword.getText()).toString().equals(Objects.requireNonNull(changeConfirmPassword.getText()).toString())) {
                    isDetailValid = true;
                } else {
                    isDetailValid = false;
                    Toast.makeText(getActivity(), getString(R.string.new_and_old_pass_message), Toast.LENGTH_SHORT).show();
                }

                if (isDetailValid) {

                    // Without a loaded config, a valid submit does nothing and gives no feedback.
                    if (app.login.SessionManager2.getInstance().config != null) {
                        String urlTemplate = app.login.SessionManager2.getInstance().config.userChangePassword;
                        // Only the old and new values are sent; the confirm field serves only for
                        // the match check above. The reply comes back to this fragment's onSuccess
                        // or onFailure.
                        CacheManager.instance.enqueue(new ChangePasswordRequest(
                                urlTemplate,
                                Objects.requireNonNull(changeOldPassword.getText()).toString().trim(),
                                Objects.requireNonNull(changeNewPassword.getText()).toString().trim(),
                                this));
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the old view hierarchy be freed while the fragment
        // instance itself lives on, for example on the back stack.
        changeOldPassword = null;
        changeNewPassword = null;
        changeConfirmPassword = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
