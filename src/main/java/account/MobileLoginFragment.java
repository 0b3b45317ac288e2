/*
 * Collects a mobile number for sign-in: the user picks a country code from a spinner and types a
 * number, and Continue checks the number against Android's phone pattern before opening the OTP
 * screen with code and number joined. CountryCodeListener writes the chosen code into countryCode,
 * PhoneFocusListener reads the input to report a filled number, and the terms and privacy spans
 * call back through the static helpers to open a web view. View references are set in
 * onViewCreated and cleared in onDestroyView, so listeners that read them must tolerate null.
 */
package account;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.movies.purchase.PaymentViewActivity;

import java.util.Objects;

import app.settings2.WebViewFragment;
import app.analytics2.AnalyticsManager;
import app.analytics2.EventType;
import app.analytics.events.LoginEvent;
import app.dialog.AppUtils;
import app.dialog.StatusBarUtils;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;
import app.util.StringUtils;

public class MobileLoginFragment extends BaseFragment{

    public AppCompatSpinner countryCodeSpinner;
    public AppCompatEditText mobileInput ;
    public AppCompatTextView agreeText ;
    /**
     * Prefix taken from the spinner item's text before its first hyphen; written by
     * CountryCodeListener and read when Continue builds the "MobNo" argument.
     */
    public String countryCode;

    /**
     * Origin passed in as the "Source" argument and forwarded unchanged to the OTP screen; stays 0
     * when the fragment has no arguments.
     */
    public int source;

    /**
     * These static helpers let the listener and span classes reach the fragment's fields and
     * methods; setCountryCode also returns the value it stored.
     */
    public static String setCountryCode(MobileLoginFragment mobileLoginFragment, String countryCode) {
        mobileLoginFragment.countryCode = countryCode;
        return countryCode;
    }

    public static AppCompatEditText getMobileInput(MobileLoginFragment mobileLoginFragment) {
        return mobileLoginFragment.mobileInput;
    }

    public static void showFragment(MobileLoginFragment mobileLoginFragment, Bundle bundle) {
        mobileLoginFragment.openFragment(bundle);
    }

    public static boolean isValidPhone(MobileLoginFragment mobileLoginFragment, String phone) {
        return mobileLoginFragment.matchesPhonePattern(phone);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_login_mob;
    }

    @Override
    public int getContentViewId() {
        return R.id.mobLoginContainer;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showState(LoadStatus.STATUS_SUCCESS, "");
        StatusBarUtils.setStatusBarColorByTheme(getActivity(), R.color.colorBlack, R.color.colorGreyBgNightTheme);
        IconTextView backButton = view.findViewById(R.id.backButton);
        AppCompatTextView titleHeader = view.findViewById(R.id.titleHeader);
        titleHeader.setText(R.string.sign_in_text);
        String screenName = getString(R.string.sign_in_text);
        // The analytics source name is the sign-in label with " Mobile" appended.
        AppUtils.setSourceName(getString(R.string.sign_in_text) + " Mobile");
        countryCodeSpinner = view.findViewById(R.id.spinnerCountryCode);
        mobileInput = view.findViewById(R.id.mobNoEt);
        AppCompatTextView continueBtn = view.findViewById(R.id.continueBtn);
        mobileInput.setOnFocusChangeListener(new PhoneFocusListener(this));
        agreeText = view.findViewById(R.id.mobLoginAgreeTxt);

        // The fragment handles clicks for both buttons itself, and onClick tells them apart by
        // view id.
        backButton.setOnClickListener(this);
        continueBtn.setOnClickListener(this);
        // requireNonNull makes setup throw if the fragment has no activity at this point.
        String[] mobileArray = Objects.requireNonNull(getActivity()).getResources().getStringArray(R.array.CountryCodes);
        ArrayAdapter<String> countryCodeAdapter = new ArrayAdapter<>(getActivity(),R.layout.spinner_custom_item,mobileArray);
        countryCodeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_custom_item);
        countryCodeSpinner.setAdapter(countryCodeAdapter);
        // Preselects a fixed index into the CountryCodes array, so reordering that array changes
        // the default code.
        countryCodeSpinner.setSelection(83);
        countryCodeSpinner.setOnItemSelectedListener(new CountryCodeListener(this));
        if (getArguments() != null) {
            source = getArguments().getInt("Source");

        }
        setUpTermsAndPrivacy(agreeText);
    }

    /**
     * Builds the consent sentence with each link phrase covered by its own span, taking the span
     * start right after appending as current length minus phrase length: the 33-character lead-in
     * puts "Terms of use" at 33 to 45, then " and " brings the length to 50, so "Privacy policy."
     * covers 50 to 65.
     */
    private void setUpTermsAndPrivacy(TextView textView){
        SpannableStringBuilder spannable = new SpannableStringBuilder("By signing in, you agree to the \n");
        spannable.append("Terms of use");
        spannable.setSpan(new TermsSpan(this), spannable.length() - "Terms of use".length(), spannable.length(), 0);
        spannable.append(" and ");
        spannable.append("Privacy policy.");
        spannable.setSpan(new PrivacySpan(this), spannable.length() - "Privacy policy.".length(), spannable.length(), 0);
        // LinkMovementMethod is what makes the spans receive taps; the transparent highlight hides
        // the pressed background.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannable, TextView.BufferType.SPANNABLE);
        textView.setHighlightColor(Color.TRANSPARENT);
    }


    /**
     * Matches the whole string against Android's Patterns.PHONE, which allows an optional plus
     * prefix, parenthesised groups and spaces, dots or dashes between digits; an empty string
     * fails.
     */
    public final boolean matchesPhonePattern(String number) {
        return Patterns.PHONE.matcher(number).matches();
    }

    /**
     * Shared by both link spans: the bundle carries the page address and title for the web view
     * screen added over the main container.
     */
    public final void openFragment(Bundle bundle) {
        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(bundle);
        ((BaseActivity) Objects.requireNonNull(getActivity())).addContentFragment(getActivity().getSupportFragmentManager(), webViewFragment, R.id.mainContainer, 0, 0, 0, 0);

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId){
            case R.id.continueBtn:
                AppUtils.hideKeyboard(Objects.requireNonNull(getActivity()), mobileInput);

                // getText() must be non-null here; the raw text, separators included, is what gets
                // validated and passed on.
                if(matchesPhonePattern(Objects.requireNonNull(mobileInput.getText()).toString())){
                    // Code and number are concatenated with no separator, e.g. "+1" and "5550100"
                    // give "+15550100".
                    Bundle bundle = StringUtils.createBundle("MobNo", countryCode + mobileInput.getText().toString());
                    bundle.putInt("Source", source);
                    OtpFragment otpFragment = new OtpFragment();
                    otpFragment.setArguments(bundle);
                    ((BaseActivity) getActivity()).addContentFragment(getActivity().getSupportFragmentManager(), otpFragment, R.id.mainContainer, 0, 0, 0, 0);
                }
                else {
                    // An invalid number is reported to analytics as a login error and shown as a
                    // toast, and the user stays on this screen.
                    LoginEvent loginEvent = new LoginEvent(EventType.LOGIN_ERROR, "mobile number invalid", true);
                    AnalyticsManager.INSTANCE.dispatch(loginEvent);
                    Toast.makeText(getActivity(), "Enter Valid Mobile Number", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.backButton:
                if(getActivity() != null){
                    // The landing activity gets its own back handling; any other host is cast to
                    // PaymentViewActivity and finished.
                    if (getActivity() instanceof MainLandingActivity) {
                        ((MainLandingActivity) getActivity()).handleBackPress();
                    } else {
                        ((PaymentViewActivity) getActivity()).finish();
                    }
                }
                break;

        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are released with the view hierarchy; PhoneFocusListener checks mobileInput for
        // null before reading it.
        countryCodeSpinner = null ;
        mobileInput = null ;
        agreeText = null ;
    }

}
