package inapp.provider;

import android.content.Context;
import android.net.Uri;

import inapp.ProviderAuthority;

public final class InAppStatsContract implements InAppStatsBase
{
    public static final Uri getContentUri(Context context) {
        return Uri.parse(new StringBuilder()
                .append("content://")
                .append(ProviderAuthority.getAuthority(context))
                .append("/inappstats").toString());
    }

    // The column list is built here but not kept in a field.
    static {
        // This is a local array only, so the class exposes no projection for the stats table.
        String[] columns = new String[]{"_id", "timestamp", "request_id", "payload"};
    }
}
