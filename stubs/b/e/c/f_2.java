// Stand-in for Firebase (outside SDK, obfuscated shape the app calls): FirebaseException.
package b.e.c;

public class f_2 extends Exception {
    public f_2(String message) {
        super(message);
    }
}
