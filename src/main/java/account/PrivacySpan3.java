/*
 * Clickable span for the privacy policy text on the login screen. A tap builds a bundle with a
 * fixed page address under "web_view_url" and the localized title under "web_view_title", and
 * hands the bundle to LoginFragment.openNextFragment. Drawing applies the theme text colour, a
 * bold font and an underline.
 */
package account;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import app.dialog.AppUtils;
import app.util.StringUtils;

import com.ixtania.movies.R;

public class PrivacySpan3 extends ClickableSpan {
    public final LoginFragment owner;

    public PrivacySpan3(LoginFragment loginFragment) {
        owner = loginFragment;
    }

    @Override
    public void onClick(@NonNull View view) {
        Bundle bundle = StringUtils.bundleOf("web_view_url", "https://www.example/promo/play-app/privacy-policy.html");
        bundle.putString("web_view_title", owner.getString(R.string.privacy_policy_text));
        owner.openNextFragment(bundle);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // When the fragment is detached, the span keeps the default link styling from super.
        if (owner.getActivity() != null) {
            textPaint.setColor(AppUtils.getThemeTextColor(owner.getActivity().getApplicationContext()));
            // Style 0 is Typeface.NORMAL, so all of the weight comes from the font resource
            // itself.
            textPaint.setTypeface(Typeface.create(ResourcesCompat.getFont(owner.getActivity(), R.font.muli_extra_bold), 0));
            textPaint.setUnderlineText(true);
        }
    }
}
