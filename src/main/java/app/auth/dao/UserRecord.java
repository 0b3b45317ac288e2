/*
 * Declares an empty class with no fields, constructors or methods.
 */
package app.auth.dao;

public class UserRecord {
}
