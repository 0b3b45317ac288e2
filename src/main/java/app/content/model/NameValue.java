/*
 * Plain name and value string pair; both fields start null.
 */
package app.content.model;

public class NameValue {
	public String name;
	public String value;
}
