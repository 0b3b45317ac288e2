package inapp.provider;

import android.content.Context;
import android.net.Uri;

import inapp.ProviderAuthority;

public final class DataPointsContract implements DataPointsBase
{
    public static final Uri getContentUri(Context context) {
        return Uri.parse(new StringBuilder()
                .append("content://")
                .append(ProviderAuthority.getAuthority(context))
                .append("/datapoints").toString());
    }
}
