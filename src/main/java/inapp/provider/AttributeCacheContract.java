package inapp.provider;

import android.content.Context;
import android.net.Uri;

import inapp.ProviderAuthority;

public final class AttributeCacheContract implements ContractBase
{
    public static final Uri getContentUri(Context context) {
        return Uri.parse(new StringBuilder()
                .append("content://")
                .append(ProviderAuthority.getAuthority(context))
                .append("/attributecache").toString());
    }

    /**
     * Projection order for this table; code that reads a cursor by index relies on this order.
     */
    public static final String[] ATTRIBUTE_CACHE_COLUMNS = new String[]{"_id", "name", "value", "last_tracked_time", "datatype"};
}
