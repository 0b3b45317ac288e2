/*
 * Clickable terms-of-use link for the sign-in screen, built like the privacy link. A tap opens the
 * terms page through the screen's web page opener and records a profile-click analytics event, and
 * drawing makes it white and underlined.
 */
package account;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixtania.movies.R;

import app.analytics2.AnalyticsManager;
import app.analytics2.EventType;
import app.analytics.events.ScreenActionEvent;
import app.util.StringUtils;

public class TermsSpan2 extends ClickableSpan {
    public final SignInFragment activity;

    public TermsSpan2( SignInFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The bundle alternates keys and values, pairing the page address with its title.
        Bundle stringStringMap = StringUtils.bundleOf(
                "web_view_url", "http://mapi.streamly.example/v2/content/movieapp/tnc.html",
                "web_view_title", "Terms of Use");
        activity.openWebPage(stringStringMap);

        ScreenActionEvent screenActionEvent = new ScreenActionEvent(EventType.PROFILE_CLICKED
                , "Terms of Use clicked");
        AnalyticsManager.INSTANCE.dispatch(screenActionEvent);

    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // Skipped while detached from an activity, leaving the default link style from super.
        if(activity.getActivity() != null) {
            ds.setColor(ContextCompat.getColor(activity.getActivity(), R.color.colorWhite));
            int i = 5 ^ 1;
            ds.setUnderlineText(true);

        }

    }

}
