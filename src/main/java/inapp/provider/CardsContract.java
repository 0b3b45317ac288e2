package inapp.provider;

import android.content.Context;
import android.net.Uri;

import inapp.ProviderAuthority;

public final class CardsContract implements CardsBase
{
    /**
     * The authority is looked up on every call, so each call parses a new Uri.
     */
    public static final Uri getContentUri(Context context) {
        return Uri.parse(new StringBuilder()
                .append("content://")
                .append(ProviderAuthority.getAuthority(context))
                .append("/cards").toString());
    }

    // The column list is built here but not kept in a field.
    static {
        String[] columns = new String[]{
                "_id", "card_id", "category", "campaign_state", "visibility_status",
                "last_updated_time", "campaign_payload", "is_pinned", "deletion_time", "is_new_card",
                "is_deleted", "priority"
        };
    }
}
