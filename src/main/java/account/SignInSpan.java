/*
 * Clickable "Sign In" link in the registration screen's text. A tap asks the fragment to leave the
 * screen, and while the fragment has an activity the link is drawn underlined in the theme's text
 * colour.
 */
package account;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Objects;

import app.dialog.AppUtils;

public class SignInSpan extends ClickableSpan {
    public final RegisterFragment fragment;

    public SignInSpan( RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull View widget) {
        fragment.exitScreen();
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        if(fragment.getActivity() != null) {
            ds.setColor(AppUtils.getThemeTextColor(Objects.requireNonNull(fragment.getActivity()).getApplicationContext()));
            ds.setUnderlineText(true);
        }

    }
}
