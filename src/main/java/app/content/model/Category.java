/*
 * Plain holder for a category's id, name and URL.
 */
package app.content.model;

public class Category {
	public String id;
	public String name;
	public String url;
}
