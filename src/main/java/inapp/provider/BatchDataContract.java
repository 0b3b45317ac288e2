package inapp.provider;

import android.content.Context;
import android.net.Uri;

import inapp.ProviderAuthority;

public final class BatchDataContract implements BatchDataBase
{
    /**
     * The path segment "batchdata" must match the table path the provider serves; the authority is
     * resolved per call.
     */
    public static final Uri getContentUri(Context context) {
        return Uri.parse(new StringBuilder()
                .append("content://")
                .append(ProviderAuthority.getAuthority(context))
                .append("/batchdata").toString());
    }

    public static final String[] BATCH_DATA_COLUMNS = new String[]{"_id", "batch_data"};
}
