package inapp.provider;

import android.content.Context;
import android.net.Uri;

import inapp.ProviderAuthority;

public final class InAppV3Contract implements InAppV3Base
{
    public static final Uri getContentUri(Context context) {
        return Uri.parse(new StringBuilder()
                .append("content://")
                .append(ProviderAuthority.getAuthority(context))
                .append("/inappv3").toString());
    }

    /**
     * Eleven columns in projection order; code reading by index must follow this order.
     */
    public static final String[] IN_APP_V3_COLUMNS = new String[]{
            "_id", "campaign_id", "type", "status", "state",
            "priority", "last_updated_time", "template_type", "deletion_time", "last_received_time",
            "campaign_meta"
    };
}
