/*
 * Interface with no members of its own, extending ProviderAuthority.AuthorityBase.
 */
package inapp.provider;

import inapp.ProviderAuthority;

public abstract interface UserAttributesBase extends ProviderAuthority.AuthorityBase
{
}
