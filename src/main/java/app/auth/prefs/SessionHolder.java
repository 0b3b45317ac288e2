/*
 * Pairs a UserDao with the UserInfo it fills; constructing one reads the stored logged-in user.
 */
package app.auth.prefs;

import app.auth.dao.UserDao;
import app.auth.dao.UserInfo;

public class SessionHolder {

    public UserDao userDao;

    public UserInfo user;

    public SessionHolder() {

        this.userDao = new UserDao();
        this.user = new UserInfo();

        // populate user information from db
        this.userDao.loadLoggedInUser(this.user);
    }
}
