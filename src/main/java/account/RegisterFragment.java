/*
 * Runs the registration form. It validates the typed name, email and passwords locally, and when
 * all pass it enqueues a FetchOtpApi request for the email. A reply with result code 200 opens the
 * OTP screen carrying every entered detail and the source, while 500 reports an already registered
 * user. Each validation failure shows a dialog, and all but the password mismatch also record an
 * analytics error event. The progress overlay covers the form while the request is in flight.
 */
package account;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;

import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.movies.purchase.PaymentViewActivity;

import java.util.Objects;

import app.common.util.AppConstants;
import app.player.PlaybackManager;
import app.analytics2.AnalyticsManager;
import app.analytics2.EventType;
import app.analytics.events.SourceTypeEvent;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;
import app.dialog.AppUtils;
import app.dialog.DialogHelper;
import app.api.request.FetchOtpApi;
import app.network.response.ResultCodeResponse;
import app.util.StringUtils;
import app.net.ApiResponse;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;

public class RegisterFragment extends BaseFragment implements ResponseListener {

    private static final String  TAG = RegisterFragment.class.getSimpleName();
    public AppCompatEditText firstNameField;
    public AppCompatEditText lastNameField;
    public AppCompatEditText emailField;
    public AppCompatEditText passwordField;
    public AppCompatEditText confirmPasswordField;
    public ContentLoadingProgressBar progressBar;
    public View transparentLayout;
    public RelativeLayout rootLayout;
    public AppCompatTextView signInText;
    /**
     * Copied from the fields on each register tap and trimmed. They are read later, when the
     * response builds the OTP screen's arguments, so they hold the values of the latest attempt.
     */
    public String firstName,lastName,email,password;

    /**
     * Where registration was started from, read from the "Source" argument; it stays 0 when there
     * are no arguments.
     */
    public int source =0;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the base fragment's load state to success right away, since nothing is loaded
        // before the form appears.
        showState(LoadStatus.STATUS_SUCCESS, "");

        if(getArguments()!=null)
            source =  getArguments().getInt("Source");

        rootLayout=view.findViewById(R.id.registerFragmentLayout);
        AppCompatTextView title = view.findViewById(R.id.titleHeader);
        title.setText(R.string.register_text);
        IconTextView backButton = view.findViewById(R.id.backButton);
        getString(R.string.register_text);
       AppUtils.setSourceName(getString(R.string.register_text));

         firstNameField = view.findViewById(R.id.registerFirstName);
         lastNameField = view.findViewById(R.id.registerLastName);
        emailField = view.findViewById(R.id.registerEmail);
        // Focus listeners wrapping this fragment go on the first name, email and password fields;
        // the last name and confirm password fields get none.
        firstNameField.setOnFocusChangeListener(new ContentFocusListener(this));
         passwordField = view.findViewById(R.id.registerPassword);
        emailField.setOnFocusChangeListener(new InputFocusListener(this));
        passwordField.setOnFocusChangeListener(new OptionFocusListener(this));
         confirmPasswordField = view.findViewById(R.id.registerConfirmPassword);
        AppCompatTextView registerButton = view.findViewById(R.id.registerButton);
        signInText = view.findViewById(R.id.signInText);
        progressBar = view.findViewById(R.id.loadingProgressBar);
        transparentLayout = view.findViewById(R.id.tranparent_layout);
        backButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        // Makes only the "Sign In" part of the sentence clickable, handled by SignInSpan.
        AppConstants.setClickableText(signInText, "If already a Streamly user. Sign In", "Sign In", new SignInSpan(this));
        // The start event carries the source read above; the cancel event below does not.
        SourceTypeEvent signInStartEvent = new SourceTypeEvent(EventType.REGISTRATION_START ,source);
        AnalyticsManager.INSTANCE.dispatch(signInStartEvent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                // Back uses the landing activity's own back handling. Any other host is treated as
                // the payment activity and finished.
                if(getActivity()!=null) {
                    if (getActivity() instanceof MainLandingActivity) {
                        ((MainLandingActivity) getActivity()).handleBackPress();
                    } else {
                        ((PaymentViewActivity) getActivity()).finish();
                    }
                }
                // The cancel event is sent even when no activity is attached.
                SourceTypeEvent signInCancelEvent = new SourceTypeEvent(EventType.REGISTRATION_CANCEL);
                AnalyticsManager.INSTANCE.dispatch(signInCancelEvent);
                  break;
            case R.id.registerButton:
                // The keyboard is closed before validation, whatever the outcome.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);

                // requireNonNull throws if an edit text returns null text. Trimming makes
                // whitespace-only input count as empty, so "  " fails the first name check.
                firstName = Objects.requireNonNull(firstNameField.getText()).toString().trim();
                lastName = Objects.requireNonNull(lastNameField.getText()).toString().trim();
                email = Objects.requireNonNull(emailField.getText()).toString().trim();
                password = Objects.requireNonNull(passwordField.getText()).toString().trim();
                String confirmPassword = Objects.requireNonNull(confirmPasswordField.getText()).toString().trim();

                DialogHelper dialogHelper = new DialogHelper();

                // Checks run in a fixed order and stop at the first failure, so only one dialog
                // appears: first name, email presence, email format, password, confirm password,
                // then match. The last name is never checked. For example, first name "Ann" with
                // an empty email shows "Email ID required", even if the passwords differ.
                if (TextUtils.isEmpty(firstName)) {
                    dialogHelper.show(getActivity(), "Name required", false);
                    SourceTypeEvent signInErrorEvent = new SourceTypeEvent(EventType.REGISTRATION_ERROR ,"Name mandatory", true);
                    AnalyticsManager.INSTANCE.dispatch(signInErrorEvent);
                 } else if (TextUtils.isEmpty(email)) {
                    dialogHelper.show(getActivity(), "Email ID required", false);
                    SourceTypeEvent signInErrorEvent = new SourceTypeEvent(EventType.REGISTRATION_ERROR ,"Email Mandatory", true);
                    AnalyticsManager.INSTANCE.dispatch(signInErrorEvent);
                } else if (!AppConstants.isValidEmail(emailField)) {
                    dialogHelper.show(getActivity(), getResources().getString(R.string.emailInValid), false);
                    SourceTypeEvent signInErrorEvent = new SourceTypeEvent(EventType.REGISTRATION_ERROR ,"Incorrect email format", true);
                    AnalyticsManager.INSTANCE.dispatch(signInErrorEvent);
                } else if (TextUtils.isEmpty(password)) {
                    dialogHelper.show(getActivity(), getResources().getString(R.string.passwordInValid), false);
                    SourceTypeEvent signInErrorEvent = new SourceTypeEvent(EventType.REGISTRATION_ERROR ,"Password Incorrect", true);
                    AnalyticsManager.INSTANCE.dispatch(signInErrorEvent);
                } else if (TextUtils.isEmpty(confirmPassword)) {
                    dialogHelper.show(getActivity(), "Confirm Password required", false);
                    SourceTypeEvent signInErrorEvent = new SourceTypeEvent(EventType.REGISTRATION_ERROR ,"Password Mandatory", true);
                    AnalyticsManager.INSTANCE.dispatch(signInErrorEvent);
                } else if (!password.equals(confirmPassword)) {
                    dialogHelper.show(getActivity(), getResources().getString(R.string.passwordNotMatched), false);
                } else {
                    // everything fine do api call
                  showProgress(true);
                    // The result arrives in onResponse or onFailure, with this fragment as the
                    // listener.
                    CacheManager.instance.enqueue(new FetchOtpApi(email, this));
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The keyboard resize-and-show mode is set only when no player is active.
        if(PlaybackManager.getInstance().currentPlayer == null)
            Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public int getContentViewId() {
        return R.id.register_container;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.register_fragment;
    }

    @Override
    public void onResponse(int requestId, ApiResponse response) {
        // Responses are ignored once the view or activity is gone. Only request id 10028 is
        // handled, so for any other id the progress overlay stays.
        if (getActivity() != null && getView() != null && requestId == 10028) {
            showProgress(false);

            ResultCodeResponse data = (ResultCodeResponse) response;
            // Result code 200 opens the OTP screen with the entered names, email, password and
            // source. 500 toasts an already-registered message, and any other code only hides the
            // progress.
            if(data.resultCode==200){
                Fragment otpScreen=new OtpFragment();
                Bundle bundle=new Bundle();
                bundle.putString("firstName",firstName);
                bundle.putString("lastName",lastName);
                bundle.putString("email",email);
                bundle.putString("password",password);
                bundle.putInt("Source",source);
                otpScreen.setArguments(bundle);
                ((BaseActivity)getActivity()).addContentFragment(getActivity().getSupportFragmentManager(),otpScreen, R.id.mainContainer,0,0,0,0);
            }
            else if(data.resultCode==500){
                StringUtils.showToast(this, "User Already Registered",0);
            }
        }
    }
    @Override
    public void onFailure(int requestId, FetchException exception) {
        // A failure of any request shows the exception message in a dialog, but only while the
        // view exists.
        if (getActivity() != null && getView() != null) {
            showProgress(false);
            new DialogHelper().show(getActivity(), exception.getMessage(), false);
        }
    }

    /**
     * Does nothing once onDestroyView has cleared these views.
     */
    public final void showProgress(boolean show) {
        if (transparentLayout != null && progressBar != null) {
            transparentLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the fragment does not hold the destroyed view; afterwards
        // the focus handlers below skip their events through their null checks.
        firstNameField = null;
        emailField = null;
        passwordField = null;
        confirmPasswordField = null;
        progressBar = null;
        transparentLayout = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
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
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }
    /**
     * Sends the name-filled event when the first name field loses focus with text in it. The text
     * is not trimmed, so a single space counts.
     */
    public void onFirstNameFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (firstNameField != null) {
                if (Objects.requireNonNull(firstNameField.getText()).toString().length() > 0) {
                    SourceTypeEvent signInErrorEvent = new SourceTypeEvent(EventType.REGISTRATION_NAME_FILLED);
                    AnalyticsManager.INSTANCE.dispatch(signInErrorEvent);
                }
            }
        }
    }
    /**
     * Same rule for the email field, sending the email-filled event.
     */
    public void onEmailFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (emailField != null) {
                if (Objects.requireNonNull(emailField.getText()).toString().length() > 0) {
                    SourceTypeEvent signInErrorEvent = new SourceTypeEvent(EventType.REGISTRATION_EMAIL_FILLED);
                    AnalyticsManager.INSTANCE.dispatch(signInErrorEvent);
                }
            }
        }
    }
    /**
     * Same rule for the password field, sending the password-filled event.
     */
    public void onPasswordFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (passwordField != null) {
                if (Objects.requireNonNull(passwordField.getText()).toString().length() > 0) {
                    SourceTypeEvent signInErrorEvent = new SourceTypeEvent(EventType.REGISTRATION_PASSWORD_FILLED);
                    AnalyticsManager.INSTANCE.dispatch(signInErrorEvent);
                }
            }
        }
    }
}
