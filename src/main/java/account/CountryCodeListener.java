/*
 * Keeps the login fragment's country code in step with the spinner: each selection takes the
 * chosen item's text, splits it on hyphens and stores the first piece as the prefix that is later
 * joined to the typed number.
 */
package account;

import android.view.View;
import android.widget.AdapterView;

public class CountryCodeListener implements AdapterView.OnItemSelectedListener{

    public final MobileLoginFragment loginFragment;

    public CountryCodeListener(MobileLoginFragment loginFragment) {
        this.loginFragment = loginFragment ;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long l) {
        String selectedItem = parent.getItemAtPosition(pos).toString();
        // An item without a hyphen splits into a single piece, so mStr[0] is then the whole item
        // text.
        String[] mStr = selectedItem.split("-");
        MobileLoginFragment.setCountryCode(loginFragment, mStr[0]) ;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
