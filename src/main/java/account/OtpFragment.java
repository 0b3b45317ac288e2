/*
 * Runs a one-time-code sign-in screen in one of two modes, chosen in onViewCreated from the
 * fragment arguments: mobile when "MobNo" is present, e-mail registration otherwise. In mobile
 * mode sendOtp goes through FirebaseAuth with the OtpCallbacks object. Continue builds a
 * credential from the stored verificationId and the typed code, and signs in with it. A successful
 * sign-in task then enqueues a MobileLoginRequest. In e-mail mode Continue enqueues an
 * EmailRegistrationRequest instead. Results come back through the two onSuccess/onError pairs, and
 * the static helpers at the end let outside listener classes read and write the fragment's state.
 */
package account;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.movies.purchase.PaymentViewActivity;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import app.analytics2.AnalyticsManager;
import app.analytics2.EventType;
import app.analytics.events.LoginEvent;
import app.api.request.EmailRegistrationRequest;
import app.api.request.MobileLoginRequest;
import app.api.request.ProfileDetailsRequest;
import app.api.request.FetchOtpApi;
import app.auth.LoginProvider;
import app.auth.SessionManager2;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;
import app.login2.LoginCallback;
import app.login2.LoginManager;
import app.network.response.UserProfileHandler;
import app.settings.AppSettings;
import app.dialog.DeviceUtils;
import app.dialog.DialogHelper;
import app.util.StringUtils;
import app.net.ApiResponse;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;

/**
 * Implements ResponseListener for tagged request results and LoginCallback for LoginManager
 * results, so the two onSuccess/onError pairs are told apart only by their parameter lists.
 */
public class OtpFragment extends BaseFragment implements ResponseListener, LoginCallback {
    public static final String TAG = OtpFragment.class.getSimpleName();
    public String mobileNumber;
    /**
     * Null until setVerificationId stores it; Continue in mobile mode reads it to build the
     * credential.
     */
    public String verificationId;
    public AppCompatTextView mobileOrEmailTxt, otpSentTxt, resendTxt, continueBtn, activeContinueBtn;
    public AppCompatEditText otpInput;
    /**
     * Created in onViewCreated as a ResendCodeTimer of 30000 ms with 1000 ms ticks, so one run
     * lasts 30 ticks; it is started on view creation and again on each accepted resend.
     */
    public CountDownTimer resendTimer;
    public b.e.c.b.w.b_2 phoneAuthCallbacks;
    public FirebaseAuth auth;
    public b.e.c.b.w.a_2 resendToken;
    public String firstName, lastName, email, password;
    /**
     * Picks the branch in onClick; stays false when the fragment has no arguments.
     */
    public boolean usesMobileNumber;
    /**
     * Starts false, so the resend link does nothing until setCanResend sets it; each accepted
     * resend clears it again.
     */
    public boolean canResend = false;
    /**
     * Read from the "Source" argument in onCreate, it stays 0 without arguments, and is passed to
     * LoginManager as sourceId after a successful code check.
     */
    public int source;

    @Override
    public int getContentViewId() {
        return R.id.otpFragmentContainer;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_otp;
    }

    @Override
    public void onClick(View v) {
        // One listener serves four views; the inactive continueBtn has no case here, so clicking
        // it does nothing.
        switch (v.getId()) {
            case R.id.backButton:
                if (getActivity() != null) {
                    // Any host other than MainLandingActivity is cast to PaymentViewActivity, so
                    // the fragment must only be hosted by one of these two.
                    if (getActivity() instanceof MainLandingActivity) {
                        ((MainLandingActivity) getActivity()).handleBackPress();
                    } else {
                        ((PaymentViewActivity) getActivity()).finish();
                    }
                }
                break;
            case R.id.otpContinueActiveBtn:
                // The credential is built before the loading state is shown, so if building it or
                // reading the text throws, the user sees only the "Verification failed" toast and
                // the loading state is never set.
                if (usesMobileNumber) {
                    try {
                        String code = Objects.requireNonNull(otpInput.getText()).toString();
                        b.e.c.b.v credential = b.e.c.b.w.a(verificationId, code);
                        showState(LoadStatus.STATUS_LOADING, "");
                        signInWithCredential(credential);
                    } catch (Exception e) {
                        StringUtils.showToast(this, "Verification failed", Toast.LENGTH_SHORT);
                    }
                } else {
                    showState(LoadStatus.STATUS_LOADING, "");
                    String otp = Objects.requireNonNull(otpInput.getText()).toString();
                    // LoginManager is set to NATIVE with this fragment as callback before the
                    // request is enqueued, so the registration result arrives at onSuccess() or
                    // onError(int).
                    LoginManager loginManager = LoginManager.getInstance();
                    loginManager.loginType = LoginProvider.NATIVE;
                    loginManager.callback = this;
                    EmailRegistrationRequest request = new EmailRegistrationRequest(firstName, lastName,
                            email, password, otp, loginManager);
                    CacheManager.instance.enqueue(request);
                }
                break;
            case R.id.resendCodeTxt:
                if (canResend) {
                    if (usesMobileNumber){
                        b.e.c.b.w.a_2 token = resendToken;
                        // A stored token is passed along with the call; without one the code falls
                        // back to sendOtp, which passes false and null instead.
                        if (token != null) {
                            String code = mobileNumber;
                            FirebaseAuth auth = FirebaseAuth.getInstance(FirebaseApp.getInstance());
                            TimeUnit unit = TimeUnit.SECONDS;
                            Activity activity = Objects.requireNonNull(getActivity());
                            b.e.c.b.w.b_2 callbacks = phoneAuthCallbacks;
                            Preconditions.checkNotEmpty(code);
                            Preconditions.checkNotNull(activity);
                            Executor executor = TaskExecutors.MAIN_THREAD;
                            Preconditions.checkNotNull(callbacks);
                            auth.a(code, 60L, unit, callbacks, activity, executor, token != null, token);
                        } else {
                            sendOtp(mobileNumber);
                        }
                        // In both mobile branches the timer restarts and the flag is cleared, so a
                        // second click inside the 30 seconds is ignored.
                        resendTimer.start();
                        canResend = false;
                    }else {
                        resendTimer.start();
                        canResend = false;
                        // In e-mail mode the resend is an OTP fetch for the stored e-mail, and its
                        // result goes to the tagged onSuccess/onError.
                        String code = email;
                        FetchOtpApi request = new FetchOtpApi(code, this);
                        CacheManager.instance.enqueue(request);
                    }
                    // Every accepted resend, in either mode, is logged as a LOGIN_ERROR event.
                    LoginEvent event = new LoginEvent(EventType.LOGIN_ERROR, "otp not received", true);
                    AnalyticsManager.INSTANCE.dispatch(event);
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            source = getArguments().getInt("Source");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer so it cannot tick against a destroyed view. The view fields are nulled
        // so the null checks in updateContinueButton skip them afterwards; this relies on
        // onViewCreated having created resendTimer.
        resendTimer.cancel();
        mobileOrEmailTxt = null;
        otpSentTxt = null;
        otpInput = null;
        resendTxt = null;
        continueBtn = null;
        activeContinueBtn = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The screen starts out of the loading state until Continue or resend is used.
        showState(LoadStatus.STATUS_SUCCESS, "");
        IconTextView backButton = view.findViewById(R.id.backButton);
        AppCompatTextView titleHeader = view.findViewById(R.id.titleHeader);
        titleHeader.setText(R.string.sign_in_text);
        otpSentTxt = view.findViewById(R.id.otpCodeSentTxt);
        mobileOrEmailTxt = view.findViewById(R.id.otpLoginMobNoOrEmail);
        otpInput = view.findViewById(R.id.otpCode);
        resendTxt = view.findViewById(R.id.resendCodeTxt);
        continueBtn = view.findViewById(R.id.otpContinueBtn);
        activeContinueBtn = view.findViewById(R.id.otpContinueActiveBtn);
        otpInput.addTextChangedListener(new PhoneTextWatcher(this));
        resendTimer = new ResendCodeTimer(this, 30000L, 1000L);

        backButton.setOnClickListener(this);
        continueBtn.setOnClickListener(this);
        resendTxt.setOnClickListener(this);
        activeContinueBtn.setOnClickListener(this);

        auth = FirebaseAuth.getInstance();

        // Must be created before sendOtp runs below, because sendOtp checks the callbacks with
        // Preconditions.checkNotNull.
        phoneAuthCallbacks = new OtpCallbacks(this);

        // A non-null "MobNo" argument selects mobile mode and sends the code at once. Any other
        // arguments are read as registration fields, and only that mode caps the input at 4
        // characters. With no arguments neither branch runs and the timer is never started.
        if (getArguments() != null && getArguments().get("MobNo") != null) {
            mobileNumber = getArguments().getString("MobNo");
            mobileOrEmailTxt.setText(mobileNumber);
            resendTimer.start();
            sendOtp(mobileNumber);
            usesMobileNumber = true;
        }else if (getArguments() != null){
            firstName = getArguments().getString("firstName");
            lastName = getArguments().getString("lastName");
            email = getArguments().getString("email");
            password = getArguments().getString("password");
            String otpSent = getResources().getString(R.string.enter_the_4_digit_otp_code_sent_to);
            otpSentTxt.setText(otpSent);
            otpInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            mobileOrEmailTxt.setText(email);
            resendTimer.start();
            usesMobileNumber = false;
        }
    }


    // Phone Auth methods
    public final void sendOtp(String phone) {
        // Throws if the phone string is empty, the fragment is detached (requireNonNull on
        // getActivity), or the callbacks are missing. Unlike resend, it never passes a token.
        FirebaseAuth auth = FirebaseAuth.getInstance(FirebaseApp.getInstance());
        TimeUnit unit = TimeUnit.SECONDS;
        Activity activity = Objects.requireNonNull(getActivity());
        b.e.c.b.w.b_2 callbacks = phoneAuthCallbacks;
        Preconditions.checkNotEmpty(phone);
        Preconditions.checkNotNull(activity);
        Executor executor = TaskExecutors.MAIN_THREAD;
        Preconditions.checkNotNull(callbacks);
        auth.a(phone, 60L, unit, callbacks, activity, executor, false, null);
    }

    public final void signInWithCredential(b.e.c.b.v credential) {
        // Returns silently when detached; otherwise the task result is handled by a
        // TaskCompleteListener that wraps this fragment.
        if (getActivity() == null) return;
        auth.a(credential).addOnCompleteListener(new TaskCompleteListener(this));
    }

    /**
     * Needs mobileNumber to be set, that is mobile mode. On success, spaces are stripped before
     * the number is sent, so "98 765 43210" becomes "9876543210". On failure the loading state is
     * cleared and a toast shown only while the fragment is attached, but the analytics event is
     * always sent.
     */
    public void onOtpTaskComplete(Task task) {
        if (task.isSuccessful()) {
            String accessToken = mobileNumber.replace(" ", "");
            showState(LoadStatus.STATUS_LOADING, "");
            LoginManager loginManager = LoginManager.getInstance();
            int source = this.source;
            loginManager.callback = this;
            loginManager.loginType = LoginProvider.OTP;
            loginManager.sourceId = source;
            MobileLoginRequest request = new MobileLoginRequest(accessToken, loginManager);
            CacheManager.instance.enqueue(request);
        } else {
            LoginEvent event = new LoginEvent(EventType.LOGIN_ERROR, "OTP incorrect", true);
            AnalyticsManager.INSTANCE.dispatch(event);
            if (getActivity() != null) {
                showState(LoadStatus.STATUS_SUCCESS, "");
                Toast.makeText(getActivity(), "Incorrect OTP", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onSuccess(int tag, ApiResponse res) {
        // Results that arrive after the view is gone are dropped, which also keeps the casts and
        // toasts below away from a detached fragment.
        if (getActivity() == null || getView() == null) {
            return;
        }
        // Tag 10021 leads to a profile details request; tag 10017 carries that profile, cast to
        // UserProfileHandler; other tags are ignored.
        if (tag == 10021) {
            showState(LoadStatus.STATUS_SUCCESS, "");
            showState(LoadStatus.STATUS_LOADING, "");
            ProfileDetailsRequest request = new ProfileDetailsRequest(this);
            CacheManager.instance.enqueue(request);
        } else if (tag == 10017) {
            int type = LoginProvider.NATIVE.code;
            showState(LoadStatus.STATUS_SUCCESS, "");
            UserProfileHandler userProfileHandler = (UserProfileHandler) res;
            String emailId = "";
            String mobNo = userProfileHandler.email;
            // The returned id is either an e-mail address or a mobile number
            if (DeviceUtils.isEmail(userProfileHandler.email)) {
                emailId = userProfileHandler.email;
                mobNo = "";
            }
            // The session key comes from app.login.SessionManager2 while the save goes to the
            // imported app.auth.SessionManager2. The login type saved is always NATIVE, and the
            // screen only leaves through returnToLogin when the save reports true.
            boolean saved = SessionManager2.getInstance().saveLogin(
                    userProfileHandler.userId,
                    app.login.SessionManager2.getInstance().getSessionKey(),
                    userProfileHandler.firstName,
                    userProfileHandler.lastName, emailId, mobNo, userProfileHandler.profilePicUrl, type, true);

            if (saved) {
                ((BaseActivity) Objects.requireNonNull(getActivity())).returnToLogin();
            }
        }
    }

    @Override
    public void onError(int tag, FetchException exp) {
        if (getActivity() == null || getView() == null) return;
        showState(LoadStatus.STATUS_SUCCESS, "");
        // The exception message is shown as is, with a fixed text only when it is null.
        String message = exp.getMessage();
        StringUtils.showToast(this, message != null ? message : "Something went wrong, please try again", Toast.LENGTH_SHORT);
    }

    // Login Callbacks
    @Override
    public void onSuccess() {
        if (getActivity() == null || getView() == null) return;
        ((BaseActivity) Objects.requireNonNull(getActivity())).returnToLogin();
    }

    @Override
    public void onError(int code) {
        if (getActivity() == null && getView() == null) return;
        showState(LoadStatus.STATUS_SUCCESS, "");
        // Only code 420 opens the device-management dialog, which passes the stored device id and
        // the two button labels. Other codes just clear the loading state.
        if (code == 420) {
            LoginEvent event = new LoginEvent(EventType.LOGIN_ERROR, "logged in in 5 devices, manage devices", true);
            AnalyticsManager.INSTANCE.dispatch(event);
            new DialogHelper(new LoginDialogListener(this)).showWithButtons(getActivity(), AppSettings.getInstance().deviceId, false, "MANAGE DEVICES", "Close");
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Maps LoginManager's loading flag onto the same two states used in the rest of the
        // fragment.
        if (isLoading) {
            showState(BaseFragment.LoadStatus.STATUS_LOADING, "");
        } else {
            showState(BaseFragment.LoadStatus.STATUS_SUCCESS, "");
        }
    }

    /**
     * These static accessors let listener classes that hold the fragment read or write its fields;
     * each setter returns the value it stored.
     */
    public static void signInFromFragment(OtpFragment f, b.e.c.b.v credential) {
        f.signInWithCredential(credential);
    }

    public static String setVerificationId(OtpFragment f, String verId) {
        f.verificationId = verId;
        return verId;
    }

    public static b.e.c.b.w.a_2 setResendToken(OtpFragment f, b.e.c.b.w.a_2 token) {
        f.resendToken = token;
        return token;
    }

    public static String getVerificationId(OtpFragment f) {
        return f.verificationId;
    }

    public static boolean setCanResend(OtpFragment f, boolean canResend) {
        f.canResend = canResend;
        return canResend;
    }

    public static AppCompatTextView getResendTxt(OtpFragment f) {
        return f.resendTxt;
    }

    /**
     * Shows the active button for any non-empty input and the inactive one otherwise: "" shows
     * continueBtn, "1" shows activeContinueBtn. It does nothing once onDestroyView has nulled the
     * views.
     */
    public static void updateContinueButton(OtpFragment f) {
        boolean isActive = false;
        AppCompatEditText otpInputView = f.otpInput;
        if (otpInputView != null
                && otpInputView.getText() != null
                && f.otpInput.getText().toString().length() > 0) {
            isActive = true;
        }
        if (f.activeContinueBtn != null
                && f.continueBtn != null) {
            if (isActive) {
                f.activeContinueBtn.setVisibility(View.VISIBLE);
                f.continueBtn.setVisibility(View.GONE);
            } else {
                f.activeContinueBtn.setVisibility(View.GONE);
                f.continueBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    public static AppCompatEditText getOtpInput(OtpFragment f) {
        return f.otpInput;
    }
}
