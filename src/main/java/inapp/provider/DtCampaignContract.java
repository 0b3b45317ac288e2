package inapp.provider;

import android.content.Context;
import android.net.Uri;

import inapp.ProviderAuthority;

public final class DtCampaignContract implements DtCampaignBase
{
    public static final Uri getContentUri(Context context) {
        return Uri.parse(new StringBuilder()
                .append("content://")
                .append(ProviderAuthority.getAuthority(context))
                .append("/dtcampaign").toString());
    }

    public static final String[] DT_CAMPAIGN_COLUMNS = new String[]{
            "_id", "campaign_id", "event_name", "payload", "campaign_payload",
            "campaign_type", "max_count", "minimum_delay", "should_show_offline", "max_sync_delay_time",
            "expiry_time", "priority", "last_show_time", "show_count", "last_updated_time",
            "status", "should_ignore_dnd", "delay_before_showing"
    };
    /**
     * Puts higher priority rows first and, among equal priorities, the most recently updated row
     * first. The field is not final, so a reassignment changes the order seen by later readers.
     */
    public static String SORT_ORDER = "priority DESC, last_updated_time DESC";
}
