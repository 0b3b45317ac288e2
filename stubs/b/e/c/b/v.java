// Stand-in for Firebase Auth (outside SDK, obfuscated shape the app calls): PhoneAuthCredential, a
// verification id with the SMS code (field b).
package b.e.c.b;

public final class v {
    public final String a;
    public final String b;

    public v(String verificationId, String smsCode) {
        this.a = verificationId;
        this.b = smsCode;
    }

    @Override
    public String toString() {
        return "PhoneAuthCredential{verificationId=" + a + "}";
    }
}
