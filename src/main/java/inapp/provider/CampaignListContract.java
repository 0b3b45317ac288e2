package inapp.provider;

import android.content.Context;
import android.net.Uri;

import inapp.ProviderAuthority;

public final class CampaignListContract implements CampaignListBase
{
    public static final Uri getContentUri(Context context) {
        return Uri.parse(new StringBuilder()
                .append("content://")
                .append(ProviderAuthority.getAuthority(context))
                .append("/campaignlist").toString());
    }

    // The column list is built here but not kept in a field.
    static {
        // Because this array is local, the class exposes no projection, so callers must name the
        // columns themselves.
        String[] columns = new String[]{"_id", "campaign_id", "ttl"};
    }
}
