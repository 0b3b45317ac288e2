/*
 * Shared login holder: a flag that starts false, plus a token and a name.
 */
package app.dialog;

public class Session2 {
    public static Session2 instance;
    public boolean loggedIn = false;
    public String sessionToken;
    public String sessionName;
}
