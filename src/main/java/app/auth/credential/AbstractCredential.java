/*
 * Empty abstract subclass of AuthCredential that adds no fields or methods.
 */
package app.auth.credential;

public abstract class AbstractCredential extends AuthCredential
{
}
