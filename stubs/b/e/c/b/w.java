// Stand-in for Firebase Auth (outside SDK, obfuscated shape the app calls): PhoneAuthProvider with its
// resend token (a_2) and its verification callbacks (b_2).
package b.e.c.b;

public final class w {
    private w() {
    }

    /** getCredential(verificationId, smsCode) */
    public static v a(String verificationId, String smsCode) {
        if (verificationId == null || smsCode == null) {
            throw new IllegalArgumentException("Cannot create PhoneAuthCredential without both verificationId and smsCode");
        }
        return new v(verificationId, smsCode);
    }

    /** ForceResendingToken: lets a resend go to the same number. */
    public static final class a_2 {
        public final String a;

        public a_2(String phoneNumber) {
            this.a = phoneNumber;
        }
    }

    /** OnVerificationStateChangedCallbacks */
    public abstract static class b_2 {
        /** onVerificationCompleted: the code was retrieved on the device. */
        public abstract void a(v credential);

        /** onVerificationFailed */
        public abstract void a(b.e.c.f_2 exception);

        /** onCodeSent */
        public void a(String verificationId, a_2 token) {
        }
    }
}
