/*
 * Counts down the wait before an OTP can be resent, showing the remaining seconds in the
 * fragment's resend text in a disabled color, then on finish restores the resend label, switches
 * to the enabled color and sets canResend on the fragment.
 */
package account;

import android.os.CountDownTimer;

import com.ixtania.movies.R;

public class ResendCodeTimer extends CountDownTimer {

    public final OtpFragment otpFragment;

    public ResendCodeTimer(OtpFragment otpFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.otpFragment = otpFragment ;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds rounded down; single digits get a leading zero, e.g. 7500 ms shows the
        // label followed by "07", 12300 ms by "12".
        long seconds = millisUntilFinished / 1000;
        String resendText;
        if (seconds <= 9) {
            resendText = otpFragment.getResources().getString(R.string.resend_code_in_secs) +"0"+ seconds;
        } else {
            resendText = otpFragment.getResources().getString(R.string.resend_code_in_secs) + seconds;
        }
        OtpFragment.getResendTxt(otpFragment).setTextColor(otpFragment.getResources().getColor(R.color.resend_code_disable));
        OtpFragment.getResendTxt(otpFragment).setText(resendText);
    }

    @Override
    public void onFinish() {
        OtpFragment.getResendTxt(otpFragment).setText(otpFragment.getResources().getString(R.string.resend_code_txt));
        OtpFragment.getResendTxt(otpFragment).setTextColor(otpFragment.getResources().getColor(R.color.resend_code_enable));
        OtpFragment.setCanResend(otpFragment, true) ;
    }
}
