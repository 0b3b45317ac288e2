/*
 * Shows either the terms of use or the privacy policy in a single container, chosen by the
 * "VIEW_TYPE" extra ("TERMS" or "POLICY", compared case-insensitively). The launching intent's
 * extras become the fragment's arguments, with an added entry naming this activity.
 */
package com.ixtania.movies.presentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.ixtania.movies.R;
import com.ixtania.movies.presentation.fragments.PrivacyPolicyFragment;
import com.ixtania.movies.presentation.fragments.TermsOfUseFragment;

public class TermsPrivacyActivity extends BaseActivity {

    @Override
    public final boolean handleMenuItem(MenuItem item) {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_privacy);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().a();

        // Requires the intent to carry extras with a VIEW_TYPE entry, as SplashScreenActivity's
        // onClick supplies. The value is read without a null check.
        Bundle args = getIntent().getExtras();
        // The same bundle is passed on, so the fragment sees VIEW_TYPE and this activity's simple
        // name under the "TermsPrivacyActivity" key.
        args.putString("TermsPrivacyActivity", TermsPrivacyActivity.class.getSimpleName());

        if (args.getString("VIEW_TYPE").equalsIgnoreCase("TERMS")) {

            Fragment termsPrivacyFragment = new TermsOfUseFragment();
            termsPrivacyFragment.setArguments(args);
            fragmentTransaction.a(R.id.terms_privacy_container, termsPrivacyFragment, "TermsUseFragment");
            fragmentTransaction.d();
        } else if (args.getString("VIEW_TYPE").equalsIgnoreCase("POLICY")) {
            Fragment termsPrivacyFragment = new PrivacyPolicyFragment();
            termsPrivacyFragment.setArguments(args);
            fragmentTransaction.a(R.id.terms_privacy_container, termsPrivacyFragment, "PrivacyPolicyFragment");
            fragmentTransaction.d();
        }


    }
}
