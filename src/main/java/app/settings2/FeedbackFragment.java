/*
 * Shows a feedback form, validates its fields on submit, and sends them in a FeedbackApi request
 * queued on CacheManager with this fragment as the response listener. Back and Cancel both leave
 * the screen in the same way. Validation stops at the first failing rule and shows a toast, and
 * the request is built only when every rule passes. The result comes back through
 * onFeedbackSubmitted or onFeedbackFailed, and each does nothing once the fragment has no activity
 * or view.
 */
package app.settings2;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.api.request.FeedbackApi;
import app.dialog.AppUtils;
import app.dialog.StatusBarUtils;
import app.net.ApiResponse;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;
import app.ui.base.BaseFragment;

import app.util.StringUtils;
import app.common.util.AppConstants;

import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.movies.purchase.PaymentViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FeedbackFragment extends BaseFragment implements ResponseListener {

    private AppCompatTextView titleHeader;
    private IconTextView backButton;
    private AppCompatTextView cancelButton,submitButton;
    private AppCompatEditText nameField,lastNameField,emailField,mobileField,ideaField, helpField;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_feedback;
    }

    @Override
    public int getContentViewId() {
        return R.id.feedback_container;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showState(BaseFragment.LoadStatus.STATUS_SUCCESS, "");

        // The status bar is tinted by theme here and reset in onDestroyView, so the two calls must
        // stay paired.
        StatusBarUtils.setStatusBarColorByTheme(getActivity(), R.color.colorBlack, R.color.colorGreyBgNightTheme);
        titleHeader = view.findViewById(R.id.titleHeader);
        titleHeader.setText(R.string.feedback);

        // Passes the screen title to AppUtils as the source name.
        String templateTitle = getString(R.string.feedback);
        AppUtils.setSourceName(templateTitle);

        backButton = view.findViewById(R.id.backButton);
        nameField = view.findViewById(R.id.feedbackName);
        lastNameField = view.findViewById(R.id.feedbackLastName);
        emailField = view.findViewById(R.id.feedbackEmail);
        mobileField = view.findViewById(R.id.feedbackMobile);
        ideaField = view.findViewById(R.id.feedbackIdea);
        helpField = view.findViewById(R.id.feedbackHelp);
        cancelButton = view.findViewById(R.id.btnCancel);
        submitButton = view.findViewById(R.id.btnSubmit);

        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Inside MainLandingActivity the back press is delegated to that activity; any other
            // host is cast to PaymentViewActivity and finished.
            case R.id.backButton:
                if (getActivity() != null) {
                    if (getActivity() instanceof MainLandingActivity) {
                        ((MainLandingActivity) getActivity()).handleBackPress();
                    }else{
                        ((PaymentViewActivity)getActivity()).finish();
                    }
                }
                break;
            // Cancel behaves exactly like the back button.
            case R.id.btnCancel:
                if (getActivity() != null) {
                    if (getActivity() instanceof MainLandingActivity) {
                        ((MainLandingActivity) getActivity()).handleBackPress();
                    }else{
                        ((PaymentViewActivity)getActivity()).finish();
                    }
                }
                break;

            case R.id.btnSubmit:
                // cancel becomes true only when every check below passes, and only then is the
                // form sent.
                Boolean cancel = false;

                // Check that all required fields are filled in.
                if (AppConstants.isEmpty(nameField) || AppConstants.isEmpty(emailField)
                        || AppConstants.isEmpty(mobileField)
                        || AppConstants.isEmpty(helpField)) {

                    // Toasts for the first empty field in the order name, email, mobile, help.
                    // Last name and idea are never checked, so either may be blank.
                    if (AppConstants.isEmpty(nameField)){
                        StringUtils.showToast(this,"Please enter name", 1);
                    }else if (AppConstants.isEmpty(emailField)){
                        StringUtils.showToast(this,"Please enter email", 1);
                    }else if (AppConstants.isEmpty(mobileField)){
                        StringUtils.showToast(this,"Please enter mobile no.", 1);
                    }else if (AppConstants.isEmpty(helpField)){
                        StringUtils.showToast(this,"Please enter your suggestion", 1);
                    }
                    cancel = false;
                }else if (!nameField.getText().toString().trim().matches("[a-zA-Z ]+")){
                    StringUtils.showToast(this,"Please enter proper name", 1);
                    cancel = false;
                }else if (!AppConstants.isValidEmail(emailField)){
                    StringUtils.showToast(this,"Please enter valid email", 1);
                    cancel = false;
                }
                else {
                    // The trimmed mobile number must fully match Android's phone pattern: for
                    // example, "+1 555 0100" passes and "abc" fails.
                    String mobNo = mobileField.getText().toString().trim();
                    if (TextUtils.isEmpty(mobNo) || !Patterns.PHONE.matcher(mobNo).matches()) {
                        cancel = false;
                        StringUtils.showToast(this,"Please enter proper Mobile number.", 1);
                    } else {
                        cancel = true;
                    }
                }

                if (cancel) {
                    try {
                        // Only the idea and help text are URL-encoded as UTF-8; name, last name,
                        // email and mobile are sent untrimmed and unencoded. The encoded help text
                        // goes third and the idea text last in the constructor call. UTF-8 is
                        // always supported in Java, so the catch only logs.
                        String enc_Idea = this.ideaField.getText().toString();
                        String enc_Help = helpField.getText().toString();
                        String nameEncode = nameField.getText().toString();
                        String lastNameEncode = lastNameField.getText().toString();
                        String emailEncode = emailField.getText().toString();
                        String mobEncode = mobileField.getText().toString();
                        String encoded = URLEncoder.encode(enc_Idea, "UTF-8");
                        String encodedHelp = URLEncoder.encode(enc_Help, "UTF-8");
                        CacheManager.instance.enqueue(
                                new FeedbackApi(nameEncode, lastNameEncode, encodedHelp, emailEncode, mobEncode, encoded, this));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard shown and resizes the window so that the form stays reachable
        // above it; this changes the host activity's window, not only this fragment's.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

   @Nullable
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       return super.onCreateView(inflater, container, savedInstanceState);
   }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Restores the status bar color set in onViewCreated before the view is torn down, provided an
     * activity is still attached.
     */
    @Override
    public void onDestroyView() {
        if (getActivity() != null) {
            StatusBarUtils.resetStatusBarColor(getActivity());
        }
        super.onDestroyView();
    }


    @Override
    public void onFeedbackFailed(int requestID, FetchException error) {
        // Shows the toast only while the fragment is attached and has a view, since the response
        // may arrive after the screen has closed.
        if(getActivity()!=null && getView()!=null){
            StringUtils.showToast(this,"Unable to submit feedback. Please try again.", 1);
        }
    }

    @Override
    public void onFeedbackSubmitted(int requestID, ApiResponse feedbackData) {
        if(getActivity()!=null && getView()!=null){
            // Only a response carrying this request ID shows the success toast and leaves through
            // exitScreen; responses with other IDs are ignored.
            if(requestID == 10012){
                Toast.makeText(getActivity(), R.string.lbl_feedback_submit_successfully, Toast.LENGTH_LONG).show();
                exitScreen();
            }
        }
    }
}
