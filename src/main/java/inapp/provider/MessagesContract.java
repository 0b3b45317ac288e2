package inapp.provider;

import android.content.Context;
import android.net.Uri;

import inapp.ProviderAuthority;

public final class MessagesContract implements MessagesBase
{
    public static final Uri getContentUri(Context context) {
        return Uri.parse(new StringBuilder()
                .append("content://")
                .append(ProviderAuthority.getAuthority(context))
                .append("/messages").toString());
    }

    /**
     * Five columns only; msg_tag and campaign_id from MessagesBase's list are left out of this
     * projection.
     */
    public static final String[] MESSAGE_COLUMNS = new String[]{"_id", "gtime", "msg", "msgclicked", "msgttl"};

}
