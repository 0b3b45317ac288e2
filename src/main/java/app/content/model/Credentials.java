package app.content.model;

/**
 * A status and message pair, as a watchlist reply gives them. Both fields start null.
 */
public class Credentials {
	public String status;
	public String message;

}
