/*
 * Holds one VerificationRepository in a public static field that any code can read or replace.
 */
package app.verification;

import device.registration.VerificationRepository;

public final class RepositoryHolder {

    public static VerificationRepository repository;

}
