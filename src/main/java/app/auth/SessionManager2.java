/*
 * Writes login changes to the users table and mirrors them into the in-memory user held by a
 * SessionHolder. getInstance builds the shared instance on its first call, and building it loads
 * any logged-in user from the database. Both saveLogin and logout go through the DAO before
 * touching the in-memory user.
 */
package app.auth;

import app.auth.prefs.SessionHolder;

public class SessionManager2 {


    public SessionHolder store;
    public static SessionManager2 instance;


    public static SessionManager2 getInstance() {

        if (null == instance) {
            instance = new SessionManager2();
        }

        return instance;
    }

    public SessionManager2() {

        this.store = new SessionHolder();
    }

    public boolean saveLogin(String ixtaniaId, String sessionId, String firsName, String lastName, String emailId, String mobile, String photoUrl, int loginType, boolean loggedIn) {

        boolean success = false;

        long userId = this.store.userDao.insertUser(ixtaniaId, sessionId, firsName, lastName, emailId, mobile, photoUrl, loginType, loggedIn);

        if (userId > 0) {
            success = true;
        }


        // Runs regardless of success, so the in-memory user receives the returned id even when it
        // is zero or less.
        this.store.user.setLoginDetails(ixtaniaId, sessionId, firsName, lastName, emailId, mobile, photoUrl, loginType, loggedIn, userId);


        return success;
    }

    /**
     * The stored row goes before the in-memory user is cleared, because the delete is keyed on
     * that user's ixtaniaId.
     */
    public boolean logout() {

        boolean deleted = this.store.userDao.logoutUser(this.store.user);

        this.store.user.clear();

        return deleted;
    }


}
