/*
 * Declares an empty class with no fields or methods.
 */
package app.profile.adapters;

public class PlaceholderTag {

}
