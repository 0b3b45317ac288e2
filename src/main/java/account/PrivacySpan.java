/*
 * Clickable span for the privacy policy phrase on the mobile sign-in screen: a tap hands the
 * fragment a bundle with a fixed policy page address and the localized title, which it opens in a
 * web view, and drawing styles the phrase as an underlined link in the theme text color and an
 * extra-bold font.
 */
package account;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.ixtania.movies.R;

import app.dialog.AppUtils;
import app.util.StringUtils;

public class PrivacySpan extends ClickableSpan {
    public final MobileLoginFragment loginFragment;

    public PrivacySpan(MobileLoginFragment loginFragment) {
        this.loginFragment = loginFragment ;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Bundle bundle = StringUtils.createBundle("web_view_url", "https://www.streaming.example/promo/play-app/privacy-policy.html");
        bundle.putString("web_view_title", loginFragment.getString(R.string.privacy_policy_text));
        MobileLoginFragment.showFragment(loginFragment, bundle);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);

        // Styling is applied only while the fragment is attached; otherwise the default link look
        // set by super stays.
        if (loginFragment.getActivity() != null) {
            ds.setColor(AppUtils.getThemeTextColor(loginFragment.getActivity().getApplicationContext()));
            ds.setTypeface(Typeface.create(ResourcesCompat.getFont(loginFragment.getActivity(), R.font.muli_extra_bold), Typeface.NORMAL));
            ds.setUnderlineText(true);
        }

    }
}
