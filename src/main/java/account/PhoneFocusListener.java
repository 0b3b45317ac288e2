/*
 * Sends a LOGIN_MOBILE_NUMBER_FILLED analytics event when the mobile field on MobileLoginFragment
 * loses focus holding a number that passes the fragment's phone check.
 */
package account;

import android.view.View;

import java.util.Objects;

import app.analytics2.AnalyticsManager;
import app.analytics2.EventType;
import app.analytics.events.LoginEvent;

public class PhoneFocusListener implements View.OnFocusChangeListener {


    public final MobileLoginFragment loginFragment;

    public PhoneFocusListener(MobileLoginFragment loginFragment){
        this.loginFragment = loginFragment ;

    }

    /**
     * The input is re-read through the fragment each time, since onDestroyView sets it to null;
     * the null and length checks run before the pattern check.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Report a filled-in number once the field loses focus with a valid phone
        if (!hasFocus && MobileLoginFragment.getMobileInput(loginFragment) != null &&
                MobileLoginFragment.getMobileInput(loginFragment).getText() != null &&
                MobileLoginFragment.getMobileInput(loginFragment).getText().toString().length() > 0
                && MobileLoginFragment.isValidPhone(loginFragment,
                Objects.requireNonNull(MobileLoginFragment.getMobileInput(loginFragment).getText()).toString())) {
            // Sent on every blur with a valid number, so focusing and leaving the field again
            // sends another event.
            LoginEvent loginEvent = new LoginEvent(EventType.LOGIN_MOBILE_NUMBER_FILLED);
            AnalyticsManager.INSTANCE.dispatch(loginEvent);
        }
    }
}
