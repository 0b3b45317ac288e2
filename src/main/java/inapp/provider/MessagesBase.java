package inapp.provider;

import inapp.ProviderAuthority;

/**
 * The column list lives in a static method, so implementers get no columns field.
 */
public interface MessagesBase extends ProviderAuthority.AuthorityBase
{
    /**
     * Runs initColumns once, when the interface is initialized; the value is always true.
     */
    boolean COLUMNS_INITIALIZED = initColumns();

    // The column list is built here but not kept in a field.
    static boolean initColumns() {
        String[] columns = new String[] {
                "_id",
                "gtime",
                "msg",
                "msgclicked",
                "msgttl",
                "msg_tag",
                "campaign_id"
        };
        return true;
    }
}
