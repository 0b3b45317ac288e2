package app.inapp.listener;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import app.inapp.model.InAppCampaign;
import app.util.StringUtils;

/**
 * This callback listener class provides methods to listen to inApp message actions. The
 * default implementations only build a description of the campaign.
 */
public class InAppMessageListener {

    /**
     * @param inAppCampaign represents the message that was shown
     */
    @MainThread
    public void onShown(@NonNull InAppCampaign inAppCampaign) {
        // The default body only builds a description from a fixed prefix and the campaign. It
        // returns nothing and never touches the campaign's fields.
        StringUtils.concat("InAppMessageListener onShown() : InApp Shown Callback triggered. Campaign: ", inAppCampaign);
    }

    /**
     * @param inAppCampaign represents the message that got closed.
     */
    @MainThread
    public void onClosed(@NonNull InAppCampaign inAppCampaign) {
        StringUtils.concat("InAppMessageListener onClosed() : InApp Closed callback triggered. Campaign: ", inAppCampaign);
    }

    /***
     *
     * @param inAppCampaign represents the message which has the custom action defined.
     *This is a callback only
     */
    @MainThread
    public void onCustomAction(@NonNull InAppCampaign inAppCampaign) {
        StringUtils.concat("InAppMessageListener onCustomAction() : InApp Click custom action triggered. Campaign: ", inAppCampaign);
    }

    /**
     * @param inAppCampaign represents the template object that was clicked.
     * @return true if the default action to navigate is to be consumed and no further action is
     * to be taken. False in all other scenarios.
     */
    public boolean onNavigation(@NonNull InAppCampaign inAppCampaign) {
        // Unlike the other callbacks, this one has no @MainThread annotation, so overrides should
        // not assume which thread calls it.
        StringUtils.concat("InAppMessageListener onNavigation() : InApp Click navigation callback triggered. Campaign: ", inAppCampaign);
        // False lets the default navigation go ahead. An override returns true only when it has
        // consumed the navigation itself.
        return false;
    }

    /**
     * @param inAppCampaign inapp campaign details
     */
    @MainThread
    public void onSelfHandledAvailable(@NonNull InAppCampaign inAppCampaign) {
        // InAppCampaign allows selfHandledCampaign to be null, so overrides should check it before
        // reading payload.
        StringUtils.concat("InAppMessageListener onSelfHandledAvailable() : Self-Handled InApp Callback triggered. Campaign: ",
                inAppCampaign);
    }
}
