/*
 * Link span for the privacy phrase in AboutFragment's policy text: a tap opens the policy page in
 * a WebViewFragment through AboutFragment.openFragment, and drawing styles the phrase underlined
 * in the theme text colour with a bundled font.
 */
package app.settings2;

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

public class PrivacyPolicySpan extends ClickableSpan {
    public final AboutFragment owner;

    public PrivacyPolicySpan(AboutFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(@NonNull View view) {
        // The web_view_url and web_view_title pairs become the arguments of the WebViewFragment
        // that openFragment adds.
        Bundle bundle = StringUtils.bundleOf("web_view_url", "https://www.movies.example/promo/app/privacy-policy.html", "web_view_title", "Privacy Policy");
        AboutFragment.openFragment(owner, bundle);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // Uses the owner's activity at draw time, so the span must only be drawn while the
        // fragment is attached.
        ds.setColor(AppUtils.getThemeTextColor(owner.getActivity().getApplicationContext()));
        ds.setUnderlineText(true);
        Typeface typeface = ResourcesCompat.getFont(owner.getActivity(), R.font.muli_extra_bold);
        // Typeface.create with NORMAL takes the regular style of the loaded font family.
        Typeface bold = Typeface.create(typeface, Typeface.NORMAL);
        ds.setTypeface(bold);
    }
}
