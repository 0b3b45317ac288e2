/*
 * Empty type taken by the row reader constructors, which ignore the argument.
 */
package app.download2;

public class DbSession {
}
