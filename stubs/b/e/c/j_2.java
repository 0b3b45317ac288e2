// Stand-in for Firebase (outside SDK, obfuscated shape the app calls): too many requests for one number.
package b.e.c;

public class j_2 extends f_2 {
    public j_2(String message) {
        super(message);
    }
}
