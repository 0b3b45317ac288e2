package app.auth.dao;

/**
 * The signed-in user held in memory by SessionHolder: filled from the logged-in users row at start
 * and by saveLogin, emptied by logout.
 */
public class UserInfo {

    public String ixtaniaId;
    public String sessionId;
    public String firstName;
    public String lastName;
    public String email;
    public String mobile;
    public String photoUrl;
    public int loginType;
    public boolean loggedIn;
    public long userId;

    public void setLoginDetails(String ixtaniaId, String sessionId, String firstName, String lastName, String email, String mobile, String photoUrl, int loginType, boolean loggedIn, long userId) {
        this.ixtaniaId = ixtaniaId;
        this.sessionId = sessionId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.mobile = mobile;
        this.photoUrl = photoUrl;
        this.loginType = loginType;
        this.loggedIn = loggedIn;
        this.userId = userId;
    }

    public void clear() {
        setLoginDetails(null, null, null, null, null, null, null, 0, false, 0);
    }
}
