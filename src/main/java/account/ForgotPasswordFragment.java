/*
 * Password reset screen that works in two phases. In the first phase, the send button checks the
 * email field and queues a reset request, with a progress bar shown until onSuccess or onFailure
 * reports back. An invalid address logs an analytics event, shows the error text and moves the
 * button down. A successful reply relabels the screen, hides the email field and renames the send
 * button; onClick then tells the phases apart by the button's text. The static helpers expose the
 * error text and the margin change to code outside the class.
 */
package account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;

import app.analytics.events.LoginEvent;
import app.analytics2.AnalyticsManager;
import app.analytics2.EventType;
import app.api.request.ForgotPasswordRequest;
import app.common.util.AppConstants;
import app.dialog.AppUtils;
import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;
import app.ui.base.BaseFragment;

import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.movies.purchase.PaymentViewActivity;

import java.util.Objects;

public class ForgotPasswordFragment extends BaseFragment implements ResponseListener {

    public AppCompatEditText forgotPassEmail;
    public AppCompatTextView forgotPasswordErrorTxt;
    public AppCompatTextView forgotPassSendEmailBtn;
    public AppCompatTextView forgotPassInstructions;
    public AppCompatTextView titleHeader;
    public ContentLoadingProgressBar loadingProgressBar;

    public static AppCompatTextView getErrorText(ForgotPasswordFragment fragment) {
        return fragment.forgotPasswordErrorTxt;
    }

    public static void applyButtonMarginStatic(ForgotPasswordFragment fragment, int dp) {
        fragment.applyButtonMargin(dp);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.forgot_password_fragment;
    }

    @Override
    public int getContentViewId() {
        return R.id.forgot_password_container;
    }

    @Override
    public void onSuccess(int requestId, ApiResponse response) {

        // The reply may arrive after the view is gone, and onDestroyView has nulled the fields by
        // then, so the guard keeps them from being used.
        if (getActivity() != null && getView() != null) {
            // The progress bar is hidden before the request id is checked, so it stops on every
            // reply that gets past the guard, even one with an unexpected id.
            loadingProgressBar.setVisibility(View.GONE);
            // Only id 10032 switches the screen into its sent state; the button text set here is
            // what onClick later checks.
            if (requestId == 10032) {
                forgotPassInstructions.setText(R.string.email_sent_instructions);
                forgotPassEmail.setVisibility(View.GONE);
                forgotPassSendEmailBtn.setText(R.string.login_text);
                titleHeader.setText(R.string.email_sent);
            }
        }
    }

    @Override
    public void onFailure(int requestId, FetchException fetchException) {
        if (getActivity() != null && getView() != null) {
            loadingProgressBar.setVisibility(View.GONE);
            // With a null exception, hiding the progress bar is the only effect.
            if (fetchException != null) {
                // A server-supplied detail is shown whenever present. For subCode 404 this toast
                // and the fixed one below can both appear for a single failure.
                if (!TextUtils.isEmpty(fetchException.detail)) {
                    showState(LoadStatus.STATUS_SUCCESS, "");
                    Toast.makeText(getContext(), fetchException.detail, Toast.LENGTH_SHORT).show();
                }

                // Only subCode 404 has its own branch; it logs the same analytics event as a
                // locally rejected address. Other codes get no extra handling.
                switch (fetchException.subCode) {
                    case 404:
                        LoginEvent event = new LoginEvent(EventType.LOGIN_FORGOT_PASSWORD_ERROR, "Incorrect email format", true);
                        AnalyticsManager.INSTANCE.dispatch(event);
                        Toast.makeText(getContext(), "Please Enter valid Email Address!", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }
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
        // Nothing is loaded before user input, so the content state is shown straight away.
        showState(LoadStatus.STATUS_SUCCESS, "");
        loadingProgressBar = view.findViewById(R.id.loadingProgressBar);
        titleHeader = view.findViewById(R.id.titleHeader);
        forgotPassInstructions = view.findViewById(R.id.forgotPassInstructions);

        titleHeader.setText(R.string.forgot_password_text);
        IconTextView forgotPassBackBtn = view.findViewById(R.id.backButton);
        String fragmentTitle = getString(R.string.forgot_password_text);
        AppUtils.setSourceName(fragmentTitle);
        forgotPassEmail = view.findViewById(R.id.forgotPassEmail);
        // The watcher receives this fragment, which gives it access to the public fields and the
        // static helpers.
        forgotPassEmail.addTextChangedListener(new DownloadStatus(this));

        forgotPasswordErrorTxt = view.findViewById(R.id.forgotPassErrorText);
        forgotPassSendEmailBtn = view.findViewById(R.id.forgotPassSendEmailBtn);
        // The fragment handles both clicks itself; onClick tells them apart by view id.
        forgotPassBackBtn.setOnClickListener(this);
        forgotPassSendEmailBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                if (getActivity() != null) {
                    if (getActivity() instanceof MainLandingActivity) {
                        ((MainLandingActivity) getActivity()).handleBackPress();
                    } else {
                        ((PaymentViewActivity) getActivity()).finish();
                    }
                }
                break;
            case R.id.forgotPassSendEmailBtn:
                // A label equal to the literal "Login" means the sent state has been reached, and
                // the tap returns to the previous screen instead of sending another request.
                if (!forgotPassSendEmailBtn.getText().toString().equals("Login")) {
                    if (AppConstants.isValidEmail(forgotPassEmail)) {

                        // Without a loaded config, nothing is sent and the progress bar never
                        // appears.
                        if (SessionManager2.getInstance().config != null) {

                            String urlTemplate = SessionManager2.getInstance().config.userResetPassword;
                            // The bar is shown just before queueing; both onSuccess and onFailure
                            // hide it again.
                            loadingProgressBar.setVisibility(View.VISIBLE);
                            CacheManager.instance.enqueue(new ForgotPasswordRequest(
                                    urlTemplate,
                                    Objects.requireNonNull(forgotPassEmail.getText()).toString().trim(),
                                    this
                            ));
                        }
                    } else {
                        // A badly formed address never reaches the server. The error text is shown
                        // and the button is moved 50 dp down to make room for it.
                        LoginEvent event = new LoginEvent(EventType.LOGIN_FORGOT_PASSWORD_ERROR, "Incorrect email format", true);
                        AnalyticsManager.INSTANCE.dispatch(event);
                        forgotPasswordErrorTxt.setVisibility(View.VISIBLE);
                        applyButtonMargin(50);
                    }
                } else {
                    // Pops the top entry of the activity's fragment back stack; requireNonNull
                    // throws if the fragment is detached.
                    Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
                }
                break;
        }
    }

    /**
     * Replaces the send button's layout params outright, so earlier rules and margins are
     * discarded on each call. The new params re-add placement below the email field, horizontal
     * centering, and a top margin of the given dp converted to pixels through AppUtils; for
     * example, 50 gives a 50 dp gap under the field. An attached activity is required.
     */
    public final void applyButtonMargin(int dp) {
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(
                (int) getResources().getDimension(R.dimen.login_btn_width),
                (int) getResources().getDimension(R.dimen.login_btn_height));
        btnParams.addRule(RelativeLayout.BELOW, R.id.forgotPassEmail);
        btnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btnParams.setMargins(0, AppUtils.dpToPxByXdpi(Objects.requireNonNull(getActivity()), dp), 0, 0);
        forgotPassSendEmailBtn.setLayoutParams(btnParams);
    }

    @Override
    public void onDestroyView() {
        // Clearing every view reference frees the old hierarchy; the reply callbacks check getView
        // first, so they never reach these null fields.
        super.onDestroyView();
        titleHeader = null;
        forgotPassEmail = null;
        forgotPasswordErrorTxt = null;
        forgotPassSendEmailBtn = null;
        forgotPassInstructions = null;
        loadingProgressBar = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
    }
}
