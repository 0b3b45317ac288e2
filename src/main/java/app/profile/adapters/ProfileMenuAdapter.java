/*
 * Lists profile menu entries and routes a tap on each row by its position to a fixed action:
 * opening a content fragment, sharing an invite, opening the store page, or logging out.
 * onBindViewHolder stores each row's position as the row view's tag and sets the adapter as click
 * listener; onClick reads the tag back, sends a PROFILE_CLICKED analytics event and runs the
 * action for that index. The listener is held weakly and cast to ProfileFragment in onClick, so it
 * must be that fragment and still reachable when a row is tapped, and the item order must match
 * those indices.
 */
package app.profile.adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import account.ChangePasswordFragment;
import account.ProfileFragment;
import account.SubscriptionFragment;

import app.analytics.events.ScreenActionEvent;
import app.analytics2.AnalyticsManager;
import app.analytics2.EventType;
import app.api.request.LogoutRequest;
import app.content.model.NameValue;
import app.dialog.ShareHelper;
import app.net.CacheManager;
import app.settings2.AboutFragment;
import app.settings2.FeedbackFragment;
import app.settings2.HelpFragment;
import app.ui.base.BaseActivity;

import com.ixtania.movies.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

public class ProfileMenuAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public ArrayList<NameValue> items;
    /**
     * Held weakly, so the adapter keeps no strong reference to the listener.
     */
    public WeakReference<ProfileMenuListener> activityRef;

    /**
     * Declares no methods; the listener is only used after a cast to ProfileFragment.
     */
    public interface ProfileMenuListener {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ProfileMenuAdapter(ArrayList<NameValue> profileItems, ProfileMenuListener listener) {
        activityRef = new WeakReference<>(listener);
        items = profileItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        return new ProfileItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProfileItemViewHolder profileViewHolder = (ProfileItemViewHolder) holder;

        profileViewHolder.itemView.setOnClickListener(this);
        profileViewHolder.itemView.setTag(position);
        // The item's value is the visible label and its name goes into the icon text view.
        profileViewHolder.itemName.setText(items.get(position).value);
        profileViewHolder.itemIcon.setText(items.get(position).name);
    }

    @Override
    public void onClick(View view) {
        ScreenActionEvent event;
        int position = (int) view.getTag();
        ProfileFragment context = (ProfileFragment) activityRef.get();
        BaseActivity contentActivity;
        FragmentManager fragmentManager;
        // Indices 0 to 7 map to fixed actions in list order; any other index does nothing. Each
        // action first dispatches its own analytics event.
        switch (position) {
            case 0:
                event = new ScreenActionEvent(EventType.PROFILE_CLICKED, "Purchase History clicked");
                AnalyticsManager.INSTANCE.dispatch(event);
                contentActivity = (BaseActivity) context.getActivity();
                fragmentManager = Objects.requireNonNull(context.getActivity()).getSupportFragmentManager();
                // Pushes SubscriptionFragment into mainContainer through BaseActivity; cases 1, 4,
                // 5 and 6 follow the same pattern with other fragments.
                contentActivity.addContentFragment(fragmentManager, new SubscriptionFragment(), R.id.mainContainer, 0, 0, 0, 0);
                break;
            case 1:
                event = new ScreenActionEvent(EventType.PROFILE_CLICKED, "Change Password clicked");
                AnalyticsManager.INSTANCE.dispatch(event);
                contentActivity = (BaseActivity) context.getActivity();
                fragmentManager = Objects.requireNonNull(context.getActivity()).getSupportFragmentManager();
                contentActivity.addContentFragment(fragmentManager, new ChangePasswordFragment(), R.id.mainContainer, 0, 0, 0, 0);
                break;
            case 2:
                event = new ScreenActionEvent(EventType.PROFILE_CLICKED, "Invite Friend clicked");
                AnalyticsManager.INSTANCE.dispatch(event);
                // Shares an invite through ShareHelper using the fragment's context and two empty
                // strings.
                new ShareHelper(context.getContext(), "", "").share(ShareHelper.ShareType.INVITE_FRIEND);
                break;
            case 3:
                event = new ScreenActionEvent(EventType.PROFILE_CLICKED, "Rate This App clicked");
                AnalyticsManager.INSTANCE.dispatch(event);
                // Builds a market URI from the package name and opens it with ACTION_VIEW; when no
                // app handles it, ActivityNotFoundException is caught and a toast is shown
                // instead.
                Uri rateIntent = Uri.parse("market://details?id=" + Objects.requireNonNull(context.getActivity()).getPackageName());
                Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, rateIntent);
                try {
                    context.startActivity(rateAppIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context.getContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }
                break;
            case 4:
                event = new ScreenActionEvent(EventType.PROFILE_CLICKED, "Help & FAQs clicked");
                AnalyticsManager.INSTANCE.dispatch(event);
                contentActivity = (BaseActivity) context.getActivity();
                fragmentManager = Objects.requireNonNull(context.getActivity()).getSupportFragmentManager();
                contentActivity.addContentFragment(fragmentManager, new HelpFragment(), R.id.mainContainer, 0, 0, 0, 0);
                break;
            case 5:
                event = new ScreenActionEvent(EventType.PROFILE_CLICKED, "Feedback clicked");
                AnalyticsManager.INSTANCE.dispatch(event);
                contentActivity = (BaseActivity) context.getActivity();
                fragmentManager = Objects.requireNonNull(context.getActivity()).getSupportFragmentManager();
                contentActivity.addContentFragment(fragmentManager, new FeedbackFragment(), R.id.mainContainer, 0, 0, 0, 0);
                break;
            case 6:
                event = new ScreenActionEvent(EventType.PROFILE_CLICKED, "About clicked");
                AnalyticsManager.INSTANCE.dispatch(event);
                contentActivity = (BaseActivity) context.getActivity();
                fragmentManager = Objects.requireNonNull(context.getActivity()).getSupportFragmentManager();
                contentActivity.addContentFragment(fragmentManager, new AboutFragment(), R.id.mainContainer, 0, 0, 0, 0);
                break;
            case 7:
                event = new ScreenActionEvent(EventType.PROFILE_CLICKED, "Logout clicked");
                AnalyticsManager.INSTANCE.dispatch(event);
                // The fragment is put into loading state before the logout request is queued with
                // CacheManager; the request receives the fragment itself.
                context.setLoading(true);
                CacheManager.instance.enqueue(new LogoutRequest(context));
                break;
        }
    }

    /**
     * Holds the label and icon text views, found once per inflated row.
     */
    class ProfileItemViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView itemName;
        public AppCompatTextView itemIcon;

        public ProfileItemViewHolder(View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.child_list_item);
            itemIcon = itemView.findViewById(R.id.iconImage);
        }
    }
}
