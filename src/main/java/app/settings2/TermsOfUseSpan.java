/*
 * Link span for the terms phrase in AboutFragment's policy text, built like PrivacyPolicySpan: a
 * tap opens the terms page in a WebViewFragment through AboutFragment.openFragment, and the phrase
 * is drawn underlined in the theme text colour with the same bundled font.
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

public class TermsOfUseSpan  extends ClickableSpan {
    public final AboutFragment owner;

    public TermsOfUseSpan(AboutFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(@NonNull View view) {
        // The two key and value pairs become the arguments of the WebViewFragment that
        // openFragment adds.
        Bundle bundle = StringUtils.bundleOf("web_view_url", "http://mapi.movies.example/v2/content/movieapp/tnc.html", "web_view_title", "Terms of Use");
        AboutFragment.openFragment(owner, bundle);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // Reads the owner's activity while drawing, so the owning fragment must be attached
        // whenever this text is laid out.
        ds.setColor(AppUtils.getThemeTextColor(owner.getActivity().getApplicationContext()));
        ds.setUnderlineText(true);
        Typeface typeface = ResourcesCompat.getFont(owner.getActivity(), R.font.muli_extra_bold);
        // The regular style of the loaded family is requested, so both links render with the same
        // weight.
        Typeface bold = Typeface.create(typeface, Typeface.NORMAL);
        ds.setTypeface(bold);
    }
}
