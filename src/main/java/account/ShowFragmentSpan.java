/*
 * Clickable span behind the register text on the login screen. A tap opens RegisterFragment with
 * the login screen's source, and registers a ServiceCallAdapter on listener chain 3 so later
 * results come back to onRequestResult. Drawing applies the theme text colour and an underline.
 */
package account;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import app.dialog.AppUtils;
import app.listeners.ListenerRegistry;
import app.ui.base.BaseActivity;

import com.ixtania.movies.R;

import java.util.Objects;

public class ShowFragmentSpan extends ClickableSpan {
    public final LoginFragment owner;

    public ShowFragmentSpan(LoginFragment loginFragment) {
        owner = loginFragment;
    }

    // Result 7 removes the login screen, unless it was opened with source 0.
    public int onRequestResult(int code, Object data) {
        String tag = this.owner.tag;
        String codeText = "" + code;
        int result;
        // Any code other than 7 returns 3. Code 7 returns 1; for example, with a source of 2 it
        // also removes the login fragment.
        if (code != 7) {
            result = 3;
        } else {
            result = 1;
            LoginFragment fragment = this.owner;
            String fragmentTag = fragment.tag;
            if (fragment.source != 0) {
                // The fragment is removed through its own fragment manager; commit only schedules
                // the transaction.
                FragmentTransaction fragmentTransaction = Objects.requireNonNull(owner.getFragmentManager()).beginTransaction();
                fragmentTransaction.remove(owner);
                fragmentTransaction.commit();
            }
        }
        return result;
    }

    @Override
    public void onClick(@NonNull View view) {
        if (owner.getActivity() != null) {
            AppUtils.hideKeyboard(Objects.requireNonNull(owner.getActivity()), owner.emailInput);
        }
        RegisterFragment registerFragment = new RegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Source", owner.source);
        registerFragment.setArguments(bundle);
        // The adapter joins chain 3 with the value 1000 before the register screen is added, so it
        // is already in place when that screen runs.
        ListenerRegistry.getInstance().getChain(3).addListener(new ServiceCallAdapter(this), 1000);
        ((BaseActivity) owner.getActivity()).addContentFragment(owner.getActivity().getSupportFragmentManager(), registerFragment, R.id.mainContainer, 0, 0, 0, 0);
        // A highlight colour of 0 is fully transparent, which clears the tap highlight left on the
        // register text.
        owner.registerText.setHighlightColor(0);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // When the fragment is detached, the span keeps the default link styling from super.
        if (owner.getActivity() != null) {
            textPaint.setColor(AppUtils.getThemeTextColor(owner.getActivity().getApplicationContext()));
            textPaint.setUnderlineText(true);
        }
    }
}
