/*
 * Runs a sign-in screen with email and password plus Facebook, Google, Huawei and mobile-number
 * entry points, all routed through one onClick switch on view ids. Each path shows the overlay
 * with setProgressVisible and then calls the app's LoginManager singleton with this fragment as
 * the callback. Results come back through onSuccess/onError or onLoginSuccess/onLoginFailure,
 * which hide the overlay and then leave the screen or show a message. onActivityResult passes each
 * result to the Huawei helper, the Google flow and the Facebook CallbackManager, so onCreate must
 * have created callbackManager before any result arrives. View fields are set in onViewCreated and
 * cleared in onDestroyView, which is why helpers check getView() first.
 */
package account;

import static app.analytics2.AnalyticsManager.ANALYTICS;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.movies.purchase.PaymentViewActivity;

import app.common.util.AppConstants;
import app.util.StringUtils;
import app.settings2.WebViewFragment;
import app.analytics2.EventType;
import app.analytics.events.LoginEvent;
import app.analytics.events.SourceTypeEvent;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;
import app.dialog.ActivityResultHelper;
import app.dialog.AppUtils;
import app.dialog.DialogHelper;
import app.dialog.FeatureFlags;
import app.dialog.StatusBarUtils;
import app.player.listener.PlaybackListener;
import app.login2.LoginCallback;
import app.login2.LoginManager;
import app.network.response.MobileNumberResponse;
import app.settings.AppSettings;
import app.net.ApiResponse;
import app.net.FetchException;
import app.net.ResponseListener;

import java.util.Arrays;
import java.util.Objects;

import org.json.JSONObject;

public class LoginFragment extends BaseFragment implements LoginCallback, PlaybackListener,
		ResponseListener, ActivityResultHelper.ResultListener {

	/**
	 * Used as the request code for the GET_ACCOUNTS permission request, and compared with incoming
	 * activity results in onActivityResult.
	 */
	private static final int GOOGLE_SIGN_IN_CODE = 1001;

	public final String tag = LoginFragment.class.getSimpleName();

	public RelativeLayout rootLayout;
	public AppCompatEditText emailInput, passwordInput;
	public AppCompatTextView registerText, agreeText;
	public IconTextView passVisibilityIcon;

	public View transparentLayout;
	public ContentLoadingProgressBar progressBar;

	/**
	 * Stays 0 unless the "Source" argument is present. It is passed on to MobileLoginFragment and
	 * to every LoginManager sign-in call.
	 */
	public int source = 0;
	/**
	 * Created in onCreate; onActivityResult uses it without a null check, so it must exist before
	 * any activity result is delivered.
	 */
	public CallbackManager callbackManager;


	/**
	 * Starts true, so the first tap on the eye icon switches the field to visible text.
	 */
	public boolean passwordHidden = true;

	/**
	 * Null until the Huawei icon is tapped, and replaced by a new helper on each tap;
	 * onActivityResult forwards to it only when it is set.
	 */
	public ActivityResultHelper huaweiLogin;

	// Intentionally saves no state.
	@Override public void onSaveInstanceState(@NonNull Bundle outState) {
	}

	@Override public int getLayoutResId() {
		return R.layout.login_fragment;
	}

	@Override public int getContentViewId() {
		return R.id.login_container;
	}

	/**
	 * Every result goes first to the Huawei helper if one exists. Results with the Google code
	 * then go to LoginManager on RESULT_OK, or restore the content state on RESULT_CANCELED. All
	 * results finally reach the Facebook CallbackManager.
	 */
	@Override public void onActivityResult(int requestCode, int responseCode, @Nullable Intent data) {
		if (huaweiLogin != null) {
			huaweiLogin.handleActivityResult(requestCode, responseCode, data);
		}

		if (requestCode == GOOGLE_SIGN_IN_CODE && responseCode == Activity.RESULT_OK) {
			LoginManager.getInstance().onActivityResult(requestCode, responseCode, data);
		} else if (requestCode == GOOGLE_SIGN_IN_CODE && responseCode == Activity.RESULT_CANCELED) {
			showState(LoadStatus.STATUS_SUCCESS,"");
		}

		if (callbackManager.onActivityResult(requestCode, responseCode, data)) {
			return;
		}
	}

	@Override public void onClick(View v) {

		switch (v.getId()) {

			case R.id.backButton:
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
				if (getActivity() != null) {
					// The host must be MainLandingActivity or PaymentViewActivity; any other host
					// reaches the cast in the else branch and throws ClassCastException.
					if (getActivity() instanceof MainLandingActivity)
					((MainLandingActivity)getActivity()).handleBackPress();
					else ((PaymentViewActivity)getActivity()).finish();
				}
				break;

			case R.id.loginFacebookIcon:
				setProgressVisible(true);
				// Logging out first drops any cached Facebook session, so a new login is
				// requested; the outcome arrives through the callback registered in onCreate.
				com.facebook.login.LoginManager.getInstance().logOut();
				com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends"));
				break;

			// Google sign-in starts only after BaseActivity reports the GET_ACCOUNTS outcome to
			// onPermissionResult, which then calls signInWithGoogle.
			case R.id.loginGoogleIcon:
				((BaseActivity) Objects.requireNonNull(getActivity())).requestPermissions(new String[]{Manifest.permission.GET_ACCOUNTS}, GOOGLE_SIGN_IN_CODE, this);
				break;

			case R.id.signInHuaweiIcon:
				setProgressVisible(true);
				huaweiLogin = new ActivityResultHelper();
				// The new helper is attached with this fragment as its result listener.
				huaweiLogin.attachFragmentListener(this, this);
				break;

			// The current source is passed under the same "Source" key that onViewCreated reads,
			// so MobileLoginFragment gets the same origin.
			case R.id.loginMobIcon:
				LoginEvent loginMobEvent = new LoginEvent(EventType.LOGIN_MOBILE_CLICKED);
				ANALYTICS.dispatch(loginMobEvent);
				Fragment mobFragment = new MobileLoginFragment();
				Bundle mobBundle = new Bundle();
				mobBundle.putInt("Source", source);
				mobFragment.setArguments(mobBundle);
				((BaseActivity) Objects.requireNonNull(getActivity())).addContentFragment(getActivity().getSupportFragmentManager(), mobFragment, R.id.mainContainer, 0, 0, 0, 0);
				break;
			case R.id.passVisibilityIcon:
				if (passwordInput != null && passVisibilityIcon != null && getContext() != null) {
					if (passwordHidden) {
						passwordHidden = false;
						passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
						// The cursor is moved to the end of the text after the input type changes,
						// so typing continues after the last character.
						passwordInput.setSelection(Objects.requireNonNull(passwordInput.getText()).length());
						StringUtils.setContentDescription(this, R.string.hide_password, passVisibilityIcon);
					} else {
						passwordHidden = true;
						passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
						passwordInput.setSelection(Objects.requireNonNull(passwordInput.getText()).length());
						StringUtils.setContentDescription(this, R.string.show_password, passVisibilityIcon);
					}
				}
				break;

			case R.id.loginForgotPasswordText:
				AppUtils.hideKeyboard(Objects.requireNonNull(getActivity()), emailInput);
				LoginEvent loginEvent = new LoginEvent(EventType.LOGIN_FORGOT_PASSWORD,
						"email ID invalid", true);
				ANALYTICS.dispatch(loginEvent);
				((BaseActivity) getActivity())
						.addContentFragment(getActivity().getSupportFragmentManager(),
								new ForgotPasswordFragment(), R.id.mainContainer, 0, 0, 0, 0);
				break;

			case R.id.signInButton:

				// The source tells the analytics which screen raised the prompt.
				ANALYTICS.dispatch(new SourceTypeEvent(EventType.SIGN_IN_BTN_CLICKED, source));
				AppUtils.hideKeyboard(Objects.requireNonNull(getActivity()), emailInput);

				DialogHelper dialogHelper = new DialogHelper();
				// The email is checked before the password. The first failure shows a dialog and
				// breaks out before the overlay or sign-in starts. For example, a valid email with
				// an empty password shows the passwordInValid dialog.
				if (!AppConstants.isValidEmail(emailInput)) {
					LoginEvent loginEvent1 = new LoginEvent(EventType.LOGIN_ERROR,
							"email ID invalid", true);
					ANALYTICS.dispatch(loginEvent1);
					dialogHelper.show(getActivity(), getResources().getString(R.string.emailInValid), false);
					break;
				} else if (TextUtils.isEmpty(Objects.requireNonNull(passwordInput.getText()).toString())) {
					dialogHelper.show(getActivity(), getResources().getString(R.string.passwordInValid), false);
					break;
				}

				// The overlay appears only once both checks pass; LoginManager reports back
				// through onSuccess or onError, which hide it again.
				setProgressVisible(true);
				LoginManager.getInstance().signInWithCredentials(source, Objects.requireNonNull(emailInput.getText()).toString(), passwordInput.getText().toString(), this, false);
				break;
		}

	}


	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The callback is registered once per fragment instance, not per view. onSuccess keeps the
		// overlay up while the Graph request runs, and cancel or error hide it.
		callbackManager = CallbackManager.Factory.create();
		com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager,
				new FacebookCallback<LoginResult>() {

					@Override public void onSuccess(LoginResult loginResult) {
						handleFacebookToken(loginResult.getAccessToken());
					}

					@Override public void onCancel() {
						setProgressVisible(false);
						showState(LoadStatus.STATUS_SUCCESS,"");
					}

					@Override public void onError(FacebookException error) {
						setProgressVisible(false);
						showState(LoadStatus.STATUS_SUCCESS,"");
					}
				});
	}

	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);

	}

	@Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The content state is set first, so the form shows rather than any loading state left
		// from before.
		showState(LoadStatus.STATUS_SUCCESS,"");

		StatusBarUtils.setStatusBarColorByTheme(getActivity(), R.color.colorBlack,R.color.colorGreyBgNightTheme);

		rootLayout = view.findViewById(R.id.login_container);
		AppCompatTextView title = view.findViewById(R.id.titleHeader);
		title.setText(R.string.sign_in_text);

		IconTextView backButton = view.findViewById(R.id.backButton);

		String SOURCE_NAME = getString(R.string.sign_in_text);
		AppUtils.setSourceName(SOURCE_NAME);

		emailInput = view.findViewById(R.id.loginEmail);
		emailInput.setOnFocusChangeListener(new FocusGainListener(this));

		passwordInput = view.findViewById(R.id.loginPassword);
		passwordInput.setOnFocusChangeListener(new FocusLossListener(this));

		passVisibilityIcon = view.findViewById(R.id.passVisibilityIcon);
		AppCompatTextView forgotPasswordText = view.findViewById(R.id.loginForgotPasswordText);

		AppCompatTextView signInButton = view.findViewById(R.id.signInButton);

		registerText = view.findViewById(R.id.loginRegisterText);
		agreeText = view.findViewById(R.id.loginAgreeText);

		AppCompatTextView mobileIcon = view.findViewById(R.id.loginMobIcon);
		AppCompatTextView miIcon = view.findViewById(R.id.loginMiIcon);

		AppCompatImageView huaweiIcon = view.findViewById(R.id.signInHuaweiIcon);

		AppCompatImageView googleIcon = view.findViewById(R.id.loginGoogleIcon);
		AppCompatImageView facebookIcon = view.findViewById(R.id.loginFacebookIcon);

		transparentLayout = view.findViewById(R.id.tranparent_layout);

		progressBar = view.findViewById(R.id.loadingProgressBar);


		facebookIcon.setVisibility(View.VISIBLE);
		// Icon visibility depends on FeatureFlags. Facebook is always visible, Google appears only
		// when debugEnabled is set, and Huawei and mobile depend on verboseLogging in opposite
		// ways, so exactly one of those two is shown.
		googleIcon.setVisibility(FeatureFlags.debugEnabled ? View.VISIBLE : View.GONE);
		huaweiIcon.setVisibility(FeatureFlags.verboseLogging ? View.VISIBLE : View.GONE);
		mobileIcon.setVisibility(FeatureFlags.verboseLogging ? View.GONE : View.VISIBLE);

		backButton.setOnClickListener(this);

		passVisibilityIcon.setOnClickListener(this);

		forgotPasswordText.setOnClickListener(this);
		signInButton.setOnClickListener(this);

		mobileIcon.setOnClickListener(this);

		huaweiIcon.setOnClickListener(this);

		facebookIcon.setOnClickListener(this);
		googleIcon.setOnClickListener(this);

		// Both fields are cleared each time the view is built, so a recreated view starts empty.
		emailInput.setText("");
		passwordInput.setText("");

		String registerText_ = getResources().getString(R.string.new_user_register_here);
		String clickable_registerText = getResources().getString(R.string.register_here_text);
		AppConstants.setClickableText(registerText, registerText_, clickable_registerText, new ShowFragmentSpan(this));

		TextView tv = agreeText;
		SpannableStringBuilder ssb = new SpannableStringBuilder("By signing in, you agree to the \n");

		ssb.append("Terms of use");
		// Span ranges are counted back from the current length. The prefix is 33 characters, so
		// "Terms of use" spans 33 to 45. After " and " the length is 50, so "Privacy policy."
		// spans 50 to 65.
		ssb.setSpan(new TermsSpan3(this), ssb.length() - "Terms of use".length(), ssb.length(), 0);

		ssb.append(" and ");
		ssb.append("Privacy policy.");
		ssb.setSpan(new PrivacySpan3(this), ssb.length() - "Privacy policy.".length(), ssb.length(), 0);

		// Without LinkMovementMethod the text view would not pass taps to the spans; the
		// transparent highlight removes the press tint.
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		tv.setText(ssb, TextView.BufferType.SPANNABLE);
		tv.setHighlightColor(Color.TRANSPARENT);

		// getInt returns 0 when the key is missing, so source keeps its default.
		if (getArguments() != null) {
			source = getArguments().getInt("Source");
			StringUtils.newBuilder("source = ").append(source).toString();
		}

		// Sent once per view creation, tagged with the source that was just read.
		LoginEvent loginEvent = new LoginEvent(true, source);
		ANALYTICS.dispatch(loginEvent);
	}

	@Override public void onDestroyView() {

		super.onDestroyView();

		// View references are cleared so the fragment holds no stale widgets. setProgressVisible
		// and the focus handlers check for null or getView() before using them.
		emailInput = null;
		passwordInput = null;
		registerText = null;
		agreeText = null;

		passVisibilityIcon = null;
		transparentLayout = null;
		progressBar = null;
	}

	/**
	 * Hides any overlay left from a sign-in flow that was started before the fragment paused.
	 */
	@Override public void onResume() {

		super.onResume();

		setProgressVisible(false);
	}

	/**
	 * Sends LOGIN_EMAIL_FILLED only when focus leaves a non-empty field; each such blur sends it
	 * again.
	 */
	public void onEmailFocusChange(View v, boolean hasFocus) {
		if (emailInput != null) {
			if (!hasFocus) {
				if (emailInput.getText().toString().length() > 0) {
					LoginEvent loginEvent = new LoginEvent(EventType.LOGIN_EMAIL_FILLED);
					ANALYTICS.dispatch(loginEvent);
				}
			}
		}
	}

	/**
	 * Works the same way as the email handler, but for the password field and
	 * LOGIN_PASSWORD_FILLED.
	 */
	public void onPasswordFocusChange(View v, boolean hasFocus) {
		if (passwordInput != null) {
			if (!hasFocus) {
				if (passwordInput.getText().toString().length() > 0) {
					LoginEvent loginEvent = new LoginEvent(EventType.LOGIN_PASSWORD_FILLED);
					ANALYTICS.dispatch(loginEvent);
				}
			}
		}
	}

	/**
	 * Ignored once the fragment is detached. Otherwise it clears the overlay and loading state and
	 * asks the host BaseActivity to returnToLogin.
	 */
	@Override public void onSuccess() {

		if (getActivity() == null) return;

		setProgressVisible(false);
		showState(LoadStatus.STATUS_SUCCESS,"");

		((BaseActivity) Objects.requireNonNull(getActivity())).returnToLogin();
	}

	/**
	 * 420 logs an error and shows a two-button dialog whose choices go to DialogActionCallback,
	 * with AppSettings' deviceId as its message. 404 shows an invalid-credentials toast, and 400
	 * shows the Facebook waiting message. Any other code only hides the overlay.
	 */
	@Override public void onError(int responseCode) {

		if (getActivity() == null) return;

		setProgressVisible(false);

		if (responseCode == 420) {

			LoginEvent loginEvent = new LoginEvent(EventType.LOGIN_ERROR,
					"logged in in 5 devices, manage devices", true);
			ANALYTICS.dispatch(loginEvent);
			if (getActivity() != null)
				new DialogHelper(new DialogActionCallback(this)).showWithButtons(getActivity(), AppSettings.getInstance().deviceId, false, "MANAGE DEVICES", "Close");
		} else if (responseCode == 404) {
			LoginEvent loginEvent = new LoginEvent(EventType.LOGIN_ERROR,
					"password incorrect", true);
			ANALYTICS.dispatch(loginEvent);
			Toast.makeText(getActivity(), "Invalid email or password. Please try again", Toast.LENGTH_SHORT).show();
		} else if (responseCode == 400) {
			String message = "There is a 60-minute delay before new Facebook accounts can log in to any applications. Please try again in an hour.";
			StringUtils.showToast(this, message, Toast.LENGTH_SHORT);
		}
	}

	/**
	 * When allowed, the overlay is shown and Google sign-in starts. When denied and isShow is
	 * true, a dialog offers a settings button handled by DialogClickListener. When denied and
	 * isShow is false, nothing is shown.
	 */
	@Override public void onPermissionResult(boolean canShow, int code, boolean isShow) {
		if (canShow) {
			setProgressVisible(true);
			LoginManager.getInstance().signInWithGoogle(source, this, this);
		} else {

			if (isShow) {
				final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage("You need to grant permission in order to Google Sign in. By enabling it through setting.")
						.setPositiveButton(getString(R.string.settings), new DialogClickListener(this))
						.setNegativeButton("Not Now", null);
				builder.create().show();
			}
		}
	}

	/**
	 * Opens this app's system details page; request code 7 matches no branch in onActivityResult,
	 * so that result reaches only the Huawei helper and the Facebook manager.
	 */
	public void onSettingsClicked(DialogInterface dialog, int id) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		Uri uri = Uri.fromParts("package", Objects.requireNonNull(getActivity()).getPackageName(), null);
		intent.setData(uri);
		startActivityForResult(intent, 7);
	}

	/**
	 * Maps the loading flag onto showState, with the loading state when true and the content state
	 * when false.
	 */
	@Override public void setLoading(boolean loading) {
		if (loading) {
			showState(LoadStatus.STATUS_LOADING,"");
		} else {
			showState(LoadStatus.STATUS_SUCCESS,"");
		}
	}

	/**
	 * Ignored when detached or without a view. Only code 10050 is handled; other codes leave the
	 * overlay as it is.
	 */
	@Override public void onLoginSuccess(int code, ApiResponse response) {
		if (getActivity() == null || getView() == null) return;

		switch (code) {

			case 10050:
				// For code 10050 the response must be a MobileNumberResponse, or this cast throws.
				MobileNumberResponse mobileNumberResponse = (MobileNumberResponse) response;
				String id = mobileNumberResponse.mobileNumber;
				// Keep only the last 10 digits of the number.
				if (id != null && id.length() > 10) {
					// For example, "001234567890" (12 characters) becomes substring(2), which is
					// "1234567890"; null or shorter values are passed unchanged.
					id = id.substring(id.length() - 10);
				}
				setProgressVisible(true);
				LoginManager.getInstance().signInWithHuawei(source, "", "", "", id, this);
				break;
		}
	}

	/**
	 * Every failure code gets the same generic toast after the overlay is hidden.
	 */
	@Override public void onLoginFailure(int code, FetchException exception) {

		if (getActivity() == null || getView() == null) return;

		setProgressVisible(false);
		Toast.makeText(getActivity(), "Unable to login", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Pushes a WebViewFragment with the given arguments into mainContainer through the host
	 * BaseActivity.
	 */
	public final void openNextFragment(Bundle args) {
		WebViewFragment nextFragment = new WebViewFragment();
		nextFragment.setArguments(args);
		((BaseActivity) Objects.requireNonNull(getActivity()))
				.addContentFragment(getActivity().getSupportFragmentManager(), nextFragment, R.id.mainContainer, 0, 0, 0, 0);
	}

	/**
	 * Requests the profile fields listed below for this token asynchronously; the reply goes to
	 * JsonResponseCallback, and the overlay stays visible meanwhile.
	 */
	public final void handleFacebookToken(AccessToken token) {
		GraphRequest request =
				GraphRequest.newMeRequest(token, new JsonResponseCallback(this));
		Bundle parameters = new Bundle();
		parameters.putString("fields", "id, name, first_name,last_name, email, picture");
		request.setParameters(parameters);
		request.executeAsync();
	}

	/**
	 * Passes the Graph JSON to LoginManager.signInWithFacebook with this fragment as the callback,
	 * so the result arrives in onSuccess or onError.
	 */
	public final void sendLoginPayload(JSONObject response) {
		response.toString();
		LoginManager.getInstance().signInWithFacebook(response, this);
	}

	/**
	 * The getView() check stops calls made after onDestroyView from touching the cleared overlay
	 * fields; the overlay and the progress bar are always toggled together.
	 */
	public final void setProgressVisible(boolean isVisible) {
		if (getView() == null) return;

		transparentLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		progressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}
}
