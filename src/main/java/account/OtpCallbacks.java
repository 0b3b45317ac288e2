/*
 * Receives verification results for OtpFragment, reading and writing the fragment's state only
 * through its static accessors. The overload taking v fills the OTP field when a verification id
 * is already stored, signs in directly when none is stored and the credential's b is null, and
 * otherwise shows an error toast and leaves the screen. The String overload stores the
 * verification id and resend token that the first overload's check depends on, and the overload
 * taking f_2 shows a failure toast only while the fragment still has an activity and view.
 */
package account;

import androidx.annotation.NonNull;

import b.e.c.f_2;
import b.e.c.j_2;
import app.auth.credential.j;
import b.e.c.b.v;
import b.e.c.b.w.a_2;
import b.e.c.b.w.b_2;

import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.movies.purchase.PaymentViewActivity;

import app.util.StringUtils;

public class OtpCallbacks extends b_2 {

    public final OtpFragment otpFragment;

    public OtpCallbacks(OtpFragment otpFragment) {
        super();
        this.otpFragment = otpFragment ;
    }

    @Override
    public void a(@NonNull v phoneAuthCredential) {
        String TAG = OtpFragment.TAG;
        String message = "onVerificationCompleted: " + phoneAuthCredential;
        // A code was already sent: fill in the retrieved code
        if(OtpFragment.getVerificationId(otpFragment) != null) {
            StringUtils.builderOf("Otp - ").append(phoneAuthCredential.b).toString();
            // The field is filled only when both the credential's b and the fragment's OTP input
            // are non-null.
            if ((phoneAuthCredential.b != null) && (OtpFragment.getOtpInput(otpFragment) != null)) {
                OtpFragment.getOtpInput(otpFragment).setText(phoneAuthCredential.b);
            }
        } else if (phoneAuthCredential.b==null) {
                OtpFragment.signInFromFragment(otpFragment, phoneAuthCredential);
        } else {
            StringUtils.showToast(otpFragment, "Something went wrong, please try later.", 0);
            // Leaves the flow the same way as the login screen's back button: landing-activity
            // back handling, otherwise finishing the payment host.
            if(otpFragment.getActivity() != null){
                if (otpFragment.getActivity() instanceof MainLandingActivity) {
                    ((MainLandingActivity) otpFragment.getActivity()).handleBackPress();
                } else {
                    ((PaymentViewActivity) otpFragment.getActivity()).finish();
                }
            }
        }

    }

    @Override
    public void a(@NonNull f_2 e) {
        if (e instanceof j) {
            String tag = OtpFragment.TAG;
        } else if (e instanceof j_2) {
            String tag = OtpFragment.TAG;
        }
        // The toast is skipped once the fragment has lost its activity or view.
        if(otpFragment.getActivity() != null && otpFragment.getView() != null) {
            StringUtils.showToast(otpFragment, "Verification failed", 0);
        }
    }

    @Override
    public void a(@NonNull String verificationId, @NonNull a_2 token) {
        String tag = OtpFragment.TAG;
        StringUtils.concat("onCodeSent: ", verificationId);

        // Save verification ID and resending token
        OtpFragment.setVerificationId(otpFragment, verificationId);
        // Once this id is stored, later credential callbacks fill the OTP field instead of signing
        // in.
        OtpFragment.setResendToken(otpFragment, token);
    }
}
