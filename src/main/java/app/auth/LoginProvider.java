/*
 * Login providers, each carrying an integer code equal to its declaration position.
 */
package app.auth;

public enum LoginProvider {

    NATIVE(0),

    GOOGLE(1),

    FACEBOOK(2),

    MI(3),

    OTP(4),

    HUAWEI(5),

    SITI(6);


    public int code;

    LoginProvider(int code) {

        this.code = code;
    }
}
