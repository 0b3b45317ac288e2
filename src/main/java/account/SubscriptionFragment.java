/*
 * Shows the user's subscriptions from the subscriptions list, which must be set before the view is
 * created because onViewCreated reads it once. An entry whose end date in genre is later than now
 * fills the active-plan card, and every entry adds a row to a collapsible history list. With no
 * entries, the layout's default not-subscribed view is left as it is. formatDate and parseDate
 * turn the stored timestamps into display text and Date values. The subscribe button either opens
 * the payment flow or shows a toast when the user is already subscribed.
 */
package account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixtania.movies.R;

import app.analytics2.AnalyticsManager;
import app.analytics2.EventType;
import app.analytics.events.SourceOnlyEvent;
import app.ui.base.BaseFragment;
import app.content.model.ContentSummary;
import app.dialog.ContentAction;
import app.dialog.DeviceUtils;
import app.payment.web.PaymentLauncher;
import app.prefs.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Class that provides methods for displaying Fragment layout
 * to user to view app in Subscription Mode
 */

public class SubscriptionFragment extends BaseFragment {

    public RelativeLayout subscribedContainer;
    public AppCompatTextView planRenewal, planPrice, planMonths, activePlanSubtext,
            dateStarted, dateEnded;
    /**
     * Must be assigned before onViewCreated. It is read once there and nulled in onDestroyView, so
     * a recreated view shows no plans unless the list is set again.
     */
    public ArrayList<ContentSummary> subscriptions;
    public LinearLayout subsHistoryDetails, subsHistoryParent;
    /**
     * Set once any entry is found active. Nothing in this class resets it.
     */
    public boolean hasActivePlan = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.id.subscription_container;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.subscription_fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showState(BaseFragment.LoadStatus.STATUS_SUCCESS, "");

        LinearLayout notSubscribedLayout = view.findViewById(R.id.notSubscribedLayout);
        AppCompatImageView notSubscribedImage = view.findViewById(R.id.notSubscribedImage);
        AppCompatTextView subscribeNowButton = view.findViewById(R.id.subscribeNowBtn);

        subscribedContainer = view.findViewById(R.id.subscribedContainer);
        activePlanSubtext = view.findViewById(R.id.txtActivePlanSubtext);
        planMonths = view.findViewById(R.id.txtSubscriptionPlanMonths);
        planPrice = view.findViewById(R.id.txtSubscriptionPlanPrice);
        planRenewal = view.findViewById(R.id.txtSubscriptionPlanRenewal);

        dateStarted = view.findViewById(R.id.dateSubscriptionPlanStarted);
        dateEnded = view.findViewById(R.id.dateSubscriptionPlanEnded);

        subsHistoryParent = view.findViewById(R.id.subsHistoryParent);
        AppCompatCheckBox subsHistoryDownImg = view.findViewById(R.id.subsHistoryDownImg);
        subsHistoryDetails = view.findViewById(R.id.subsHistoryItemDetails);

        // Changes to the checkbox go to a CheckedChangeListener built with this fragment.
        subsHistoryDownImg.setOnCheckedChangeListener(new CheckedChangeListener(this));
        subscribeNowButton.setOnClickListener(this);

        // Night mode only swaps the empty-state image.
        if (AppPreferences.instance.isNightMode()) {
            notSubscribedImage.setImageResource(R.drawable.subscription_page_logo_night);
        }

        // A null or empty list leaves every view at its layout default.
        if (subscriptions != null && subscriptions.size() > 0) {
            Date currentDate;

            for (ContentSummary summary : subscriptions) {
                // The current time is read again for each entry.
                currentDate = Calendar.getInstance().getTime();

                parseDate(summary.synopsis);

                // An entry counts as active when now is before its genre date. Each active entry
                // overwrites the card, so the last active one in list order is the one shown.
                if (currentDate.compareTo(parseDate(summary.genre)) < 0) {
                    this.activePlanSubtext.setText(summary.getName());
                    this.planMonths.setText(summary.id);
                    this.planPrice.setText(summary.poster);
                    String renewalStr = "Plan renewal date: " + formatDate(summary.genre);

                    // When the coin-subscribed flag is set, the renewal line is hidden instead of
                    // filled.
                    if (!AppPreferences.instance.isCoinSubscribedFlag()) {
                        planRenewal.setText(renewalStr);
                    } else {
                        planRenewal.setVisibility(View.GONE);
                    }

                    this.dateStarted.setText(formatDate(summary.synopsis));
                    this.dateEnded.setText(formatDate(summary.genre));
                    subscribedContainer.setVisibility(View.VISIBLE);
                    hasActivePlan = true;
                }
            }

            // With no active entry the card is hidden, while the history below still lists every
            // entry.
            if (!hasActivePlan) {
                subscribedContainer.setVisibility(View.GONE);
            }

            // Every entry, active or not, gets a history row. The row is inflated without a parent
            // and then added to subsHistoryDetails.
            for (ContentSummary userSubscriptions : subscriptions) {
                LayoutInflater inflater = Objects.requireNonNull(getActivity()).getLayoutInflater();
                View historyDetailsItem = inflater.inflate(R.layout.subscription_history_details_item,
                        null, false);

                AppCompatTextView detailsDate = (AppCompatTextView) historyDetailsItem
                        .findViewById(R.id.subsHistoryDetailsDate);

                AppCompatTextView detailsPlan = (AppCompatTextView) historyDetailsItem
                        .findViewById(R.id.subsHistoryDetailsPlan);

                AppCompatTextView detailsPayMode = (AppCompatTextView) historyDetailsItem
                        .findViewById(R.id.subsHistoryDetailsPayMode);

                detailsDate.setText(formatDate(userSubscriptions.synopsis));

                // Append dates to plan name
                String name = userSubscriptions.getName() + " (" + formatDate(userSubscriptions
                        .synopsis) + " - " + formatDate(userSubscriptions.genre) + ")";
                detailsPlan.setText(name);

                // The pay-mode text joins the language value, " Coins " and ref's name, so ref
                // must be non-null for every entry.
                String coins = (userSubscriptions.language + " Coins ");
                detailsPayMode.setText((coins + " via " + (userSubscriptions.ref.getName())));
                subsHistoryDetails.addView(historyDetailsItem);
            }

            // The history header is shown but its details start collapsed, and the not-subscribed
            // layout is hidden.
            subsHistoryParent.setVisibility(View.VISIBLE);
            setHistoryVisible(false);
            notSubscribedLayout.setVisibility(View.GONE);
        }
    }

    // Method to encapsulate subscription history display
    public final void setHistoryVisible(boolean visible) {
        if (visible) {
            subsHistoryDetails.setVisibility(View.VISIBLE);
        } else {
            subsHistoryDetails.setVisibility(View.GONE);
        }
    }

    // Method to handle date formatting as a String
    public final String formatDate(String date) {
         // DeviceUtils.parseTimestamp reads the string with this pattern into epoch milliseconds,
         // which are then printed as day/month/two-digit year in the device locale. parseDate uses
         // the same pattern but returns the Date instead.
         long mills = DeviceUtils.parseTimestamp("yyyy-MM-dd'T'HH:mm:ss'+'SS:SS", date);
         Date temp = new Date(mills);
         SimpleDateFormat newFormat = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());
         return newFormat.format(temp);
    }

    // Method to handle date formatting as a Date object
    public final Date parseDate(String date) {
        long mills = DeviceUtils.parseTimestamp("yyyy-MM-dd'T'HH:mm:ss'+'SS:SS", date);
        return new Date(mills);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Allow for garbage collection of views
        this.subsHistoryDetails = null;
        this.subsHistoryParent = null;
        this.subscribedContainer = null;
        this.activePlanSubtext = null;
        this.planMonths = null;
        this.planPrice = null;
        this.planRenewal = null;
        this.dateStarted = null;
        this.dateEnded = null;
        this.subscriptions = null;

    }

    public void onHistoryToggled(CompoundButton compoundButton, boolean isChecked) {
        // Has the same effect as setHistoryVisible(isChecked).
        if (isChecked) {
            subsHistoryDetails.setVisibility(View.VISIBLE);
        } else {
            subsHistoryDetails.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.subscribeNowBtn:
                // A user whom DeviceUtils reports as not subscribed is sent to the payment
                // launcher, and a subscription-page event is logged under source "My Library". Any
                // other user gets the subscribe action text as a short toast.
                if (!(DeviceUtils.isSubscribed())) {
                    PaymentLauncher launcher = new PaymentLauncher();
                    launcher.launchSubscription(getActivity());

                    SourceOnlyEvent source = new SourceOnlyEvent("My Library", EventType.SUBSCRIPTION_PLAN_PAGE_OPENED);
                    AnalyticsManager.INSTANCE.dispatch(source);
                } else {
                    Toast.makeText(getActivity(), DeviceUtils.getActionText(ContentAction.SUBSCRIBE), Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }
}
