/*
 * Hosts a WebViewFragment for a purchase page: onCreate copies five string extras from the
 * launching intent into fields and passes them unchanged to the fragment as arguments under the
 * same keys. Leaving through finishWithResult or the back button sends a back-press analytics
 * event chosen by mode, then returns RESULT_OK to the caller with the mode and content id. Both
 * exit paths read fields that only onCreate fills.
 */
package com.ixtania.movies.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.analytics.events.SourceOnlyEvent;
import app.analytics2.AnalyticsManager;
import app.analytics2.EventType;
import app.payment.web.WebViewFragment;
import app.ui.base.BaseActivity;

import com.ixtania.movies.R;

public class PaymentViewActivity extends BaseActivity {

    public String loadUrl;
    public String returnUrl;
    public String title;
    public String mode;
    public String contentId;


    public void finishWithResult() {
        trackBackPress();
        // The result carries mode under "plan_type" and contentId under "content_id"; either may
        // be null if the launching intent lacked it.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("plan_type", mode);
        returnIntent.putExtra("content_id", contentId);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    public void trackBackPress() {
        // No event is sent when mode is null. The match ignores case, so "subscription" counts as
        // a subscription, and any other non-null mode, such as "rent" or "", is reported as a rent
        // back press.
        if(mode != null){
            if(mode.equalsIgnoreCase("Subscription")){
                SourceOnlyEvent sourceOnlyEvent = new SourceOnlyEvent(EventType.SUBSCRIPTION_BACK_FROM_PLAN_PAGE);
                AnalyticsManager.INSTANCE.dispatch(sourceOnlyEvent);
            }else{
                SourceOnlyEvent sourceOnlyEvent = new SourceOnlyEvent(EventType.RENT_BACK_FROM_RENT_PAGE);
                AnalyticsManager.INSTANCE.dispatch(sourceOnlyEvent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same sequence as finishWithResult: the analytics event first, then setResult before
        // finish so the caller receives the result.
        trackBackPress();
        Intent returnIntent = new Intent();
        returnIntent.putExtra("plan_type", mode);
        returnIntent.putExtra("content_id", contentId);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        if(getIntent()!=null){
            // Key "contentID" here differs in case from the "content_id" key used in the returned
            // intent.
            loadUrl = getIntent().getExtras().getString("LOADURL");
            returnUrl = getIntent().getExtras().getString("ReturnURL");
            title = getIntent().getExtras().getString("title");
            mode = getIntent().getExtras().getString("mode");
            contentId = getIntent().getExtras().getString("contentID");
        }

        Fragment fragment = new WebViewFragment();
        Bundle data = new Bundle();
        data.putString("LOADURL", loadUrl);
        data.putString("ReturnURL", returnUrl);
        data.putString("title", title);
        data.putString("mode", mode);
        data.putString("contentID", contentId);
        fragment.setArguments(data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment is placed into the content_wrapper container of activity_web_view.
        addContentFragment(fragmentManager, fragment, R.id.content_wrapper, 0, 0, 0, 0);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
