// Stand-in for the engagement SDK's content-provider authority (outside SDK): the contract classes in
// inapp.provider build their content URIs on it. No such provider is declared here, so the authority is
// only a name derived from the app's package.
package inapp;

import android.content.Context;

public final class ProviderAuthority {

    /** Base type of the contract classes. */
    public interface AuthorityBase {
    }

    private ProviderAuthority() {
    }

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".provider";
    }
}
