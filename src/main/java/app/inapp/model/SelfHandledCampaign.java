/*
 * Immutable holder for a payload string, a dismiss interval and a cancellable flag, all set once
 * by the constructor.
 */
package app.inapp.model;

/**
 * The class represents the payload and display settings of a self-handled campaign.
 */
public class SelfHandledCampaign {

    public final String payload;
    public final long dismissInterval;
    public final boolean isCancellable;

    public SelfHandledCampaign(String payload, long dismissInterval, boolean isCancellable) {
        this.payload = payload;
        this.dismissInterval = dismissInterval;
        this.isCancellable = isCancellable;
    }

    @Override
    public String toString() {
        // Built by plain concatenation; a null payload prints as the quoted text null.
        return "{\"SelfHandledCampaign\":{\"payload\":\"" + payload + "\", \"dismissInterval\":" + dismissInterval + ", \"isCancellable\":" + isCancellable + "}}";
    }
}
