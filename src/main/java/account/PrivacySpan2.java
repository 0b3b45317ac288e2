/*
 * Clickable privacy-policy link in the sign-in screen's text. A tap opens the policy through the
 * screen's web page opener and records a profile-click analytics event, and drawing makes it white
 * and underlined.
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

public class PrivacySpan2 extends ClickableSpan {
    public final SignInFragment activity;

    public PrivacySpan2( SignInFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // Keys and values alternate: the page address goes under web_view_url and the title under
        // web_view_title.
        Bundle stringStringMap = StringUtils.bundleOf(
                "web_view_url", "https://www.streamly.example/promo/play-app/privacy-policy.html",
                "web_view_title", "Privacy Policy");
        activity.openWebPage(stringStringMap);

        ScreenActionEvent screenActionEvent = new ScreenActionEvent(EventType.PROFILE_CLICKED
                , "Privacy Policy clicked");
        AnalyticsManager.INSTANCE.dispatch(screenActionEvent);

    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // Without an attached activity there is no context for the colour, so the span keeps the
        // default link styling set by super.
        if(activity.getActivity() != null) {
            ds.setColor(ContextCompat.getColor(activity.getActivity(), R.color.colorWhite));
            ds.setUnderlineText(true);
        }

    }

}
