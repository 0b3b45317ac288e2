/*
 * Empty class; it defines no members at all.
 */
package app.imageloader;

public class LoaderPlaceholder {}
