/*
 * Declares the data points column names as an implicitly public static final constant that
 * implementers inherit.
 */
package inapp.provider;

import inapp.ProviderAuthority;

public interface DataPointsBase extends ProviderAuthority.AuthorityBase
{
    String[] DATA_POINTS_COLUMNS = new String[] {
            "_id",
            "gtime",
            "details"
    };
}
