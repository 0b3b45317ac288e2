/*
 * Empty base type for the rows that ItemListAdapter binds.
 */
package app.list.item;

public abstract class ListItem {
}
