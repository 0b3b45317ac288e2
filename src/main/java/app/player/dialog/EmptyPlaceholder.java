/*
 * Declares an empty class with no fields or methods.
 */
package app.player.dialog;

public class EmptyPlaceholder {
}
