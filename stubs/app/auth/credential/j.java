// Stand-in for Firebase Auth (outside SDK, obfuscated shape the app calls): invalid credentials, such as
// a malformed phone number or a wrong or expired code.
package app.auth.credential;

public class j extends b.e.c.f_2 {
    public j(String message) {
        super(message);
    }
}
