package app.content.model;

/**
 * A username and password pair. Both fields start null.
 */
public class Credentials {
	public String username;
	public String password;

}
