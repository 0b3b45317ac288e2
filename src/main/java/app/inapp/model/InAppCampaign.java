/*
 * Immutable record of one in-app campaign: an id, a name and at most one detail, which is a custom
 * action, a self-handled campaign or a navigation action. Each constructor stores the id and name,
 * the detail from its own parameter if it has one, and null in the other detail fields, so readers
 * must null-check each detail field.
 */
package app.inapp.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.inapp.model.action.CustomAction;
import app.inapp.model.action.NavigationAction;

/**
 * The class represents a message that has been clicked on or shown.
 */
public class InAppCampaign {

    @NonNull
    public final String campaignId;
    @NonNull
    public final String campaignName;
    @Nullable
    public final CustomAction customAction;
    @Nullable
    public final SelfHandledCampaign selfHandledCampaign;
    @Nullable
    public final NavigationAction navigationAction;

    /**
     * The null annotations are not checked here; a null id or name would be stored as is.
     */
    public InAppCampaign(@NonNull String campaignId, @NonNull String campaignName) {
        this.campaignId = campaignId;
        this.campaignName = campaignName;
        this.customAction = null;
        this.selfHandledCampaign = null;
        this.navigationAction = null;
    }

    /**
     * A bare null as the third argument does not compile, because all three three-argument
     * constructors accept it; cast it instead, for example (CustomAction) null.
     */
    public InAppCampaign(@NonNull String campaignId, @NonNull String campaignName,
                         @Nullable CustomAction customAction) {
        this.campaignId = campaignId;
        this.campaignName = campaignName;
        this.customAction = customAction;
        this.selfHandledCampaign = null;
        this.navigationAction = null;
    }

    public InAppCampaign(@NonNull String campaignId, @NonNull String campaignName,
                         @Nullable SelfHandledCampaign selfHandledCampaign) {
        this.campaignId = campaignId;
        this.campaignName = campaignName;
        this.customAction = null;
        this.selfHandledCampaign = selfHandledCampaign;
        this.navigationAction = null;
    }

    public InAppCampaign(@NonNull String campaignId, @NonNull String campaignName, @Nullable NavigationAction navigationAction) {
        this.campaignId = campaignId;
        this.campaignName = campaignName;
        this.customAction = null;
        this.selfHandledCampaign = null;
        this.navigationAction = navigationAction;
    }

    @Override
    public String toString() {
        // Strings sit in single quotes and null fields print as the text null, e.g. id c1 and name
        // Sale with no detail give campaignId='c1', campaignName='Sale', customAction=null, and so
        // on.
        return "MoEInAppCampaign{" + "campaignId='" +
                campaignId +
                '\'' +
                ", campaignName='" +
                campaignName +
                '\'' +
                ", customAction=" +
                customAction +
                ", selfHandledCampaign=" +
                selfHandledCampaign + ", navigationAction=" + navigationAction +
                '}';
    }
}
